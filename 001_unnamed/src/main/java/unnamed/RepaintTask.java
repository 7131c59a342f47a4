package unnamed;

import java.util.TimerTask;

final class RepaintTask extends TimerTask {
	private GameView view;

	public RepaintTask(GameView gameView) {
		this.view = gameView;
	}

	public final void run() {
		this.view.update();
		this.view.repaint();
	}
}
