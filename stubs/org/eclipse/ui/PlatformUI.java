/*
 * Stand-in for the host workbench's PlatformUI: the workbench, whose active window is the host's main window
 * on the default display. It is made on first use; NavigatorViewPart fills and opens it.
 */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public final class PlatformUI {

	private static Shell mainWindow;

	private PlatformUI() {}

	public static IWorkbench getWorkbench() {
		return new IWorkbench() {
			@Override
			public Display getDisplay() {
				return Display.getDefault();
			}

			@Override
			public IWorkbenchWindow getActiveWorkbenchWindow() {
				if (mainWindow == null || mainWindow.isDisposed()) {
					mainWindow = new Shell(getDisplay());
				}
				return () -> mainWindow;
			}
		};
	}
}
