/*
 * Stand-in for the host workbench's expression model: a type that names a definition of the data dictionary.
 */
package org.fortiss.af3.expression.model.types;

import org.fortiss.af3.project.model.typesystem.IType;
import org.fortiss.tooling.base.model.ModelObject;

public class TDefinedType extends ModelObject implements IType {

	@Override
	public String toString() {
		return getName();
	}
}
