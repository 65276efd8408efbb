package synovan;

/**
 * The action that starts a mission on the device alone: the request "mission local",
 * to which no reply is awaited.
 *
 */
public final class MissionLocalAction extends DeviceAction {

	/**
	 * Creates a new instance of MissionLocalAction.
	 * @param manager the manager of the console
	 */
	public MissionLocalAction(ConsoleManager manager) {
		// Timeout 0: send returns an empty answer without waiting for the device.
		super(manager, 0, "mission local");
	}
}
