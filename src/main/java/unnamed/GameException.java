/*
 * Checked exception whose message is either given directly or copied from another throwable's
 * message.
 */
package unnamed;

public final class GameException extends Exception {
	public GameException(String message) {
		super(message);
	}

	public GameException(Throwable cause) {
		super(cause.getMessage());
	}
}
