package unnamed;

/**
 * Error helper for wrong arguments.
 *
 */
public class ArgumentErrors {

	/**
	 * Raises an {@link IllegalArgumentException} exception with the given
	 * message.

	 * @param message
	 *            The format of the messages.
	 * @param args
	 *            The formatting arguments.
	 */
	public static void fail(String message, Object... args) {
		throw new IllegalArgumentException(String.format(message, args));
	}
}
