package synovan;

/**
 * The action that sets and lists the properties of an application: the request "properties".
 *
 */
public final class PropertiesAction extends DeviceAction {

	/**
	 * Creates a new instance of PropertiesAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public PropertiesAction(ConsoleManager manager, long timeout) {
		// Words follow unchanged, e.g. "properties app k=v"; no key=value check is made here.
		super(manager, timeout, "properties");
	}
}
