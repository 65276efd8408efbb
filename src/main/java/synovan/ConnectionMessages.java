package synovan;

/**
 * This class describes the messages of the connection to the device.
 *
 */
public final class ConnectionMessages extends ConsoleMessage {

	/**
	 * Defined messages.
	 */
	private static final String[] MESSAGES = {
		"No answer from the device within \\0 ms.",
		"Cannot open the connection (\\0)." };

	/**
	 * @see ConsoleMessage#getMessageTable()
	 */
	@Override
	public final String[] getMessageTable() {
		// DeviceAction fills \0 with the timeout in milliseconds.
		return MESSAGES;
	}
}
