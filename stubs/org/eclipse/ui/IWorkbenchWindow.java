/*
 * Stand-in for the host workbench's workbench window (see PlatformUI).
 */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchWindow {

	Shell getShell();
}
