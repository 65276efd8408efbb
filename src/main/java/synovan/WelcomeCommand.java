package synovan;

/**
 * A {@link ShellCommand} allowing the display of the welcome message.
 * 
 * 
 */
public final class WelcomeCommand extends ShellCommand {

    /**
     * Instantiate a {@link WelcomeCommand}.
     * 
     * @param shell the {@link ShellBase} to be managed by this command.
     */
    public WelcomeCommand(ShellBase shell) {
        super(shell);
    }

    /**
     * {@inheritDoc}
     * 
     * @see ShellCommand#getName()
     */
    @Override
    public final String getName() {
        return "welcome";
    }

    /**
     * {@inheritDoc}
     * 
     * @see ShellCommand#execute(String[])
     */
    @Override
    public final int execute(String[] arguments) {
        // Takes no arguments; any given are ignored.
        this.shell.printWelcome();
        return 0;
    }

    /**
     * {@inheritDoc}
     * 
     * @see ShellCommand#printHelp()
     */
    @Override
    public final void printHelp() {
        this.shell.writer.println("welcome: display the welcome message of the shell");
    }
}
