/*
 * Stand-in for the host workbench's component model: the architecture that holds the top component.
 */
package org.fortiss.af3.component.model;

import org.fortiss.tooling.base.model.ModelObject;

public class ComponentArchitecture extends ModelObject {

	public Component getTopComponent() {
		return get("topComponent");
	}
}
