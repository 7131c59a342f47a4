/*
 * Runs an AdView load on its own thread after setting mode 1 for a partial load or 2 for a full
 * one.
 */
package unnamed;

final class LoadThread extends Thread {
	private final AdView adView;
	private final boolean full;

	LoadThread(AdView adView, boolean full) {
		this.adView = adView;
		this.full = full;
	}

	public final void run() {
		try {
			if (!this.full) {
				AdView.setMode(this.adView, 1);
			} else {
				AdView.setMode(this.adView, 2);
			}
			AdView.load(this.adView, this.full);
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the view is reset and the canvas is woken, which releases startGame from
			// its wait on the lock.
			AdView.reset(this.adView);
			MainCanvas.wakeLoop();
		}
	}
}
