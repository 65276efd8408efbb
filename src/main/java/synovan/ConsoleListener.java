package synovan;

/**
 * This interface is told each line a console reads.
 *
 */
public interface ConsoleListener {

	/**
	 * A line is read.
	 * @param line the line
	 */
	void received(String line);
}
