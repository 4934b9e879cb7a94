/*
 * Stand-in for the host workbench's layout utilities: the OffsetOrientation kept on a model element under a key, or null.
 */
package org.fortiss.tooling.base.utils;

import org.fortiss.tooling.base.model.ModelObject;
import org.fortiss.tooling.base.model.layout.OffsetOrientation;

public final class OffsetOrientationUtils {

	private OffsetOrientationUtils() {}

	public static OffsetOrientation getOffsetOrientation(ModelObject element, String key) {
		return ModelObject.getLayoutData(element, key, OffsetOrientation.class);
	}
}
