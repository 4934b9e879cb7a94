/*
 * Stand-in for the host workbench's layout model: the bend points of a connection, kept on it under a key.
 */
package org.fortiss.tooling.base.model.layout;

import org.eclipse.emf.common.util.EList;
import org.fortiss.tooling.base.model.ModelObject;

public class Points extends ModelObject {

	public EList<Point> getPoints() {
		return get("points");
	}
}
