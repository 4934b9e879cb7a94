/*
 * Stand-in for the host workbench's expression model: the data dictionary of a project, which holds its type
 * definitions.
 */
package org.fortiss.af3.expression.model;

import java.util.List;

import org.fortiss.af3.project.model.typesystem.IType;
import org.fortiss.af3.project.model.typesystem.ITypeDefinition;
import org.fortiss.tooling.base.model.ModelObject;

public class DataDictionary extends ModelObject {

	/** The definition whose name a defined type gives, or null. */
	public ITypeDefinition getDefinitionElement(IType type) {
		for (ModelObject definition : this.<List<ModelObject>>get("definitions")) {
			if (definition instanceof ITypeDefinition && definition.getName().equals(type.toString())) {
				return (ITypeDefinition) definition;
			}
		}
		return null;
	}
}
