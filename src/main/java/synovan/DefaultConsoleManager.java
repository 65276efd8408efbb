package synovan;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implementation of the {@link ConsoleManager} reading each console on a thread
 * of its own and telling every {@link ConsoleListener} the lines read.
 *
 */
public final class DefaultConsoleManager implements ConsoleManager {

	/**
	 * The opened consoles.
	 */
	private final List<ConsoleInput> consoles = new CopyOnWriteArrayList<ConsoleInput>();

	/**
	 * The listeners told each line read.
	 */
	private final List<ConsoleListener> listeners = new CopyOnWriteArrayList<ConsoleListener>();

	/**
	 * True once this manager is closed.
	 */
	private volatile boolean closed;

	@Override
	public Collection<? extends ConsoleOutput> getOutputs() {
		// The live list is returned; its iterators work on a snapshot, so consoles opened or
		// dropped meanwhile do not disturb a send.
		return this.consoles;
	}

	@Override
	public void addListener(ConsoleListener listener) {
		this.listeners.add(listener);
	}

	/**
	 * Starts reading the console on a daemon thread named after the information, then
	 * signals the listener.
	 */
	@Override
	public void open(ConsoleInput connection, String info, SessionListener listener) {
		// The console is listed before its reader starts, so a failing read can remove it.
		this.consoles.add(connection);
		Thread reader = new Thread(() -> read(connection, listener), info);
		// A daemon thread, so a reader blocked in readLine does not keep the JVM running.
		reader.setDaemon(true);
		reader.start();
		// The listener is signalled right after the thread starts, not after the first line is
		// read.
		listener.signal();
	}

	/**
	 * Tells the listeners each line of the console up to its end; a read that fails drops the
	 * console and tells the session listener to resume.
	 */
	private void read(ConsoleInput connection, SessionListener listener) {
		try {
			String line;
			while ((line = connection.readLine()) != null) {
				for (ConsoleListener consoleListener : this.listeners) {
					consoleListener.received(line);
				}
			}
		} catch (IOException e) {
			// After close, a failing read neither removes the console nor resumes the session.
			if (!this.closed) {
				this.consoles.remove(connection);
				connection.close();
				listener.resume();
			}
		}
	}

	@Override
	public void close() {
		// Set before the consoles are closed, so their failing readers see it and skip resume.
		this.closed = true;
		for (ConsoleInput console : this.consoles) {
			console.close();
		}
	}
}
