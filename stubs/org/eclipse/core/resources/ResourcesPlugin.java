/*
 * Stand-in for the host workbench's ResourcesPlugin: the workspace, whose root is the folder that the host
 * was started in.
 */
package org.eclipse.core.resources;

import org.eclipse.core.runtime.IPath;

public final class ResourcesPlugin {

	private ResourcesPlugin() {}

	public static IWorkspace getWorkspace() {
		return () -> () -> IPath.fromOSString(System.getProperty("user.dir"));
	}
}
