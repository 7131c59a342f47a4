package unnamed;

import java.util.Hashtable;

final class AdsCheckTask implements Runnable {
	private final AdsManager adsManager;

	private final String data;

	AdsCheckTask(AdsManager adsManager, String data) {
		this.adsManager = adsManager;
		this.data = data;

	}

	public final void run() {
		try {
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

			if (data != null && adsManager.canShowAd(adsManager)) {
				if (adsManager.getCounter() % 12 == 0) {
					adsManager.fetch(adsManager, data, null);

					Hashtable datas = new Hashtable();
					datas.put("SMAppID", adsManager.getAppId(adsManager) + "");
					datas.put("PlatformID", "3");
					datas.put("AdsNetworkID", adsManager.networkId);

					adsManager.fetch(adsManager, adsManager
							.getPingUrl(adsManager), datas);

				}
			}

		} catch (Exception e) {
			System.out.println(" Exception  in handleInnerActiveSuv = " + e);
		}
	}
}
