package synovan;

/**
 * A {@link ShellCommand} asking the device: set the properties of the application and list them.
 *
 */
public final class PropertiesCommand extends DeviceCommand {

	/**
	 * Instantiate the {@link PropertiesCommand}.
	 * @param shell the {@link ShellBase} containing the command
	 * @param action the action performed
	 */
	public PropertiesCommand(ShellBase shell, PropertiesAction action) {
		// Requires at least the application; pairs not in key=value form are passed on unchecked.
		super(shell, action, "properties", "properties <application> [key=value ...]: set the properties of the application and list them", 1, Integer.MAX_VALUE);
	}
}
