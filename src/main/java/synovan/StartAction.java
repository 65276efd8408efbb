package synovan;

/**
 * The action that starts an application: the request "start".
 *
 */
public final class StartAction extends DeviceAction {

	/**
	 * Creates a new instance of StartAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public StartAction(ConsoleManager manager, long timeout) {
		// Any words given to perform follow "start", separated by spaces.
		super(manager, timeout, "start");
	}
}
