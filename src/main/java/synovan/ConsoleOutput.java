package synovan;

import java.io.InputStream;

/**
 * This interface represents a console output.
 *
 */
public interface ConsoleOutput {

	/**
	 * Prints a single string in this console.
	 * @param text the text
	 */
	void print(String text);

	/**
	 * Prints a single string as a new line in this console.
	 * @param line the line
	 */
	void println(String line);

	/**
	 * Sets the exit code of this console.
	 *
	 * @param code the code
	 */
	void setExitCode(int code);

	/**
	 * Sets the echo flag of this console output.
	 *
	 * @param echo the echo flag
	 */
	void setEcho(boolean echo);

	/**
	 * Transmits output of a stream to this console.
	 * @param progOut the stream which is the output of a program
	 * @deprecated use {@link #pipeFromStream(InputStream)}
	 */
	@Deprecated
	void pipeFrom(InputStream progOut);

	/**
	 * Transmits output of a stream to this console.
	 * @param progOut the stream which is the output of a program
	 */
	void pipeFromStream(InputStream progOut);

	/**
	 * Flushes this output.
	 */
	void flush();
}
