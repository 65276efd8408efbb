package synovan;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * Base implementation for the console products.
 * 
 * 
 */
public abstract class ConsoleProduct extends com.fenreren.product.Product {

	/**
	 * The shell to be used by the console.
	 */
	private AdminShell shell;

	/**
	 * The opened connection.
	 */
	private ConsoleInput connection;

	/**
	 * The manager of the console.
	 */
	private ConsoleManager monitor;

	/**
	 * Creates a new instance of ConsoleProduct.
	 */
	public ConsoleProduct() {
		super();
	}

	/**
	 * Execution of the product.
	 */
	@Override
	public final void runProduct() {
		LogManager logManager = LogManager.getLogManager();
		// The logging setup is reset and the global logger turned off, so library logs do not mix
		// with the shell output.
		logManager.reset();
		Logger globalLogger = Logger.getLogger(Logger.GLOBAL_LOGGER_NAME);
		globalLogger.setLevel(Level.OFF);

		ConsoleOptions opt = (ConsoleOptions) getOptions();
		// The console always runs interactive, whatever the options said.
		opt.interactive = true;
		this.monitor = new DefaultConsoleManager();

		// create the shell
		this.shell = new AdminShell(this);

		// register actions
		long timeout = opt.getTimeout();
		this.shell.register(new ConnectCommand(this.shell, new ConnectAction(this.monitor, timeout)));
		// Progress is polled with a fixed one-second timeout, while the other install steps use
		// the configured one.
		this.shell.register(new InstallCommand(this.shell, new InstallAction(this.monitor, timeout), new InstallProgressAction(this.monitor, 1000L), new InstallCheckAction(this.monitor, timeout)));
		this.shell.register(new UninstallCommand(this.shell, new UninstallAction(this.monitor, timeout)));
		this.shell.register(new StoreCommand(this.shell, new StoreConfigurator(this.monitor, timeout)));
		this.shell.register(new SecurityCommand(this.shell, new SecurityAction(this.monitor, timeout)));
		this.shell.register(new StartCommand(this.shell, new StartAction(this.monitor, timeout)));
		this.shell.register(new StopCommand(this.shell, new StopAction(this.monitor, timeout)));
		this.shell.register(new ListCommand(this.shell, new ListAction(this.monitor, timeout)));
		this.shell.register(new InfoCommand(this.shell, new InfoAction(this.monitor, timeout)));
		this.shell.register(new PropertiesCommand(this.shell, new PropertiesAction(this.monitor, timeout)));
		this.shell.register(new StatusCommand(this.shell, new StatusAction(this.monitor, timeout)));
		// One group action is shared by the mission and mission group commands.
		MissionGroupAction missiongroup = new MissionGroupAction(this.monitor, timeout);
		this.shell.register(new MissionCommand(this.shell, missiongroup, new MissionResolveAction(this.monitor, timeout), new MissionDeployAction(this.monitor, timeout), new MissionLocalAction(this.monitor), new MissionStartAction(this.monitor, timeout)));
		this.shell.register(new MissionGroupCommand(this.shell, missiongroup));

		// run the shell
		this.shell.run();
	}

	/**
	 * Opens the connection defined by the options and attaches it to the
	 * console manager.
	 * @param listener the listener
	 * @return <code>true</code> if the connection has been opened, <code>false</code> otherwise
	 */
	final boolean open(SessionListener listener) {
		ConsoleOptions opt = (ConsoleOptions) getOptions();
		try {
			this.connection = opt.openConnection();
		} catch (IOException io) {
			ConnectionMessages message = new ConnectionMessages();
			// Code 1 is the connection message used when opening fails; the error text is its
			// argument.
			message.code = 1;
			message.args = new String[] { io.getMessage() };
			this.console.report(null, null, message);
			return false;
		}

		// Only reached after a successful open; the listener is told when the session ends.
		this.monitor.open(this.connection, "AdminConsole", listener);
		return true;
	}

	/**
	 * Closes the console manager.
	 */
	public final void closeConsole() {
		this.monitor.close();
	}

}
