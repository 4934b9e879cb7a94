/*
 * Stand-in for the host workbench's layout model: a size kept on a model element under a key.
 */
package org.fortiss.tooling.base.model.layout;

import org.fortiss.tooling.base.model.ModelObject;

public class Dimension extends ModelObject {

	public int getWidth() {
		return get("width");
	}

	public void setWidth(int width) {
		set("width", width);
	}

	public int getHeight() {
		return get("height");
	}

	public void setHeight(int height) {
		set("height", height);
	}
}
