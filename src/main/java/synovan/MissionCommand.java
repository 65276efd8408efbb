package synovan;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A {@link ShellCommand} asking the device about a mission: its applications,
 * which of them it holds, its deployment and its start.
 *
 */
public final class MissionCommand extends DeviceCommand {

	/**
	 * The actions, by the word that selects them.
	 */
	private final Map<String, DeviceAction> actions = new HashMap<String, DeviceAction>();

	/**
	 * Instantiate the {@link MissionCommand}.
	 * @param shell the {@link ShellBase} containing the command
	 * @param group the action setting and listing the applications
	 * @param resolve the action telling which applications the device holds
	 * @param deploy the action deploying the mission
	 * @param local the action letting the device start the mission alone
	 * @param start the action starting the mission
	 */
	public MissionCommand(ShellBase shell, MissionGroupAction group, MissionResolveAction resolve, MissionDeployAction deploy, MissionLocalAction local, MissionStartAction start) {
		// Requires at least the subcommand and the mission; the upper limit for subcommands other
		// than group is checked in run.
		super(shell, group, "mission", "mission group <mission> [application ...] | mission resolve|deploy|start|local <mission>:"
				+ " set and list the applications of the mission, tell which the device holds, deploy it, start it, or let the device start it", 2, Integer.MAX_VALUE);
		this.actions.put("group", group);
		this.actions.put("resolve", resolve);
		this.actions.put("deploy", deploy);
		this.actions.put("local", local);
		this.actions.put("start", start);
	}

	/**
	 * Performs the action selected by the first argument with the others.
	 * @see DeviceCommand#run(String[])
	 */
	@Override
	protected int run(String[] arguments) {
		// An unknown subcommand word gives null and prints the help.
		DeviceAction action = this.actions.get(arguments[0]);
		// Only group takes applications; the other subcommands take exactly the mission, e.g.
		// "mission deploy m1" but not "mission deploy m1 m2".
		if (action == null || (arguments.length > 2 && !arguments[0].equals("group"))) {
			printHelp();
			return -1;
		}
		// The subcommand word is dropped because the action's request already contains it, e.g.
		// "mission group m1 a b".
		print(action.perform(Arrays.copyOfRange(arguments, 1, arguments.length)));
		return 0;
	}
}
