package synovan;

/**
 * A {@link ShellCommand} asking the device: describe the device.
 *
 */
public final class StatusCommand extends DeviceCommand {

	/**
	 * Instantiate the {@link StatusCommand}.
	 * @param shell the {@link ShellBase} containing the command
	 * @param action the action performed
	 */
	public StatusCommand(ShellBase shell, StatusAction action) {
		// Zero and zero: status accepts no arguments at all.
		super(shell, action, "status", "status: describe the device", 0, 0);
	}
}
