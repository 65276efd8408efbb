package synovan;

/**
 * The action that sets the store the device uses: the request "store".
 *
 */
public final class StoreConfigurator extends DeviceAction {

	/**
	 * Creates a new instance of StoreConfigurator.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public StoreConfigurator(ConsoleManager manager, long timeout) {
		// StoreCommand sends this request with a URL, and "-" for an unset user or password.
		super(manager, timeout, "store");
	}
}
