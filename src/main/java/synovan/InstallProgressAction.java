package synovan;

/**
 * The action that asks how much of an application the device holds, in percent: the request "progress".
 *
 */
public final class InstallProgressAction extends DeviceAction {

	/**
	 * Creates a new instance of InstallProgressAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public InstallProgressAction(ConsoleManager manager, long timeout) {
		// InstallCommand reads the first answer line as an integer percent.
		super(manager, timeout, "progress");
	}
}
