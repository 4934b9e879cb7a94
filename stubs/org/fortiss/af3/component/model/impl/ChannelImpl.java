/*
 * Stand-in for the host workbench's component model: the class of every channel, held by the component that
 * it runs in.
 */
package org.fortiss.af3.component.model.impl;

import org.fortiss.af3.component.model.Channel;
import org.fortiss.af3.component.model.Component;
import org.fortiss.af3.component.model.Port;
import org.fortiss.tooling.base.model.ModelObject;

public class ChannelImpl extends ModelObject implements Channel {

	@Override
	public Port getSource() {
		return get("source");
	}

	@Override
	public Port getTarget() {
		return get("target");
	}

	@Override
	public Component getParentComponent() {
		return (Component) eContainer();
	}
}
