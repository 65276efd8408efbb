package synovan;

/**
 * The action that starts the applications of a deployed mission: the request "mission start".
 *
 */
public final class MissionStartAction extends DeviceAction {

	/**
	 * Creates a new instance of MissionStartAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public MissionStartAction(ConsoleManager manager, long timeout) {
		// Reached through MissionCommand, with exactly the mission as its word.
		super(manager, timeout, "mission start");
	}
}
