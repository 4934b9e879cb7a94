/*
 * Stand-in for the host workbench's model element type IConnector, implemented by the stand-in's ports.
 */
package org.fortiss.tooling.base.model.element;

import org.eclipse.emf.ecore.EObject;

public interface IConnector extends EObject {
}
