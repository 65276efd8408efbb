package com.fenreren.tools.admin.console.comm;

import com.fenreren.io.Connection;

import java.io.IOException;

import synovan.StreamConsole;

/**
 * Implementation of a <code>ConsoleInput</code> based on a
 * connection
 *
 */
public final class ConnectionConsole extends StreamConsole {

	/**
	 * Wrapped connection.
	 */
	private final Connection connection;

	/**
	 * True if the connection has been closed.
	 */
	private boolean closed;

	/**
	 * Creates a new instance of ConnectionConsole.
	 * @param connection the connection providing the streams
	 * @throws IOException if the streams of the connection cannot be opened
	 */
	public ConnectionConsole(Connection connection) throws IOException {
		// The streams are fetched before the field is set, so a failure here leaves no half-built
		// console.
		super(connection.getInputStream(), connection.getOutputStream());
		this.connection = connection;
	}

	/**
	 * Closes the console and the wrapped connection, only once.
	 */
	@Override
	public final void close() {
		// The flag makes repeated close calls harmless; the connection is closed at most once.
		if (! this.closed) {
			this.closed = true;
			super.close();
			try {
				this.connection.close();
			} catch (IOException e) {
				// A failure to close the connection is printed and swallowed, so close never
				// throws.
				e.printStackTrace();
			}
		}
	}
}
