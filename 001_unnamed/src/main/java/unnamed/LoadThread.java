package unnamed;

final class LoadThread extends Thread {
	private final GameEngine _engine;
	private final boolean _full;

	LoadThread(GameEngine gameEngine, boolean full) {
		this._engine = gameEngine;
		this._full = full;
	}

	public final void run() {
		try {
			if (!this._full) {
				GameEngine.setStage(this._engine, 1);
			} else {
				GameEngine.setStage(this._engine, 2);
			}
			GameEngine.loadAll(this._engine, this._full);
		} catch (Exception e) {
			e.printStackTrace();
			GameEngine.release(this._engine);
			MainCanvas.getInstance();
			MainCanvas.wakeLoop();
		}
	}
}
