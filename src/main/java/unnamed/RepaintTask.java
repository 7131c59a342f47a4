/*
 * Timer task that moves the game view one step and then asks it to repaint, once per timer tick.
 */
package unnamed;

import com.dortavex.game.MainGameCanvas;

import java.util.TimerTask;

public final class RepaintTask extends TimerTask {
	private MainGameCanvas view;

	public RepaintTask(MainGameCanvas gameView) {
		this.view = gameView;
	}

	public final void run() {
		this.view.move();
		this.view.repaint();
	}
}
