/*
 * Exposes the admin console as an Ant task whose attribute setters each forward their value to the
 * console options, read through a narrowed getOptions.
 */
package com.fenreren.tools.admin.console.comm.ant;

import com.fenreren.product.Product;
import com.fenreren.product.ProductTask;
import com.fenreren.tools.admin.console.comm.CommAdminConsole;
import com.fenreren.tools.admin.console.comm.CommConsoleOptions;

/**
 * The admin console ant task entry point.
 *
 */
public class CommAdminConsoleTask extends ProductTask {

	/**
	 * @see com.fenreren.product.ProductTask#newProduct()
	 */
	@Override
	protected Product newProduct() {
		return new CommAdminConsole();
	}

	/**
	 * @see synovan.ConsoleOptions#setTimeout(java.lang.String)
	 */
	public void setTimeout(String timeout) {
		// Parsed with Long.parseLong as milliseconds, so a non-numeric value throws
		// NumberFormatException.
		getOptions().setTimeout(timeout);
	}

	/**
	 * @see com.fenreren.tools.admin.console.comm.CommConsoleOptions#setUrl(java.lang.String)
	 */
	public void setURL(String url) {
		// setUrl trims the value, so a null URL throws NullPointerException.
		getOptions().setUrl(url);
	}

	/**
	 * @see synovan.ConsoleOptions#setStoreURL(String)
	 */
	public void setStoreURL(String storeURL) {
		getOptions().setStoreURL(storeURL);
	}

	/**
	 * @see synovan.ConsoleOptions#setStoreUsername(String)
	 */
	public void setStoreUsername(String storeUsername) {
		getOptions().setStoreUsername(storeUsername);
	}

	/**
	 * @see synovan.ConsoleOptions#setStorePassword(String)
	 */
	public void setStorePassword(String storePassword) {
		getOptions().setStorePassword(storePassword);
	}

	@Override
	public CommConsoleOptions getOptions() {
		// Throws ClassCastException if the inherited options are not CommConsoleOptions.
		return (CommConsoleOptions) super.getOptions();
	}

}
