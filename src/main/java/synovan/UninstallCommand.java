package synovan;

/**
 * A {@link ShellCommand} asking the device: remove the application from the device.
 *
 */
public final class UninstallCommand extends DeviceCommand {

	/**
	 * Instantiate the {@link UninstallCommand}.
	 * @param shell the {@link ShellBase} containing the command
	 * @param action the action performed
	 */
	public UninstallCommand(ShellBase shell, UninstallAction action) {
		// Exactly one argument, the name of the application to remove.
		super(shell, action, "uninstall", "uninstall <application>: remove the application from the device", 1, 1);
	}
}
