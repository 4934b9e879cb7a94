/*
 * Stand-in for the host workbench's kernel UI extension that contributes items to the context menus of its
 * views (see NavigatorViewPart, which asks the contributors registered in plugin.xml).
 */
package org.fortiss.tooling.kernel.ui.extension;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IContributionItem;
import org.fortiss.tooling.kernel.ui.extension.data.ContextMenuContextProvider;

public interface IContextMenuContributor {

	List<IContributionItem> getContributedItems(EObject selection, ContextMenuContextProvider contextProvider);

	String getMenuSectionID();
}
