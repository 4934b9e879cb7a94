/*
 * Stand-in for the host workbench's kernel utilities: the nearest container of a model element that has the
 * given type, or null.
 */
package org.fortiss.tooling.kernel.utils;

import org.eclipse.emf.ecore.EObject;

public final class EcoreUtils {

	private EcoreUtils() {}

	public static <T> T getFirstParentWithType(EObject element, Class<T> type) {
		for (EObject parent = element.eContainer(); parent != null; parent = parent.eContainer()) {
			if (type.isInstance(parent)) {
				return type.cast(parent);
			}
		}
		return null;
	}
}
