/*
 * Stand-in for the host workbench's layout model: a point kept on a model element under a key.
 */
package org.fortiss.tooling.base.model.layout;

import org.fortiss.tooling.base.model.ModelObject;

public class Point extends ModelObject {

	public int getX() {
		return get("x");
	}

	public void setX(int x) {
		set("x", x);
	}

	public int getY() {
		return get("y");
	}

	public void setY(int y) {
		set("y", y);
	}
}
