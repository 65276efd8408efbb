package synovan;

/**
 * A {@link ShellCommand} asking the device: list the applications of the device and their states.
 *
 */
public final class ListCommand extends DeviceCommand {

	/**
	 * Instantiate the {@link ListCommand}.
	 * @param shell the {@link ShellBase} containing the command
	 * @param action the action performed
	 */
	public ListCommand(ShellBase shell, ListAction action) {
		// No arguments are allowed; any argument prints the help and fails with -1.
		super(shell, action, "list", "list: list the applications of the device and their states", 0, 0);
	}
}
