package messages;

import synovan.ConsoleMessage;

/**
 * Collects the messages reported by a product and prints them on the standard output.
 */
public final class MessageConsole {

	/**
	 * The reported messages, up to {@link #lastIndex}.
	 */
	public ConsoleMessage[] messages = new ConsoleMessage[4];

	/**
	 * The index of the last reported message, -1 when there is none.
	 */
	public int lastIndex = -1;

	/**
	 * The texts printed before each message.
	 */
	private String[][] texts = new String[4][];

	/**
	 * Reports a message; the two texts, when not null, are printed before it.
	 */
	public void report(String header, String detail, ConsoleMessage message) {
		// The index is incremented first, and both arrays double once it reaches capacity, e.g.
		// index 4 grows length 4 to 8, keeping messages and texts parallel.
		if (++this.lastIndex == this.messages.length) {
			this.messages = java.util.Arrays.copyOf(this.messages, 2 * this.lastIndex);
			this.texts = java.util.Arrays.copyOf(this.texts, 2 * this.lastIndex);
		}
		this.messages[this.lastIndex] = message;
		// Header and detail are stored together for each message; null entries are skipped when
		// printing.
		this.texts[this.lastIndex] = new String[] { header, detail };
	}

	/**
	 * Prints the reported messages and empties the console.
	 *
	 * @return true if one of them was fatal
	 */
	public boolean flush() {
		boolean fatal = false;
		for (int i = 0; i <= this.lastIndex; i++) {
			for (String text : this.texts[i]) {
				if (text != null) {
					System.out.println(text);
				}
			}
			System.out.println(this.messages[i].getSeverity() + ": " + this.messages[i].formatMessage());
			fatal |= this.messages[i].isFatal();
		}
		// Only the index is reset; the arrays keep their size and old entries are overwritten by
		// later reports.
		this.lastIndex = -1;
		return fatal;
	}
}
