package synovan;

/**
 * A {@link ShellCommand} asking the device: grant the permissions to the application and list them.
 *
 */
public final class SecurityCommand extends DeviceCommand {

	/**
	 * Instantiate the {@link SecurityCommand}.
	 * @param shell the {@link ShellBase} containing the command
	 * @param action the action performed
	 */
	public SecurityCommand(ShellBase shell, SecurityAction action) {
		// Requires at least the application; the permissions after it are optional and passed on
		// as words.
		super(shell, action, "security", "security <application> [permission ...]: grant the permissions to the application and list them", 1, Integer.MAX_VALUE);
	}
}
