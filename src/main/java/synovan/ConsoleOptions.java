package synovan;

import java.io.IOException;

/**
 * The console options.
 *
 */
public abstract class ConsoleOptions extends com.fenreren.product.ProductOptions {

	/**
	 * The URL of the store server.
	 */
	private String storeURL;

	/**
	 * The username used to connect to the store.
	 */
	private String storeUsername;

	/**
	 * The password used to connect to the store.
	 */
	private String storePassword;

	/**
	 * @see com.fenreren.product.ProductOptions#parseOption(String, String)
	 */
	@Override
	public boolean parseOption(String option, String value) {

		// Inherited options come first; a false result means no option here matched either.
		if (super.parseOption(option, value)) {
			return true;
		}

		// -timeout
		else if (option.equals("-timeout")) {
			// The value is parsed right away, so a non-number fails while parsing the options.
			setTimeout(value);
		}
		// -storeURL
		else if (option.equals("-storeURL")) {
			this.storeURL = value;
		} // -storeUsername
		else if (option.equals("-storeUsername")) {
			this.storeUsername = value;
		} // -storePassword
		else if (option.equals("-storePassword")) {
			this.storePassword = value;
		}

		// unknown argument
		else {
			// Unknown options return false so the caller can report them.
			return false;
		}

		// ok
		return true;
	}

	/**
	 * Sets the timeout, in milliseconds.
	 *
	 * @param timeout the timeout
	 */
	public final void setTimeout(String timeout) {
		// Replaces the default from the "deploy.timeout" property.
		this.timeout = Long.parseLong(timeout);
	}

	/**
	 * Gets the timeout, in milliseconds.
	 *
	 * @return the timeout
	 */
	public final long getTimeout() {
		return this.timeout;
	}

	/**
	 * Defines the URL of the store.
	 *
	 * @param storeURL the URL of the store
	 */
	public final void setStoreURL(String storeURL) {
		this.storeURL = storeURL;
	}

	/**
	 * Gets the URL of the store.
	 *
	 * @return the storeURL
	 */
	public final String getStoreURL() {
		return this.storeURL;
	}

	/**
	 * Defines the storeUsername to use for connecting to the store
	 *
	 * @param storeUsername the storeUsername
	 */
	public final void setStoreUsername(String storeUsername) {
		this.storeUsername = storeUsername;
	}

	/**
	 * Gets the storeUsername to use for connecting to the store.
	 *
	 * @return the storeUsername
	 */
	public final String getStoreUsername() {
		return this.storeUsername;
	}

	/**
	 * Defines the storePassword to use for connecting to the store
	 *
	 * @param storePassword the storePassword
	 */
	public final void setStorePassword(String storePassword) {
		this.storePassword = storePassword;
	}

	/**
	 * Gets the storePassword to use for connecting to the store.
	 *
	 * @return the storePassword
	 */
	public final String getStorePassword() {
		return this.storePassword;
	}

	/**
	 * Makes a connection according to the parsed options.
	 * @return the connection console
	 * @throws IOException
	 */
	public abstract ConsoleInput openConnection() throws IOException;

	/**
	 * The timeout, read from the "deploy.timeout" system property by default.
	 */
	private long timeout = Long.getLong("deploy.timeout", 60000L);

}
