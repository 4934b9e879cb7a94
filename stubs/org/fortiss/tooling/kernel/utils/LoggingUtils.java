/*
 * Stand-in for the host workbench's error log: prints each error to standard error.
 */
package org.fortiss.tooling.kernel.utils;

import org.eclipse.core.runtime.Plugin;

public final class LoggingUtils {

	private LoggingUtils() {}

	public static void error(Plugin plugin, String message) {
		System.err.println("ERROR [" + (plugin == null ? "-" : plugin.getClass().getName()) + "] " + message);
	}
}
