package synovan;

/**
 * The action that describes the device: the request "status".
 *
 */
public final class StatusAction extends DeviceAction {

	/**
	 * Creates a new instance of StatusAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public StatusAction(ConsoleManager manager, long timeout) {
		// The request word goes to the device; status takes no further words.
		super(manager, timeout, "status");
	}
}
