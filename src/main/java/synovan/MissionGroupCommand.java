package synovan;

/**
 * A {@link ShellCommand} asking the device: set the applications of the mission and list them.
 *
 */
public final class MissionGroupCommand extends DeviceCommand {

	/**
	 * Instantiate the {@link MissionGroupCommand}.
	 * @param shell the {@link ShellBase} containing the command
	 * @param action the action performed
	 */
	public MissionGroupCommand(ShellBase shell, MissionGroupAction action) {
		// Requires at least the mission; any number of applications may follow, sent as words of
		// "mission group".
		super(shell, action, "missiongroup", "missiongroup <mission> [application ...]: set the applications of the mission and list them", 1, Integer.MAX_VALUE);
	}
}
