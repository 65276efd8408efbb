package synovan;

/**
 * The action that stops an application: the request "stop".
 *
 */
public final class StopAction extends DeviceAction {

	/**
	 * Creates a new instance of StopAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public StopAction(ConsoleManager manager, long timeout) {
		// Same request pattern as StartAction, with the word "stop".
		super(manager, timeout, "stop");
	}
}
