package unnamed;

final class StateThread extends Thread {
	private final AdsManager adsManager;

	private final boolean status;

	StateThread(AdsManager adsManagaer, boolean status) {
		this.adsManager = adsManagaer;
		this.status = status;

	}

	public final void run() {

		adsManager.refresh(adsManager, status);

	}

}
