package synovan;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation of a <code>ConsoleInput</code> reading lines from an input
 * stream and writing to an output stream.
 *
 */
public class StreamConsole implements ConsoleInput {

	/**
	 * The input stream.
	 */
	private final InputStream input;

	/**
	 * The lines of the input stream.
	 */
	private final BufferedReader reader;

	/**
	 * The output stream.
	 */
	private final PrintStream output;

	/**
	 * True if each line read is written back.
	 */
	private boolean echo;

	/**
	 * The exit code of this console.
	 */
	private int exitCode;

	/**
	 * Creates a new instance of StreamConsole.
	 * @param input the stream to read from
	 * @param output the stream to write to
	 */
	public StreamConsole(InputStream input, OutputStream output) {
		this.input = input;
		// Both directions use UTF-8 whatever the platform default is. The PrintStream does not
		// flush automatically, so text stays buffered until flush or close.
		this.reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
		this.output = new PrintStream(output, false, StandardCharsets.UTF_8);
	}

	/**
	 * No target is known.
	 * @return null
	 */
	@Override
	public String getTarget() {
		return null;
	}

	/**
	 * An echoed line is flushed at once so it appears before any reply; at end of stream null is
	 * returned and nothing is echoed.
	 */
	@Override
	public String readLine() throws IOException {
		String line = this.reader.readLine();
		if (this.echo && line != null) {
			println(line);
			flush();
		}
		return line;
	}

	@Override
	public int readInt() throws IOException {
		// Blanks around the number are ignored; other text throws NumberFormatException.
		return Integer.parseInt(readLine().trim());
	}

	@Override
	public boolean readBoolean() throws IOException {
		// Any text but "true", in any case, gives false and never an error.
		return Boolean.parseBoolean(readLine().trim());
	}

	@Override
	public InputStream getInputStream() {
		return this.input;
	}

	/**
	 * Reads the next line.
	 */
	@Override
	public Object readObject() throws IOException {
		return readLine();
	}

	/**
	 * Skips what is available.
	 */
	@Override
	public void flushInput() throws IOException {
		// ready() is true only while characters can be read without blocking, so this never waits
		// and keeps input that arrives later.
		while (this.reader.ready()) {
			this.reader.read();
		}
	}

	/**
	 * Reads the lines up to an empty one.
	 */
	@Override
	public List<Object> readList() throws IOException {
		List<Object> list = new ArrayList<Object>();
		String line;
		// Stops at an empty line or at end of stream; the empty line is consumed and not added.
		while ((line = readLine()) != null && !line.isEmpty()) {
			list.add(line);
		}
		return list;
	}

	@Override
	public void print(String text) {
		this.output.print(text);
	}

	@Override
	public void println(String line) {
		this.output.println(line);
	}

	@Override
	public void setExitCode(int code) {
		this.exitCode = code;
	}

	@Override
	public void setEcho(boolean echo) {
		this.echo = echo;
	}

	@Override
	@Deprecated
	public void pipeFrom(InputStream progOut) {
		pipeFromStream(progOut);
	}

	/**
	 * Copies every byte of the stream to the output.
	 */
	@Override
	public void pipeFromStream(InputStream progOut) {
		try {
			// The source stream is not closed here, and the output is not flushed.
			progOut.transferTo(this.output);
		} catch (IOException e) {
			throw new ConsoleException(e.getMessage(), e);
		}
	}

	@Override
	public void flush() {
		this.output.flush();
	}

	/**
	 * Closes both streams.
	 */
	@Override
	public void close() {
		// Closing the PrintStream flushes it first; a failure to close the input afterwards is
		// ignored.
		this.output.close();
		try {
			this.input.close();
		} catch (IOException e) {
			// already broken
		}
	}
}
