package eu.lanvolia.af3.tools.diagram.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ResourceLocator;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class DiagramUIActivator extends AbstractUIPlugin {

    @SuppressWarnings("nls")
    public static final String PLUGIN_ID = DiagramUIActivator.class.getPackage().getName();

    private static DiagramUIActivator plugin;
    private static BundleContext context;

    public DiagramUIActivator() {}

    static BundleContext getContext() {
        return context;
    }

    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        DiagramUIActivator.context = context;
        plugin = this;
    }

    @Override
    public void stop(BundleContext context) throws Exception {
        DiagramUIActivator.context = null;
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns an image descriptor for the image file at the given path in this plug-in.
     *
     * @param path the path of the image inside the plug-in
     * @return the image descriptor, or {@code null} if none is found
     */
    public static ImageDescriptor getImageDescriptor(final String path) {
        // An empty Optional becomes null here, so callers must check for null.
        return ResourceLocator.imageDescriptorFromBundle(PLUGIN_ID, path).orElse(null);
    }

    /**
     * Returns null before start and after stop.
     */
    public static DiagramUIActivator getDefault() {
        return plugin;
    }

}
