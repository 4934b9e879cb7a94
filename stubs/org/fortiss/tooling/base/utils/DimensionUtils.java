/*
 * Stand-in for the host workbench's layout utilities: the Dimension kept on a model element under a key, or null.
 */
package org.fortiss.tooling.base.utils;

import org.fortiss.tooling.base.model.ModelObject;
import org.fortiss.tooling.base.model.layout.Dimension;

public final class DimensionUtils {

	private DimensionUtils() {}

	public static Dimension getDimension(ModelObject element, String key) {
		return ModelObject.getLayoutData(element, key, Dimension.class);
	}
}
