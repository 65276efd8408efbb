package synovan;

/**
 * The action that grants permissions to an application and lists them: the request "security".
 *
 */
public final class SecurityAction extends DeviceAction {

	/**
	 * Creates a new instance of SecurityAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public SecurityAction(ConsoleManager manager, long timeout) {
		// Followed by the application and its permissions, e.g. "security app p1 p2".
		super(manager, timeout, "security");
	}
}
