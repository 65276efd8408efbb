package synovan;

/**
 * The action that asks the device to check an application against its CRC32: the request "check".
 *
 */
public final class InstallCheckAction extends DeviceAction {

	/**
	 * Creates a new instance of InstallCheckAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public InstallCheckAction(ConsoleManager manager, long timeout) {
		// InstallCommand sends the name and then the CRC32 value in decimal after "check".
		super(manager, timeout, "check");
	}
}
