/*
 * Stand-in for the host workbench's kernel UI: the view whose context menu is being built.
 */
package org.fortiss.tooling.kernel.ui.extension.data;

public interface ContextMenuContextProvider {
}
