/*
 * Stand-in for the host workbench's type system: a data type.
 */
package org.fortiss.af3.project.model.typesystem;

import org.eclipse.emf.ecore.EObject;

public interface IType extends EObject {
}
