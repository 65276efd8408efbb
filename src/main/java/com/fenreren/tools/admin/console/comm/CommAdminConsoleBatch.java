package com.fenreren.tools.admin.console.comm;

/**
 * The admin console tool that can be started on batch mode.
 *
 */
public class CommAdminConsoleBatch {

	/**
	 * Runs the admin console with the given command-line options.
	 *
	 * @param args
	 *            the command-line options.
	 */
	public static void main(String[] args) {
		// Runs the product directly from the command line; options are parsed by the inherited
		// product code.
		new CommAdminConsole().runWithArgs(args);
	}
}
