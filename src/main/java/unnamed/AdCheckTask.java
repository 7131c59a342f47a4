package unnamed;

import java.util.Hashtable;

final class AdCheckTask implements Runnable {
	private final String _activeUrl;
	private final AdsManager _ad;

	AdCheckTask(AdsManager handler, String url) {
		this._ad = handler;
		this._activeUrl = url;
	}

	public final void run() {
		try {
			byte[] result;
			this._ad.status = null;
			if ((result = AdsManager.fetch(this._ad, AdsManager
					.getBaseUrl(this._ad), null)) != null) {
				this._ad.status = new String(result);
			}
			if (this._ad.status != null
					&& this._ad.status.equalsIgnoreCase("ON")) {
				AdsManager.setOn(this._ad, true);
			} else {
				AdsManager.setOn(this._ad, false);
			}
			if (this._activeUrl != null && AdsManager.canShowAd(this._ad)
					&& AdsManager.getCounter() % 12 == 0) {
				AdsManager.fetch(this._ad, this._activeUrl, null);
				Hashtable params = new Hashtable();
				params.put("SMAppID", "" + AdsManager.getAppId(this._ad));
				params.put("PlatformID", "3");
				params.put("AdsNetworkID", this._ad.networkId);
				AdsManager.fetch(this._ad, AdsManager.getPingUrl(this._ad),
						params);
			}

		} catch (Exception e) {
			System.out.println(" Exception  in handleInnerActiveSuv = " + e);
		}
	}
}
