package messages;

import synovan.ConsoleMessage;

/**
 * The message of an unknown command line option.
 */
public final class OptionException extends ConsoleMessage {

	/**
	 * The messages: M0 takes the option as "\0".
	 */
	private static final String[] MESSAGES = { "Unknown option (\\0)." };

	/**
	 * Creates the message of the given unknown option.
	 */
	public OptionException(String option) {
		// The option fills placeholder \0 of the single message in the table.
		this.args = new String[] { option };
	}

	/**
	 * @see ConsoleMessage#getMessageTable()
	 */
	@Override
	public String[] getMessageTable() {
		return MESSAGES;
	}
}
