package synovan;

/**
 * The action that describes an application: the request "info".
 *
 */
public final class InfoAction extends DeviceAction {

	/**
	 * Creates a new instance of InfoAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public InfoAction(ConsoleManager manager, long timeout) {
		// InfoCommand passes exactly one word, the application, after "info".
		super(manager, timeout, "info");
	}
}
