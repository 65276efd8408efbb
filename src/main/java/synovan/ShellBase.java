package synovan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * A {@link ShellBase} object enables to get {@link ShellCommand} written by the user and execute
 * it in the form of a shell.
 *
 */
public abstract class ShellBase implements Runnable {

    /**
     * A {@link BufferedReader} to listen to user inputs.
     *
     */
    public BufferedReader reader;

    /**
     * A {@link PrintStream} to send responses to the user.
     *
     */
    public PrintStream writer;

    /**
     * The {@link String} that is prompt at the beginning of the shell.
     */
    private String prompt = "$";

    /**
     * The {@link HashMap} containing the {@link ShellCommand} registered in this {@link ShellBase}.
     */
    private final HashMap<String, ShellCommand> commands;

    /**
     * A flag to close the shell when it's <code>false</code>.
     */
    protected boolean running = true;

    /**
     * Instantiate the {@link ShellBase} object with the default commands
     * ({@link ExitCommand}, {@link HelpCommand}, {@link ManCommand},
     * {@link WelcomeCommand}). Other commands may be added with
     * {@link ShellBase#register(ShellCommand)}. The reader and the writer
     * have to be set by the inheritors.
     *
     */
    protected ShellBase() {
        // Default commands are registered first, so later commands cannot reuse their names.
        this.commands = new HashMap<String, ShellCommand>();
        this.register(new ExitCommand(this));
        this.register(new HelpCommand(this));
        this.register(new ManCommand(this));
        this.register(new WelcomeCommand(this));
    }

    /**
     * Wait for user inputs and execute the corresponding commands.
     */
    @Override
    public void run() {
        String given;
        try {
            while (this.running) {

                // write prompt
                this.writer.println(this.prompt);

                // wait for user input
                given = this.reader.readLine();

                // End of input closes the shell and leaves the loop.
                if (null == given) {
                    this.close();
                    break;
                } else if (given.equals("")) {
                    continue;
                }

                // split the line into the command name and its arguments
                StringTokenizer tokenizer = new StringTokenizer(given);
                // A line of only whitespace has no tokens and is skipped without a message.
                if (tokenizer.countTokens() != 0) {
                    String name = tokenizer.nextToken();
                    // The first token is the command name; the rest are its arguments, split on
                    // whitespace.
                    String[] arguments = new String[tokenizer.countTokens()];
                    int i = 0;
                    while (tokenizer.hasMoreTokens()) {
                        arguments[i] = tokenizer.nextToken();
                        i++;
                    }
                    if (this.commands.containsKey(name)) {
                        // The returned exit status is ignored.
                        this.commands.get(name).execute(arguments);
                    } else {
                        this.writer.println("No such command: " + name);
                    }
                }
            }
        } catch (IOException io) {
            // A read failure closes the shell rather than passing the error on.
            this.close();
        }
    }

    /**
     * Stop running the {@link ShellBase}.
     */
    public abstract void close();

    /**
     * Add a {@link ShellCommand} to the shell. If the name has already been
     * registered, an {@link IllegalArgumentException} is thrown.
     *
     * @param command the {@link ShellCommand} to add
     */
    public final void register(ShellCommand command) {
        if (this.commands.containsKey(command.getName())) {
            // A duplicate name fails here, before the map is changed.
            throw new IllegalArgumentException();
        }
        this.commands.put(command.getName(), command);
    }

    /**
     * Print a list of commands available in the shell using
     * {@link ShellBase#writer}.
     */
    public final void listCommands() {
        // Print bullets
        this.writer.println("*** List of available commands ***");
        // Get commands
        Set<String> key = this.commands.keySet();
        // The names are sorted so the list order does not depend on the hash map.
        String[] list = key.toArray(new String[key.size()]);
        // Alphabetic order
        java.util.Arrays.sort(list);
        // Display
        for (String name : list) {
            this.writer.println(name);
        }
    }

    /**
     * Prints the help of the given command for the help command.
     *
     * @param command the name of the command
     */
    public final void showHelp(String command) {
        if (this.commands.containsKey(command)) {
            this.commands.get(command).printHelp();
        } else {
            this.writer.println("help: No such command: " + command);
        }
    }

    /**
     * Prints the help of the given command for the man command.
     *
     * @param command the name of the command
     */
    public final void showManual(String command) {
        if (this.commands.containsKey(command)) {
            this.commands.get(command).printHelp();
        } else {
            this.writer.println("man: No such command: " + command);
        }
    }

    /**
     * Print the welcome message of the shell using {@link ShellBase#writer}.
     */
    public abstract void printWelcome();

}
