/*
 * Thread that calls AdsManager.refresh with the stored manager and flag, so the refresh runs off
 * the caller's thread.
 */
package unnamed;

final class FlagThread extends Thread {
	private final AdsManager manager;
	private final boolean value;

	FlagThread(AdsManager manager, boolean value) {
		this.manager = manager;
		this.value = value;
	}

	public final void run() {
		AdsManager.refresh(this.manager, this.value);
	}
}
