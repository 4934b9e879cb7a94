/*
 * Adds a navigator context-menu entry that exports a component's diagram to an image file.
 * getContributedItems stores the chosen component in a shared field and offers the action, whose
 * run method later reads that field, so the menu must be built before the action runs, and each
 * new menu build replaces the component. run asks for options through ComponentToImageDialog, then
 * for a target file, passes the options to the inherited export settings and calls export.
 */
package eu.lanvolia.af3.tools.diagram.ui.commands;

import eu.lanvolia.af3.tools.diagram.ui.DiagramUIActivator;
import eu.lanvolia.af3.tools.diagram.ui.dialog.ComponentToImageDialog;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.fortiss.af3.component.model.Component;
import org.fortiss.af3.component.model.ComponentArchitecture;
import org.fortiss.tooling.kernel.ui.extension.data.ContextMenuContextProvider;
import org.fortiss.tooling.kernel.ui.internal.views.NavigatorViewPart;

/**
 * This context menu extension shows contributed items  
 * in the navigator view to export a diagram to an  
 * image.  
 * 
 */
public class ExportComponentToImage extends AbstractComponentToImage {
	
	/**
	 * The selected top component instance whose diagram is converted to an image
	 */
	private Component selectedComponent;

	@Override
	public List<IContributionItem> getContributedItems(EObject selection, ContextMenuContextProvider contextProvider) {
		// Reset first, so a selection that is neither an architecture nor a component leaves null
		// and run then does nothing.
		selectedComponent = null;
		List<IContributionItem> contributionItems = new ArrayList<IContributionItem>();
		if(contextProvider instanceof NavigatorViewPart) {
			if(selection instanceof ComponentArchitecture) {
				// An architecture is exported through its top component, and the menu label
				// differs from the one used for a directly selected component.
				selectedComponent = ((ComponentArchitecture)selection).getTopComponent();
				contributionItems.add(new ActionContributionItem(new ExportDiagramToImageAction("Export component as image ...")));
			} else if(selection instanceof Component) {
				selectedComponent = (Component)selection;
				contributionItems.add(new ActionContributionItem(new ExportDiagramToImageAction("Export diagram as image ...")));
			}
		}
		return contributionItems;
	}
	
	/**
	 * Action executed from the context menu on the selected top component
	 */
	private class ExportDiagramToImageAction extends Action {
		
		ExportDiagramToImageAction(String name) {
			super(name, DiagramUIActivator.getImageDescriptor("icons/diagram.png"));
		}

		@Override
		public void run() {
			if(selectedComponent != null) {
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				ComponentToImageDialog parameterDialog = new ComponentToImageDialog(shell);
				parameterDialog.open();
				// goAhead is true only after OK, so Cancel or closing the dialog stops here.
				if(!parameterDialog.goAhead()) {
					return;
				}
				FileDialog fd =  new FileDialog(shell, SWT.SAVE);
				fd.setText("Set target file");
				fd.setFilterPath(ResourcesPlugin.getWorkspace().getRoot().getLocation().toString());
				String[] filterExt = {"*.svg",  "*.png",  "*.pdf"};
				fd.setFilterExtensions(filterExt);
				// The proposed name comes from the dialog's format; for example, component "Top"
				// with format "png" gives "Top.png".
				fd.setFileName(selectedComponent.getName() + "." + parameterDialog.getImageFormat());
				final String fileName = fd.open();
				// open returns null when the file dialog is cancelled.
				if(fileName == null) {
					return;
				}
				if(fileName.isEmpty()) {
					return;
				}
				// These inherited settings are set before the job runs, so export sees this
				// dialog's choices.
				setShowPortLabels(parameterDialog.getShowPortLabels());
				setAutomaticLabelLayout(parameterDialog.getAutomaticPortLabelLayout());
				setXTranslation(200);
				setYTranslation(100);
				Runnable exporterJob = new Runnable() {
					public void run() {
						export(fileName, selectedComponent);
					}
				};
				// showWhile runs the job on the calling UI thread and shows a busy cursor until it
				// returns.
				BusyIndicator.showWhile(PlatformUI.getWorkbench().getDisplay(), exporterJob);
			}
		}
	}

}
