package synovan;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * This interface represents a console input, to which a console output is
 * associated.
 *
 */
public interface ConsoleInput extends ConsoleOutput {

	/**
	 * Provides the target of the console.
	 * @return the target.
	 */
	String getTarget();

	/**
	 * Reads the next line of this input.
	 *
	 * @return the line read
	 * @throws IOException
	 */
	String readLine() throws IOException;

	/**
	 * Reads an int in this input.
	 *
	 * @return the int read
	 */
	int readInt() throws IOException;

	/**
	 * Reads a boolean in this input.
	 *
	 * @return the boolean read
	 */
	boolean readBoolean() throws IOException;

	/**
	 * Provides the input stream associated to this console.
	 *
	 * @return the underlying input stream
	 */
	InputStream getInputStream() throws IOException;

	/**
	 * Reads an object from the input.
	 *
	 * @return Object.
	 * @throws IOException
	 */
	Object readObject() throws IOException;

	/**
	 * Flushes the current input.
	 *
	 */
	void flushInput() throws IOException;

	/**
	 * Reads a list from the input.
	 *
	 * @return List.
	 * @throws IOException
	 */
	List<Object> readList() throws IOException;

	/**
	 * Indicates that the console and its associated I/O streams are no longer
	 * necessary and must be released.
	 */
	void close();
}
