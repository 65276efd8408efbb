package com.fenreren.tools.admin.console.comm;

import com.fenreren.product.ProductOptions;

import synovan.ConsoleProduct;

/**
 * The admin console tool entry point.
 *
 */
public final class CommAdminConsole extends ConsoleProduct {

	/**
	 * Creates a new instance of CommAdminConsole.
	 */
	public CommAdminConsole() {
            super();
	}

	/**
	 * Creates the options of the admin console tool.
	 */
	@Override
	protected final ProductOptions createOptions() {
		// Makes the product parse the "-url" option along with the common console options.
		return new CommConsoleOptions();
	}
}
