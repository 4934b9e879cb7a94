/*
 * Stand-in for the host workbench's expression model: the integer type with its bounds.
 */
package org.fortiss.af3.expression.model.types;

import org.fortiss.af3.project.model.typesystem.IType;
import org.fortiss.tooling.base.model.ModelObject;

public class TInt extends ModelObject implements IType {

	public int getLowerBound() {
		return get("lowerBound");
	}

	public int getUpperBound() {
		return get("upperBound");
	}

	@Override
	public String toString() {
		return "int";
	}
}
