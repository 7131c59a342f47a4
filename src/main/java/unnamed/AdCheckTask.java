/*
 * Background job that polls the ad server's base URL and switches the manager on only when the
 * reply text is "ON", in any case. Then, if an active URL was given and an ad may be shown, it
 * fetches that URL and posts a ping with the app, platform and network ids on every twelfth
 * counter value. Any exception is printed and swallowed.
 */
package unnamed;

import java.util.Hashtable;

final class AdCheckTask implements Runnable {
	private final String activeUrl;
	private final AdsManager manager;

	AdCheckTask(AdsManager manager, String activeUrl) {
		this.manager = manager;
		this.activeUrl = activeUrl;
	}

	public final void run() {
		try {
			byte[] result;
			// Cleared first so that a failed or null fetch leaves status null, which turns ads off
			// below.
			this.manager.status = null;
			if ((result = AdsManager.fetch(this.manager, AdsManager
					.getBaseUrl(this.manager), null)) != null) {
				this.manager.status = new String(result);
			}
			if (this.manager.status != null
					&& this.manager.status.equalsIgnoreCase("ON")) {
				AdsManager.setOn(this.manager, true);
			} else {
				AdsManager.setOn(this.manager, false);
			}
			// The modulo test passes for counter values 0, 12, 24 and so on; a value such as 5
			// skips both fetches.
			if (this.activeUrl != null && AdsManager.canShowAd(this.manager)
					&& AdsManager.getCounter() % 12 == 0) {
				AdsManager.fetch(this.manager, this.activeUrl, null);
				Hashtable params = new Hashtable();
				params.put("SMAppID", "" + AdsManager.getAppId(this.manager));
				params.put("PlatformID", "3");
				params.put("AdsNetworkID", this.manager.networkId);
				AdsManager.fetch(this.manager, AdsManager.getPingUrl(this.manager),
						params);
			}

		} catch (Exception e) {
			System.out.println(" Exception  in handleInnerActiveSuv = " + e);
		}
	}
}
