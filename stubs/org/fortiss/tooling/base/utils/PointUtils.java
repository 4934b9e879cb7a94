/*
 * Stand-in for the host workbench's layout utilities: the Point kept on a model element under a key, or null.
 */
package org.fortiss.tooling.base.utils;

import org.fortiss.tooling.base.model.ModelObject;
import org.fortiss.tooling.base.model.layout.Point;

public final class PointUtils {

	private PointUtils() {}

	public static Point getPosition(ModelObject element, String key) {
		return ModelObject.getLayoutData(element, key, Point.class);
	}
}
