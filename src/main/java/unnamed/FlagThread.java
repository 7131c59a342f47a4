package unnamed;

final class FlagThread extends Thread {
	private final AdsManager _ad;
	private final boolean _value;

	FlagThread(AdsManager manager, boolean value) {
		this._ad = manager;
		this._value = value;
	}

	public final void run() {
		AdsManager.refresh(this._ad, this._value);
	}
}
