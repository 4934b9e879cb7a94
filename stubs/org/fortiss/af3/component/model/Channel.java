/*
 * Stand-in for the host workbench's component model: a channel from one port to another.
 */
package org.fortiss.af3.component.model;

import org.fortiss.tooling.base.model.element.IConnection;

public interface Channel extends IConnection {

	Port getSource();

	Port getTarget();

	Component getParentComponent();

	String getName();
}
