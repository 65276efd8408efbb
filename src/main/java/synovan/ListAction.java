package synovan;

/**
 * The action that lists the applications of the device: the request "list".
 *
 */
public final class ListAction extends DeviceAction {

	/**
	 * Creates a new instance of ListAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public ListAction(ConsoleManager manager, long timeout) {
		// Sent as the bare request, because ListCommand allows no arguments.
		super(manager, timeout, "list");
	}
}
