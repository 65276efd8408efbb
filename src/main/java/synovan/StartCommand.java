package synovan;

/**
 * A {@link ShellCommand} asking the device: start the application.
 *
 */
public final class StartCommand extends DeviceCommand {

	/**
	 * Instantiate the {@link StartCommand}.
	 * @param shell the {@link ShellBase} containing the command
	 * @param action the action performed
	 */
	public StartCommand(ShellBase shell, StartAction action) {
		// The last two numbers are the least and most argument counts: exactly one, the
		// application name, as the usage text says.
		super(shell, action, "start", "start <application>: start the application", 1, 1);
	}
}
