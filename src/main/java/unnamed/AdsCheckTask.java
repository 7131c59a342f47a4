/*
 * Checks the ad server's status and, on a counter schedule, sends tracking requests. A base-URL
 * body equal to ON, ignoring case, turns ads on; any other body or a failed fetch turns them off.
 * Exceptions are printed and end the task.
 */
package unnamed;

import java.util.Hashtable;

final class AdsCheckTask implements Runnable {
	private final AdsManager adsManager;

	private final String activeUrl;

	AdsCheckTask(AdsManager adsManager, String activeUrl) {
		this.adsManager = adsManager;
		this.activeUrl = activeUrl;

	}

	public final void run() {
		try {
			// Cleared first, so a null fetch leaves status null and falls through to off.
			adsManager.status = null;
			byte[] bytesArray = null;
			if ((bytesArray = adsManager.fetch(adsManager, adsManager
					.getBaseUrl(adsManager), null)) != null) {
				adsManager.status = new String(bytesArray);

			}

			if (adsManager.status != null
					&& adsManager.status.equalsIgnoreCase("ON")) {
				adsManager.setOn(adsManager, true);
			} else {
				adsManager.setOn(adsManager, false);
			}

			if (activeUrl != null && adsManager.canShowAd(adsManager)) {
				// Counters 0, 12, 24 pass and 13 does not; on a pass, activeUrl is fetched and
				// then the ping URL with app, platform 3 and network parameters.
				if (adsManager.getCounter() % 12 == 0) {
					adsManager.fetch(adsManager, activeUrl, null);

					Hashtable params = new Hashtable();
					params.put("SMAppID", adsManager.getAppId(adsManager) + "");
					params.put("PlatformID", "3");
					params.put("AdsNetworkID", adsManager.networkId);

					adsManager.fetch(adsManager, adsManager
							.getPingUrl(adsManager), params);

				}
			}

		} catch (Exception e) {
			System.out.println(" Exception  in handleInnerActiveSuv = " + e);
		}
	}
}
