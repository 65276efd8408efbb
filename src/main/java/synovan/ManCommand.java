package synovan;

/**
 * A {@link ShellCommand} enabling to get more information about a command given
 * in argument.
 *
 */
public final class ManCommand extends ShellCommand {

	/**
	 * Instantiate the {@link ManCommand} specifying in which
         * {@link ShellBase} it is defined.
	 *
	 * @param shell the {@link ShellBase} to be managed by the {@link ManCommand}
	 */
	public ManCommand(ShellBase shell) {
		super(shell);
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see synovan.ShellCommand#getName()
	 */
	@Override
	public final String getName() {
		return "man";
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see synovan.ShellCommand#execute(String[])
	 */
	@Override
	public final int execute(String[] args) {
		// Only the first argument is used; any others are ignored.
		if (args.length == 0) {
			this.printHelp();
		} else {
			this.shell.showManual(args[0]);
		}
		return 0;
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see synovan.ShellCommand#printHelp()
	 */
	@Override
	public final void printHelp() {
		this.shell.writer.println("man: give information about the given command");
	}

}
