package unnamed;

final class FlagThread extends Thread {
	private final AdManager _ad;
	private final boolean _value;

	FlagThread(AdManager manager, boolean value) {
		this._ad = manager;
		this._value = value;
	}

	public final void run() {
		AdManager.setActive(this._ad, this._value);
	}
}
