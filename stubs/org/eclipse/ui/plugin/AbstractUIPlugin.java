/*
 * Stand-in for the host workbench's AbstractUIPlugin, the base of UI plug-in activators.
 */
package org.eclipse.ui.plugin;

import org.eclipse.core.runtime.Plugin;

public abstract class AbstractUIPlugin extends Plugin {
}
