/*
 * Stand-in for the host workbench's component model: a component with its subcomponents, ports and channels.
 */
package org.fortiss.af3.component.model;

import org.eclipse.emf.common.util.EList;
import org.fortiss.tooling.base.model.ModelObject;
import org.fortiss.tooling.base.model.element.IConnection;
import org.fortiss.tooling.base.model.element.IConnector;

public class Component extends ModelObject {

	public EList<Component> getSubComponents() {
		return get("subComponents");
	}

	public EList<IConnector> getConnectors() {
		return get("connectors");
	}

	public EList<IConnection> getConnections() {
		return get("connections");
	}
}
