/*
 * Stand-in for the host workbench's component utilities: the data dictionary of the project that holds a
 * component, or null.
 */
package org.fortiss.af3.component.utils;

import org.eclipse.emf.ecore.EObject;
import org.fortiss.af3.component.model.Component;
import org.fortiss.af3.expression.model.DataDictionary;
import org.fortiss.af3.project.model.FileProject;
import org.fortiss.tooling.kernel.utils.EcoreUtils;

public final class ComponentArchitectureUtils {

	private ComponentArchitectureUtils() {}

	public static DataDictionary findDataDictionary(Component component) {
		FileProject project = EcoreUtils.getFirstParentWithType(component, FileProject.class);
		if (project != null) {
			for (EObject element : project.eContents()) {
				if (element instanceof DataDictionary) {
					return (DataDictionary) element;
				}
			}
		}
		return null;
	}
}
