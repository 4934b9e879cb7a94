/*
 * Stand-in for the host workbench's workspace (see ResourcesPlugin).
 */
package org.eclipse.core.resources;

public interface IWorkspace {

	IWorkspaceRoot getRoot();
}
