package synovan;

/**
 * A {@link ShellCommand} object represents a command contained in a {@link ShellBase}
 * object.
 *
 */
public abstract class ShellCommand {

	/**
	 * The {@link ShellBase} containing the command.
	 */
	protected final ShellBase shell;

	/**
	 * Instantiate the {@link ShellCommand} with a shell.
	 * @param shell the {@link ShellBase} containing the command
	 */
	public ShellCommand(ShellBase shell) {
		// Commands keep the shell so they can write to its writer and call back into it.
		this.shell = shell;
	}

	/**
	 * Get the {@link String} corresponding to the {@link ShellCommand}.
	 * @return the {@link String} object
	 */
	public abstract String getName();

	/**
	 * Execute the command according to the given arguments.
	 * @param args arguments for the command
	 * @return the exit status of the command
	 */
	public abstract int execute(String[] args);

	/**
	 * Print a short message describing the command and the arguments.
	 */
	public abstract void printHelp();
}
