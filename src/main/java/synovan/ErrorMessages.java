package synovan;

/**
 * This class describes general error messages.
 * 
 * 
 */
public final class ErrorMessages extends ConsoleMessage {
	
	private static String[] messages;
	
	/*
	 * Defined messages.
	 */
	static {
		// Index 0 and 1 are the codes M0 and M1; each message takes one argument as "\0".
		messages = new String[2];
		messages[0] = "Internal limits reached (\\0).";
		messages[1] = "Unsupported feature (\\0).";
	}

	/**
	 * Sets this message to the M0 message with the argument "-1".
	 * The given value is ignored.
	 */
	public final ErrorMessages reset(int port) {
		// Always reports M0 with argument "-1"; the port parameter has no effect on the result.
		code = 0;
		args = new String[] { "-1" };
		return this;
	}
	
	/**
	 * @see ConsoleMessage#getMessageTable()
	 */
	@Override
	public final String[] getMessageTable() {
		return messages;
	}

}
