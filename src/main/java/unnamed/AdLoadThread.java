/*
 * Loads an ad on its own thread, with AdView mode 1, or 2 when updatedImage is true; any failure
 * resets the view and calls releaseWait so AdCanvas.show stops blocking.
 */
package unnamed;

final class AdLoadThread extends Thread {
	private final boolean updatedImage;

	private final AdView adView;

	AdLoadThread(AdView adView, boolean updatedImage) {
		this.adView = adView;
		this.updatedImage = updatedImage;

	}

	public final void run() {
		try {

			if (!updatedImage) {
				adView.setMode(adView, 1);
			} else {
				adView.setMode(adView, 2);
			}

			adView.load(adView, updatedImage);

		} catch (Exception e) {

			e.printStackTrace();
			adView.reset(adView);
			AdCanvas.getInstance().releaseWait();

		}
	}

}
