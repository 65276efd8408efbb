package synovan;

import java.util.Collection;

/**
 * This interface represents a console offering operations on console.
 *
 */
public interface ConsoleManager {

	/**
	 * Provides all consoles outputs managed by this console.
	 * @return all the consoles outputs
	 */
	Collection<? extends ConsoleOutput> getOutputs();

	/**
	 * Adds a listener to the {@link ConsoleManager}.
	 * @param listener the listener
	 */
	void addListener(ConsoleListener listener);

	/**
	 * Opens a console from a {@link ConsoleInput}.
	 * @param connection the input console
	 * @param info the informations related to the new console
	 * @param listener the listener
	 */
	void open(ConsoleInput connection, String info, SessionListener listener);

	/**
	 * Closes this console.
	 */
	void close();
}
