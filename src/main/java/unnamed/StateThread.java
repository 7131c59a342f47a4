/*
 * Runs AdsManager.refresh with the given status on a separate thread.
 */
package unnamed;

final class StateThread extends Thread {
	private final AdsManager adsManager;

	private final boolean status;

	StateThread(AdsManager adsManager, boolean status) {
		this.adsManager = adsManager;
		this.status = status;

	}

	public final void run() {

		adsManager.refresh(adsManager, status);

	}

}
