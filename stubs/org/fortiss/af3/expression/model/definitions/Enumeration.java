/*
 * Stand-in for the host workbench's expression model: an enumeration type, which holds its members.
 */
package org.fortiss.af3.expression.model.definitions;

import org.fortiss.af3.project.model.typesystem.ITypeDefinition;
import org.fortiss.tooling.base.model.ModelObject;

public class Enumeration extends ModelObject implements ITypeDefinition {
}
