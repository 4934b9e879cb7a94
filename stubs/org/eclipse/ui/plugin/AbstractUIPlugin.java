/*
 * Stand-in for the host workbench's AbstractUIPlugin, the base of UI plug-in activators.
 */
package org.eclipse.ui.plugin;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

public abstract class AbstractUIPlugin extends Plugin {

	/** The stand-in host has no OSGi framework and starts the plug-in with no context, so no bundle. */
	@Override
	public void start(BundleContext context) throws Exception {
		if (context != null) {
			super.start(context);
		}
	}
}
