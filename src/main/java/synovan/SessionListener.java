package synovan;

/**
 * This interface is told about the session of a console.
 *
 */
public interface SessionListener {

	/**
	 * The session is opened.
	 */
	void signal();

	/**
	 * The session is broken and has to be opened again.
	 */
	void resume();
}
