package synovan;

/**
 * A {@link ShellCommand} asking the device: stop the application.
 *
 */
public final class StopCommand extends DeviceCommand {

	/**
	 * Instantiate the {@link StopCommand}.
	 * @param shell the {@link ShellBase} containing the command
	 * @param action the action performed
	 */
	public StopCommand(ShellBase shell, StopAction action) {
		// Exactly one argument; a bare "stop" prints this usage text instead of sending a request.
		super(shell, action, "stop", "stop <application>: stop the application", 1, 1);
	}
}
