package synovan;

/**
 * This exception class represents a console message.
 *
 */
public abstract class ConsoleMessage extends RuntimeException {

	/**
	 * The index of the message.
	 */
	public int code;
	
	/**
	 * Possible extra parameters.
	 */
	public String[] args;

	public final String formatMessage() {
		// The index and arguments come from the public fields, so set them before formatting.
		return ConsoleMessage.expandPlaceholders(this.code, this.args, getMessageTable());
	}

	/**
	 * Provides the current message table for the concrete class instance.
	 * A message table follows a simple pattern: a one-dimensional array of messages
	 * where tokens such as "\\0" to "\\9" are substituted by replacement strings.
	 * @return the message table as an array of messages
	 */
	public abstract String[] getMessageTable();

	/**
	 * Indicates whether the message requires to abort the operation or not.
	 * @see #isWarning()
	 * @return true.
	 */
	public boolean isFatal() {
		return true;
	}

	/**
	 * Indicates whether the message is a warning or an error.
	 * @return false.
	 */
	public boolean isWarning() {
		return false;
	}

	/**
	 * Gets the severity of the message.
	 * @return "WARNING" for a warning, "ERROR" otherwise.
	 * @see #isWarning()
	 */
	public final String getSeverity() {
		return (isWarning() ? "WARNING" : "ERROR");
	}

	/**
	 * Utility method that replaces the entries in the message using the provided template.
	 * @param index index of the message
	 * @param arguments the replacement strings
	 * @param messageTable the messages
	 * @return the message ready for display
	 */
	private static String expandPlaceholders(int index, String[] arguments, String[] messageTable) {
		char[] message;
		try {
			// get the message according to index
			message = messageTable[index].toCharArray();
		} catch (ArrayIndexOutOfBoundsException ex) {
			// message corrupted
			return "--error--";
		}
		// replace each argument in message
		String placeHolder;
		int argumentIndex;
		// Each "\" plus the following character is replaced by one argument, for example
		// "Unsupported feature (\0)." with {"x"} gives "[M1] - Unsupported feature (x).".
		for (int i = 0, messageLength = message.length; i < messageLength; i++) {
			if (message[i] == '\\') {
				// \0
				try {
					placeHolder = new String (new char[] {message[i + 1]});
					// A non-digit after "\" becomes index 999999, which then falls back to "??".
					argumentIndex = Integer.parseInt(placeHolder);
				} catch (NumberFormatException nfe) {
					argumentIndex = 999999;
				}
				try {
					placeHolder = arguments[argumentIndex];
				} catch (ArrayIndexOutOfBoundsException ex) {
					placeHolder = "??";
				}

				// substitute
				int phLength = placeHolder.length();
				// Two characters of the placeholder are dropped and the argument length is added.
				char[] expanded = new char[messageLength - 2 + phLength];
				System.arraycopy(message, 0, expanded, 0, i);
				System.arraycopy(placeHolder.toCharArray(), 0, expanded, i, phLength);
				System.arraycopy(message, i + 2, expanded, i + phLength, expanded.length - i - phLength);

				message = expanded;
				// go on searching \ right after the substituted text
				i = i + phLength - 1;
				messageLength = messageLength - 2 + phLength;
			}
		}
		return "[M" + index + "] - " + new String(message);
	}
}
