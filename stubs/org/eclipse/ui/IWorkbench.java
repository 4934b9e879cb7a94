/*
 * Stand-in for the host workbench's workbench (see PlatformUI).
 */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Display;

public interface IWorkbench {

	IWorkbenchWindow getActiveWorkbenchWindow();

	Display getDisplay();
}
