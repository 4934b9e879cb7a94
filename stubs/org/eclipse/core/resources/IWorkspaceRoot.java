/*
 * Stand-in for the host workbench's workspace root (see ResourcesPlugin).
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public interface IWorkspaceRoot {

	IPath getLocation();
}
