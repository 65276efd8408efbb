package synovan;

/**
 * The action that connects to the device: the request "connect".
 *
 */
public final class ConnectAction extends DeviceAction {

	/**
	 * Creates a new instance of ConnectAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public ConnectAction(ConsoleManager manager, long timeout) {
		// Sent as the bare request, because ConnectCommand allows no arguments.
		super(manager, timeout, "connect");
	}
}
