package synovan;

import java.io.IOException;

/**
 * A {@link ShellCommand} enabling to leave a shell.
 *
 */
public final class ExitCommand extends ShellCommand {

	/**
	 * Whether to require confirmation to leave the shell.
	 */
	private final boolean confirm;

	/**
	 * Instantiate an {@link ExitCommand} that does not ask for confirmation.
	 * @param shell the {@link ShellBase} to be managed by the {@link ExitCommand}
	 */
	public ExitCommand(ShellBase shell) {
		// Exit never asks for confirmation; the confirm branch in execute is not reached.
		this(shell, false);
	}

	/**
	 * Instantiate an {@link ExitCommand}; confirmation is always disabled.
	 * @param shell the {@link ShellBase} to be managed by the {@link ExitCommand}
	 * @param confirm ignored
	 */
	private ExitCommand(ShellBase shell, boolean confirm) {
		super(shell);
		this.confirm = false;
	}

	/**
	 * {@inheritDoc}
	 * @see ShellCommand#getName()
	 */
	@Override
	public final String getName() {
		return "exit";
	}

	/**
	 * {@inheritDoc}
	 * @see ShellCommand#execute(String[])
	 */
	@Override
	public final int execute(String[] arguments) {
		/* Needs reader */
		if (this.confirm) {
			this.shell.writer.println("Are you sure? (y/N)");
			try {
				String r = this.shell.reader.readLine();
				// test if the user next input isn't null
				if (null == r) {
					// End of input while confirming closes the shell with status 1.
					this.shell.close();
					return 1;
				} else if (r.toLowerCase().equals("y")) {
					this.shell.close();
				}
			} catch (IOException e) {
				/* Prevent crash */
				this.shell.close();
				return 1;
			}
		} else {
			// Closing only ends the command loop; the prompt loop checks the flag on its next
			// turn.
			this.shell.close();
		}
		return 0;
	}

	/**
	 * {@inheritDoc}
	 * @see ShellCommand#printHelp()
	 */
	@Override
	public final void printHelp() {
		this.shell.writer.println("exit: end the session");
	}

}
