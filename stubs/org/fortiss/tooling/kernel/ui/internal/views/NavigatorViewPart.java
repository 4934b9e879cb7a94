/*
 * Stand-in for the host workbench: its model navigator, and the start of the host. main fills
 * the main window, starts the plug-in's Bundle-Activator named in META-INF/MANIFEST.MF (there is
 * no OSGi framework, so its BundleContext is null), loads the XMI model file given as argument,
 * shows its elements in a tree and, on a right-click, the items that the context-menu
 * contributors registered in plugin.xml give for the selected element. Both files are read from
 * the folder the host is started in, the plug-in's root.
 */
package org.fortiss.tooling.kernel.ui.internal.views;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.PlatformUI;
import org.fortiss.tooling.base.model.ModelPackage;
import org.fortiss.tooling.kernel.ui.extension.IContextMenuContributor;
import org.fortiss.tooling.kernel.ui.extension.data.ContextMenuContextProvider;
import org.osgi.framework.BundleActivator;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NavigatorViewPart implements ContextMenuContextProvider {

	public static void main(String[] args) throws Exception {
		Shell window = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		window.setText("Model navigator - " + args[0]);
		window.setLayout(new FillLayout());
		window.setSize(420, 520);
		BundleActivator activator;
		try (InputStream manifest = new FileInputStream("META-INF/MANIFEST.MF")) {
			String name = new Manifest(manifest).getMainAttributes().getValue("Bundle-Activator");
			activator = (BundleActivator) Class.forName(name).getConstructor().newInstance();
		}
		activator.start(null);
		new NavigatorViewPart().createTree(window, loadModel(args[0]), loadContributors());
		window.open();
		Display display = window.getDisplay();
		while (!window.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		activator.stop(null);
		display.dispose();
	}

	/** Loads the root element of an XMI model file. */
	public static EObject loadModel(String fileName) {
		ResourceSet resourceSet = new ResourceSetImpl();
		resourceSet.getPackageRegistry().put(ModelPackage.NS_URI, ModelPackage.INSTANCE);
		resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
		URI uri = URI.createFileURI(new File(fileName).getAbsolutePath());
		return resourceSet.getResource(uri, true).getContents().get(0);
	}

	/** Makes the context-menu contributors that plugin.xml registers. */
	public static List<IContextMenuContributor> loadContributors() throws Exception {
		List<IContextMenuContributor> contributors = new ArrayList<IContextMenuContributor>();
		NodeList registrations = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File("plugin.xml")).getElementsByTagName("contextMenuContribution");
		for (int i = 0; i < registrations.getLength(); i++) {
			String name = ((Element) registrations.item(i)).getAttribute("contributor");
			contributors.add((IContextMenuContributor) Class.forName(name).getConstructor().newInstance());
		}
		return contributors;
	}

	private void createTree(Shell window, EObject model, List<IContextMenuContributor> contributors) {
		Tree tree = new Tree(window, SWT.SINGLE);
		addItem(new TreeItem(tree, SWT.NONE), model);
		MenuManager menuManager = new MenuManager();
		menuManager.setRemoveAllWhenShown(true);
		menuManager.addMenuListener(menu -> {
			if (tree.getSelectionCount() == 0) {
				return;
			}
			EObject selection = (EObject) tree.getSelection()[0].getData();
			for (IContextMenuContributor contributor : contributors) {
				String section = contributor.getMenuSectionID();
				if (menu.find(section) == null) {
					menu.add(new Separator(section));
				}
				for (IContributionItem item : contributor.getContributedItems(selection, this)) {
					menu.appendToGroup(section, item);
				}
			}
		});
		tree.setMenu(menuManager.createContextMenu(tree));
	}

	/** Shows an element, named by its class and name, and its contents but layout data and types. */
	private static void addItem(TreeItem item, EObject element) {
		EStructuralFeature name = element.eClass().getEStructuralFeature("name");
		Object value = name == null ? null : element.eGet(name);
		item.setText(element.eClass().getName() + (value == null ? "" : " " + value));
		item.setData(element);
		for (EObject child : element.eContents()) {
			if (!Arrays.asList("layoutData", "variableType").contains(child.eContainmentFeature().getName())) {
				TreeItem childItem = new TreeItem(item, SWT.NONE);
				item.setExpanded(true);
				addItem(childItem, child);
			}
		}
	}
}
