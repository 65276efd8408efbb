package com.fenreren.tools.admin.console.comm;

import com.fenreren.io.Connection;
import com.fenreren.io.Connector;
import com.fenreren.io.socket.SocketConnection;

import java.io.IOException;

import synovan.ConsoleInput;
import synovan.ConsoleOptions;

/**
 * The options of the admin console tool.
 *
 */
public final class CommConsoleOptions extends ConsoleOptions {

	/**
	 * The URL of the connection to open.
	 */
	private String url;

	/**
	 * Parses the "-url" option in addition to the inherited ones.
	 */
	@Override
	public final boolean parseOption(String option, String value) {
		// Inherited options take precedence, so a parent that also accepts "-url" would win.
		if (super.parseOption(option, value)) {
			return true;
		} else if (option.equals("-url")) {
			setUrl(value);
		} else {
			// Reached only after the first parent call returned false, so this returns false for
			// unknown options.
			return super.parseOption(option, value);
		}
		return true;
	}

	/**
	 * Defines the URL of the connection to open.
	 */
	public final void setUrl(String url) {
		// Surrounding spaces are removed; a null URL throws NullPointerException here.
		this.url = url.trim();
	}

	/**
	 * Opens the URL set by "-url" or setURL and wraps it as a console; an unset URL is passed to
	 * the connector as null. A socket URL without host waits, at most the timeout, for the
	 * device to connect.
	 */
	@Override
	public final ConsoleInput openConnection() throws IOException {
		Connection connection = Connector.open(this.url);
		if (connection instanceof SocketConnection && this.url.split(":").length < 4) {
			((SocketConnection) connection).accept((int) getTimeout());
		}
		return new ConnectionConsole(connection);
	}

}
