package synovan;

import java.util.List;

/**
 * Base of the {@link ShellCommand}s asking the device: checks the number of
 * arguments, performs the action and prints its answer, or the error.
 *
 */
public abstract class DeviceCommand extends ShellCommand {

	/**
	 * The action performed with the arguments.
	 */
	private final DeviceAction action;

	/**
	 * The name of the command.
	 */
	private final String name;

	/**
	 * The help of the command.
	 */
	private final String help;

	/**
	 * The fewest arguments.
	 */
	private final int minimum;

	/**
	 * The most arguments.
	 */
	private final int maximum;

	/**
	 * Instantiate the command.
	 * @param shell the {@link ShellBase} containing the command
	 * @param action the action performed with the arguments
	 * @param name the name of the command
	 * @param help the help of the command
	 * @param minimum the fewest arguments
	 * @param maximum the most arguments
	 */
	protected DeviceCommand(ShellBase shell, DeviceAction action, String name, String help, int minimum, int maximum) {
		super(shell);
		this.action = action;
		this.name = name;
		this.help = help;
		this.minimum = minimum;
		this.maximum = maximum;
	}

	/**
	 * {@inheritDoc}
	 * @see ShellCommand#getName()
	 */
	@Override
	public final String getName() {
		return this.name;
	}

	/**
	 * {@inheritDoc}
	 * @see ShellCommand#execute(String[])
	 */
	@Override
	public final int execute(String[] arguments) {
		// Both bounds are inclusive; Integer.MAX_VALUE as maximum means there is no upper limit.
		if (arguments.length < this.minimum || arguments.length > this.maximum) {
			printHelp();
			// -1 is the failure status for a wrong count, the same as for a device error.
			return -1;
		}
		try {
			// Only ConsoleException is caught and printed; other runtime exceptions pass through.
			return run(arguments);
		} catch (ConsoleException e) {
			// Printed as name and text, e.g. "info: busy" for the reply "error busy".
			this.shell.writer.println(this.name + ": " + e.getMessage());
			return -1;
		}
	}

	/**
	 * Performs the action with the arguments and prints its answer.
	 * @param arguments the arguments, as many as allowed
	 * @return the exit status of the command
	 */
	protected int run(String[] arguments) {
		// The arguments become the words after the request, e.g. "info app".
		print(this.action.perform(arguments));
		return 0;
	}

	/**
	 * Prints the lines of an answer.
	 * @param lines the lines
	 */
	protected final void print(List<String> lines) {
		for (String line : lines) {
			this.shell.writer.println(line);
		}
	}

	/**
	 * {@inheritDoc}
	 * @see ShellCommand#printHelp()
	 */
	@Override
	public final void printHelp() {
		this.shell.writer.println(this.help);
	}
}
