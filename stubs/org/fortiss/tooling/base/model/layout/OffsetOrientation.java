/*
 * Stand-in for the host workbench's layout model: the side of its component that a port sits on (0 top, 1 right,
 * 2 bottom, 3 left) and its offset along that side, kept on the port under a key.
 */
package org.fortiss.tooling.base.model.layout;

import org.eclipse.emf.common.util.Enumerator;
import org.fortiss.tooling.base.model.ModelObject;

public class OffsetOrientation extends ModelObject {

	public int getOffset() {
		return get("offset");
	}

	public Enumerator getOrientation() {
		return get("orientation");
	}
}
