package synovan;

/**
 * A {@link ShellCommand} asking the device: describe the application.
 *
 */
public final class InfoCommand extends DeviceCommand {

	/**
	 * Instantiate the {@link InfoCommand}.
	 * @param shell the {@link ShellBase} containing the command
	 * @param action the action performed
	 */
	public InfoCommand(ShellBase shell, InfoAction action) {
		// Exactly one argument, the application; any other count prints the help.
		super(shell, action, "info", "info <application>: describe the application", 1, 1);
	}
}
