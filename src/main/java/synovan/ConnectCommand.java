package synovan;

/**
 * A {@link ShellCommand} asking the device: connect to the device.
 *
 */
public final class ConnectCommand extends DeviceCommand {

	/**
	 * Instantiate the {@link ConnectCommand}.
	 * @param shell the {@link ShellBase} containing the command
	 * @param action the action performed
	 */
	public ConnectCommand(ShellBase shell, ConnectAction action) {
		// Zero to zero arguments: any argument prints the help and returns -1.
		super(shell, action, "connect", "connect: connect to the device", 0, 0);
	}
}
