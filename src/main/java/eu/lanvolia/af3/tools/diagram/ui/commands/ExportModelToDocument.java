package eu.lanvolia.af3.tools.diagram.ui.commands;

import eu.lanvolia.af3.tools.diagram.DiagramDescriptor;
import eu.lanvolia.af3.tools.diagram.DocumentGenerator;
import eu.lanvolia.af3.tools.diagram.ui.DiagramUIActivator;
import eu.lanvolia.af3.tools.diagram.ui.dialog.ModelToDocumentDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.fortiss.af3.component.model.Component;
import org.fortiss.af3.component.model.ComponentArchitecture;
import org.fortiss.af3.project.model.FileProject;
import org.fortiss.tooling.kernel.ui.extension.data.ContextMenuContextProvider;
import org.fortiss.tooling.kernel.ui.internal.views.NavigatorViewPart;
import org.fortiss.tooling.kernel.utils.EcoreUtils;

/**
 * This context menu extension shows contributed items  
 * in the navigator view to export a diagram 
 * and all its subdiagrams to a document.  
 * 
 */
public class ExportModelToDocument extends AbstractComponentToImage {

	/**
	 * The selected top component instance whose diagram is converted to a document
	 */
	private Component selectedComponent;
	
	/**
	 * The name of the selected directory
	 */
	private String directoryName;

	/**
	 * Set if the internal components without children are shown in the document
	 */	
	private boolean showLeafComponents = false;
	
	/**
	 * Extension (png or svg) of the image generated for the diagrams
	 */
	private String imageExtension = ".svg";
	
	/**
	 * Called from the export job to copy the dialog choice before the recursive walk reads it.
	 */
	public void setShowLeafComponents(boolean showLeafComponents) {
		this.showLeafComponents = showLeafComponents;
	}

	@Override
	public List<IContributionItem> getContributedItems(EObject selection, ContextMenuContextProvider contextProvider) {
		// Reset first, so the action never runs on a component left over from an earlier
		// selection.
		selectedComponent = null;
		if(contextProvider instanceof NavigatorViewPart) {
			if(selection instanceof ComponentArchitecture) {
				selectedComponent = ((ComponentArchitecture)selection).getTopComponent();
			} else if(selection instanceof Component) {
				selectedComponent = (Component)selection;
			} else {
				return Collections.emptyList();
			}	
			List<IContributionItem> contributionItems = new ArrayList<IContributionItem>();
			contributionItems.add(new ActionContributionItem(new ExportModelToDocumentAction()));
			return contributionItems;
		}
		// Views other than the navigator get no items.
		return Collections.emptyList();
	}
	
	/**
	 * Action executed from the context menu on the selected top component
	 */
	private class ExportModelToDocumentAction extends Action {
		
		ExportModelToDocumentAction() {
			super("Export model as document ...", DiagramUIActivator.getImageDescriptor("icons/diagram.png"));
		}

		@Override
		public void run() {
			if(selectedComponent != null) {
				Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
				final ModelToDocumentDialog parameterDialog = new ModelToDocumentDialog(shell);
				parameterDialog.open();
				// goAhead is true only after OK, so Cancel or closing the dialog stops here.
				if(!parameterDialog.goAhead()) {
					return;
				}
		        DirectoryDialog dd = new DirectoryDialog(shell);
		        dd.setText("Select the directory");
		        dd.setFilterPath(ResourcesPlugin.getWorkspace().getRoot().getLocation().toString());
		        // This is kept as a field because createDiagramDescriptors builds every child file
		        // name from it.
		        directoryName = dd.open();
		        if(directoryName == null) {
					return;
				}
				if(directoryName.isEmpty()) {
					return;
				}
				// The document is initialised with the name of the FileProject that contains the
				// selected component.
				FileProject fileProject = EcoreUtils.getFirstParentWithType(selectedComponent, FileProject.class);
				final DocumentGenerator documentGenerator = new DocumentGenerator();
				documentGenerator.init(fileProject.getName(), parameterDialog.getDocumentFormat());
				
				// "tex" documents get PNG images and every other format gets SVG. The field must
				// be set before the job runs, because the recursive walk reads it.
				if(parameterDialog.getDocumentFormat().equals("tex")) {
					imageExtension = ".png";
				} else {
					imageExtension = ".svg";
				}
				// For example, directory "/out", component "Top" with id 1 and format "tex" give
				// "/out/Top_1.png".
				final String rootComponentFileName = getFullFileName(directoryName, selectedComponent, imageExtension);
				setShowPortLabels(parameterDialog.getShowPortLabels());
				setAutomaticLabelLayout(parameterDialog.getAutomaticPortLabelLayout());
				setXTranslation(150);
				setYTranslation(100);
				Runnable exporterJob = new Runnable() {
					public void run() {
						// The root is exported first, so its descriptor exists before the children
						// attach to it.
						DiagramDescriptor rootDiagramDescriptor = export(rootComponentFileName, selectedComponent);
						documentGenerator.setDiagramDescriptor(rootDiagramDescriptor);
						// This must come before createDiagramDescriptors, which reads
						// showLeafComponents.
						setShowLeafComponents(parameterDialog.getShowLeafComponents());
						createDiagramDescriptors(selectedComponent, rootDiagramDescriptor);
						documentGenerator.generate(directoryName);
					}
				};
				BusyIndicator.showWhile(PlatformUI.getWorkbench().getDisplay(), exporterJob);
			}
		}
	}

	/**
	 * Get the full File name
	 * @param directoryName The target directory
	 * @param component The Component instance
	 * @param extension The extension to be added to the given filename
	 * @return The full path for  the image of the Component diagram
	 */
	private String getFullFileName(String directoryName, Component component, String extension) {
		// The id follows the name, so components with the same name in different parents get
		// their own images.
		return directoryName  + File.separator + component.getName() + "_" + component.getId() + extension;
	}
	
	/**
	 * Creates the diagram descriptor for the diagram of the parentComponent and its diagram children components.
	 * The diagram descriptors are set into the diagram descriptor of the parentComponent
	 * 
	 * @param parentComponent The Component instance representing the parent component whose diagram and the diagrams for its component children are converted to a document
	 * @param parentDescriptor The diagram descriptor for the parentComponent
	 */
	private void createDiagramDescriptors(Component parentComponent, DiagramDescriptor parentDescriptor) {
		// The walk is depth-first, so the descriptor tree mirrors the component hierarchy. Each
		// child is attached before its own subtree is exported.
		for(Component component : parentComponent.getSubComponents()) {
			// A leaf has no subcomponents, so skipping it drops no deeper diagrams.
			if(!showLeafComponents && component.getSubComponents().isEmpty()) {
				continue;
			}
			String componentFileName = getFullFileName(directoryName, component, imageExtension);
			DiagramDescriptor diagramDescriptor = export(componentFileName, component);
			parentDescriptor.children.add(diagramDescriptor);
			createDiagramDescriptors(component, diagramDescriptor);
		}
	}
}
