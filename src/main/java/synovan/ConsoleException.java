package synovan;

/**
 * Exception the console may throw.
 * 
 * 
 */
public final class ConsoleException extends RuntimeException {

    /**
     * Creates a new instance of ConsoleException.
     */
    public ConsoleException(String msg, Throwable cause) {
        // Unchecked, so callers are not forced to declare it.
        super(msg, cause);
    }
}
