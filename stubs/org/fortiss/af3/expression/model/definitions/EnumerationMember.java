/*
 * Stand-in for the host workbench's expression model: a member of an enumeration.
 */
package org.fortiss.af3.expression.model.definitions;

import org.fortiss.tooling.base.model.ModelObject;

public class EnumerationMember extends ModelObject {
}
