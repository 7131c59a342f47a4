package unnamed;

final class LoadThread extends Thread {
	private final AdView _engine;
	private final boolean _full;

	LoadThread(AdView gameEngine, boolean full) {
		this._engine = gameEngine;
		this._full = full;
	}

	public final void run() {
		try {
			if (!this._full) {
				AdView.setMode(this._engine, 1);
			} else {
				AdView.setMode(this._engine, 2);
			}
			AdView.load(this._engine, this._full);
		} catch (Exception e) {
			e.printStackTrace();
			AdView.reset(this._engine);
			MainCanvas.getInstance();
			MainCanvas.wakeLoop();
		}
	}
}
