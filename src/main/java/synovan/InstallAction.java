package synovan;

import java.io.File;
import java.util.List;

/**
 * The action that sends an application to the device: the request
 * "install &lt;name&gt; &lt;size&gt;" followed by the bytes of its file.
 *
 */
public final class InstallAction extends DeviceAction {

	/**
	 * Creates a new instance of InstallAction.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds
	 */
	public InstallAction(ConsoleManager manager, long timeout) {
		super(manager, timeout, "install");
	}

	/**
	 * Sends the file of an application.
	 * @param name the name of the application
	 * @param file its file
	 * @return the lines of the answer
	 */
	public List<String> perform(String name, File file) {
		// For example, "install demo 2048" for a 2048-byte file: the size in the line is the file
		// length, and the file's bytes follow.
		return send("install " + name + " " + file.length(), file);
	}
}
