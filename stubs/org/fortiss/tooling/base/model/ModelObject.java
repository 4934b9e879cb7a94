/*
 * Stand-in for the host workbench's model base class: every object of the stand-in model is an
 * EMF object whose features are kept by EMF and read by name.
 */
package org.fortiss.tooling.base.model;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public abstract class ModelObject extends DynamicEObjectImpl {

	@SuppressWarnings("unchecked")
	protected <T> T get(String feature) {
		return (T) eGet(eClass().getEStructuralFeature(feature));
	}

	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}

	public int getId() {
		return get("id");
	}

	public String getName() {
		return get("name");
	}

	/** The layout data of the given type kept on the element under the key, or null. */
	public static <T> T getLayoutData(EObject element, String key, Class<T> type) {
		for (Object data : ((ModelObject) element).<List<?>>get("layoutData")) {
			if (type.isInstance(data) && key.equals(((ModelObject) data).get("key"))) {
				return type.cast(data);
			}
		}
		return null;
	}
}
