package synovan;

/**
 * A {@link ShellCommand} setting the store of the device; the words not given come
 * from the "-storeURL", "-storeUsername" and "-storePassword" options.
 *
 */
public final class StoreCommand extends DeviceCommand {

	/**
	 * Instantiate the {@link StoreCommand}.
	 * @param shell the {@link AdminShell} containing the command
	 * @param configurator the action setting the store
	 */
	public StoreCommand(AdminShell shell, StoreConfigurator configurator) {
		// Up to three arguments; run relies on this limit, because more would overflow its
		// three-slot array.
		super(shell, configurator, "store", "store [url [user [password]]]: set the store of the device", 0, 3);
	}

	/**
	 * Sends the url, the user and the password, "-" for an unset user or password.
	 * @see DeviceCommand#run(String[])
	 */
	@Override
	protected int run(String[] arguments) {
		ConsoleOptions options = (ConsoleOptions) ((AdminShell) this.shell).getOptions();
		String[] words = { options.getStoreURL(), options.getStoreUsername(), options.getStorePassword() };
		// Given words replace the defaults from the front: url first, then user, then password.
		System.arraycopy(arguments, 0, words, 0, arguments.length);
		// Only the URL is required; with neither an argument nor -storeURL nothing is sent and the
		// command returns -1.
		if (words[0] == null) {
			this.shell.writer.println("store: no store URL");
			return -1;
		}
		// "-" fills an unset user or password so the request always carries all three values.
		for (int i = 1; i < words.length; i++) {
			if (words[i] == null) {
				words[i] = "-";
			}
		}
		return super.run(words);
	}
}
