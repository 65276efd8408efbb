package synovan;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the actions: sends one request to the device through every output of the
 * console manager, and gathers its reply, the lines read up to an empty one.
 * The first line of a reply is <code>ok</code>, the others are the answer, or
 * <code>error &lt;text&gt;</code>.
 *
 */
public abstract class DeviceAction implements ConsoleListener {

	/**
	 * The manager of the console.
	 */
	private final ConsoleManager manager;

	/**
	 * The longest wait for a reply, in milliseconds; 0 when no reply is awaited.
	 */
	private final long timeout;

	/**
	 * The first words of the requests of this action.
	 */
	private final String request;

	/**
	 * The lines of the pending reply; null when no request waits.
	 */
	private List<String> reply;

	/**
	 * True once the pending reply is complete.
	 */
	private boolean complete;

	/**
	 * Creates the action and registers it with the console manager.
	 * @param manager the manager of the console
	 * @param timeout the longest wait for a reply, in milliseconds; 0 when none is awaited
	 * @param request the first words of the requests
	 */
	protected DeviceAction(ConsoleManager manager, long timeout, String request) {
		this.manager = manager;
		this.timeout = timeout;
		this.request = request;
		// Registered for the life of the manager: every line any console reads reaches this
		// action.
		manager.addListener(this);
	}

	/**
	 * Sends the request followed by the given words.
	 * @param words the words
	 * @return the lines of the answer
	 * @throws ConsoleException with the text of an error, or when no answer comes in time
	 */
	public List<String> perform(String... words) {
		// With no words, the inner join is empty and trim drops the trailing space: "list", not
		// "list ". For example, "info" with ["app"] gives "info app".
		return send(String.join(" ", this.request, String.join(" ", words)).trim(), null);
	}

	/**
	 * Sends a request line, followed by the bytes of the data file when not null.
	 * @param line the request line
	 * @param data the file to send, or null
	 * @return the lines of the answer
	 * @throws ConsoleException with the text of an error, or when no answer comes in time
	 */
	protected final synchronized List<String> send(String line, File data) {
		// A fresh list opens the window in which received keeps lines.
		this.reply = new ArrayList<String>();
		this.complete = false;
		for (ConsoleOutput output : this.manager.getOutputs()) {
			output.println(line);
			if (data != null) {
				try (InputStream in = new FileInputStream(data)) {
					output.pipeFromStream(in);
				} catch (IOException e) {
					// The IOException is wrapped so that callers only have to handle
					// ConsoleException.
					throw new ConsoleException(e.getMessage(), e);
				}
			}
			output.flush();
		}
		// No reply is awaited: the window closes at once, later lines are dropped, and the answer
		// is empty.
		if (this.timeout == 0) {
			this.reply = null;
			return new ArrayList<String>();
		}
		// Deadline example: timeout 2000 at time 10000 gives end 12000. After any wakeup, waiting
		// resumes with only the time left.
		long end = System.currentTimeMillis() + this.timeout;
		long left;
		try {
			while (!this.complete && (left = end - System.currentTimeMillis()) > 0) {
				// wait releases the monitor so that received, which is also synchronized, can add
				// lines.
				wait(left);
			}
		} catch (InterruptedException e) {
			// An interrupt ends the wait early; the flag is restored and the incomplete reply is
			// then reported as a timeout.
			Thread.currentThread().interrupt();
		}
		List<String> lines = this.reply;
		// The window is closed before either throwing or returning.
		this.reply = null;
		if (!this.complete) {
			ConnectionMessages message = new ConnectionMessages();
			message.args = new String[] { String.valueOf(this.timeout) };
			throw new ConsoleException(message.formatMessage(), message);
		}
		// A complete reply has at least one line, because an empty line completes only a nonempty
		// reply.
		String first = lines.remove(0);
		if (!first.equals("ok")) {
			// For example, "error busy" gives the message "busy"; any other first line is kept
			// whole.
			throw new ConsoleException(first.replaceFirst("^error ", ""), null);
		}
		return lines;
	}

	/**
	 * Gathers the lines of the pending reply; lines that come while no request waits are
	 * dropped.
	 */
	@Override
	public final synchronized void received(String line) {
		// Lines that come outside a pending request, or after its reply is complete, are ignored.
		if (this.reply == null || this.complete) {
			return;
		}
		if (!line.isEmpty()) {
			this.reply.add(line);
		} else if (!this.reply.isEmpty()) {
			this.complete = true;
			notifyAll();
		}
	}
}
