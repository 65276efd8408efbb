package synovan;

/**
 * The action that sets and lists the applications of a mission: the request "mission group".
 *
 */
public final class MissionGroupAction extends DeviceAction {

	/**
	 * Creates a new instance of MissionGroupAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public MissionGroupAction(ConsoleManager manager, long timeout) {
		// Followed by the mission and its applications, e.g. "mission group m1 a b".
		super(manager, timeout, "mission group");
	}
}
