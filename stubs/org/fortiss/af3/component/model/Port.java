/*
 * Stand-in for the host workbench's component model: a port of a component. Only the channels refer to their
 * ports, so a port finds its channels among the references to it.
 */
package org.fortiss.af3.component.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature.Setting;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.EcoreUtil.UsageCrossReferencer;
import org.fortiss.af3.project.model.typesystem.IType;
import org.fortiss.tooling.base.model.ModelObject;
import org.fortiss.tooling.base.model.element.IConnector;

public abstract class Port extends ModelObject implements IConnector {

	public Component getComponent() {
		return (Component) eContainer();
	}

	public EObject getOwner() {
		return eContainer();
	}

	public IType getVariableType() {
		return get("variableType");
	}

	public List<Channel> getIncomingChannels() {
		return getChannels("target");
	}

	public List<Channel> getOutgoingChannels() {
		return getChannels("source");
	}

	private List<Channel> getChannels(String end) {
		List<Channel> channels = new ArrayList<Channel>();
		for (Setting setting : UsageCrossReferencer.find(this, EcoreUtil.getRootContainer(this))) {
			if (setting.getEStructuralFeature().getName().equals(end)) {
				channels.add((Channel) setting.getEObject());
			}
		}
		return channels;
	}
}
