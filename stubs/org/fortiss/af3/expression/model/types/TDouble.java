/*
 * Stand-in for the host workbench's expression model: the floating-point type.
 */
package org.fortiss.af3.expression.model.types;

import org.fortiss.af3.project.model.typesystem.IType;
import org.fortiss.tooling.base.model.ModelObject;

public class TDouble extends ModelObject implements IType {

	@Override
	public String toString() {
		return "double";
	}
}
