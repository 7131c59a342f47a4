package unnamed;

import java.util.Hashtable;

final class AdCheckTask implements Runnable {
	private final String _activeUrl;
	private final AdManager _ad;

	AdCheckTask(AdManager handler, String url) {
		this._ad = handler;
		this._activeUrl = url;
	}

	public final void run() {
		try {
			byte[] result;
			this._ad.statusText = null;
			if ((result = AdManager.sendRequest(this._ad, AdManager
					.getRequestUrl(this._ad), null)) != null) {
				this._ad.statusText = new String(result);
			}
			if (this._ad.statusText != null
					&& this._ad.statusText.equalsIgnoreCase("ON")) {
				AdManager.setEnabled(this._ad, true);
			} else {
				AdManager.setEnabled(this._ad, false);
			}
			if (this._activeUrl != null && AdManager.isReady(this._ad)
					&& AdManager.nextTick() % 12 == 0) {
				AdManager.sendRequest(this._ad, this._activeUrl, null);
				Hashtable params = new Hashtable();
				params.put("SMAppID", "" + AdManager.getAppId(this._ad));
				params.put("PlatformID", "3");
				params.put("AdsNetworkID", this._ad.networkId);
				AdManager.sendRequest(this._ad, AdManager.buildUrl(this._ad),
						params);
			}

		} catch (Exception e) {
			System.out.println(" Exception  in handleInnerActiveSuv = " + e);
		}
	}
}
