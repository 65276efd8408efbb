package synovan;

/**
 * The action that removes an application from the device: the request "uninstall".
 *
 */
public final class UninstallAction extends DeviceAction {

	/**
	 * Creates a new instance of UninstallAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public UninstallAction(ConsoleManager manager, long timeout) {
		// The request word must match the one the device answers to.
		super(manager, timeout, "uninstall");
	}
}
