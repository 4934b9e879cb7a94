/*
 * Stand-in for the host workbench's model element type IConnection, implemented by the stand-in's channels.
 */
package org.fortiss.tooling.base.model.element;

import org.eclipse.emf.ecore.EObject;

public interface IConnection extends EObject {
}
