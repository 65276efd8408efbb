package synovan;

/**
 * The action that tells which applications of a mission the device holds: the request "mission resolve".
 *
 */
public final class MissionResolveAction extends DeviceAction {

	/**
	 * Creates a new instance of MissionResolveAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public MissionResolveAction(ConsoleManager manager, long timeout) {
		// MissionCommand passes only the mission after this two-word request.
		super(manager, timeout, "mission resolve");
	}
}
