package synovan;

/**
 * A {@link ShellCommand} enabling to list commands that can be executed on a
 * shell and to get a description of each command.
 *
 */
public final class HelpCommand extends ShellCommand {

	/**
	 * Instantiate the {@link HelpCommand} specifying in which {@link ShellBase}
	 * it is defined.
	 *
	 * @param shell
         * the {@link ShellBase} to be managed by the {@link HelpCommand}
	 */
	public HelpCommand(ShellBase shell) {
		super(shell);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see ShellCommand#getName()
	 */
	@Override
	public final String getName() {
		return "help";
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see ShellCommand#execute(String[])
	 */
	@Override
	public final int execute(String[] arguments) {
		// No argument lists every command, one shows that command's help, and more prints usage
		// and returns -1.
		switch (arguments.length) {
			case 0:
				/* Display all commands */
				this.shell.listCommands();
				break;
			case 1:
				this.shell.showHelp(arguments[0]);
				break;
			default:
				printHelp();
				return -1;
		}
		return 0;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see ShellCommand#printHelp()
	 */
	@Override
	public final void printHelp() {
		this.shell.writer.println("Usage: help [command]");
	}

}
