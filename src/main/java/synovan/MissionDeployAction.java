package synovan;

/**
 * The action that deploys a mission: the request "mission deploy".
 *
 */
public final class MissionDeployAction extends DeviceAction {

	/**
	 * Creates a new instance of MissionDeployAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public MissionDeployAction(ConsoleManager manager, long timeout) {
		// MissionCommand passes the mission as the only word after this request.
		super(manager, timeout, "mission deploy");
	}
}
