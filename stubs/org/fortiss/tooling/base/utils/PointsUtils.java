/*
 * Stand-in for the host workbench's layout utilities: the Points kept on a model element under a key, or null.
 */
package org.fortiss.tooling.base.utils;

import org.fortiss.tooling.base.model.ModelObject;
import org.fortiss.tooling.base.model.layout.Points;

public final class PointsUtils {

	private PointsUtils() {}

	public static Points getPoints(ModelObject element, String key) {
		return ModelObject.getLayoutData(element, key, Points.class);
	}
}
