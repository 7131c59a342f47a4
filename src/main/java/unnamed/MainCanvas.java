/*
 * Full-screen canvas that shows an ad image, opens its link and reports back to the game.
 * startGame creates the AdView, starts its load and blocks on a shared lock until wakeLoop clears
 * the waiting flag; it returns the result vector only when the view reports result 0 or 3. paint
 * stretches tall frames to the screen, centres them and closes the display once no image is left.
 * Taps inside the image, OK, or FIRE after RIGHT open the link, while EXIT or any other FIRE
 * dismisses the screen.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class MainCanvas extends Canvas implements Runnable,
		CommandListener {
	/**
	 * Created eagerly when the class loads, so the lazy branch in getInstance runs only if this
	 * field is later set to null.
	 */
	private static MainCanvas instance = new MainCanvas();
	private static int screenWidth;
	private static int screenHeight;
	protected static MIDlet midlet;
	private AdView adView;
	/**
	 * Monitor shared by startGame and wakeLoop; the waiting flag is read and cleared under it.
	 */
	private static Object lock = new Object();
	private int pointerX;
	private int pointerY;
	private Image frameImage;
	protected Vector result;
	private int imageWidth;
	private int imageHeight;
	private int offsetX;
	private int offsetY;
	private static boolean waiting = false;
	static boolean running = false;
	static boolean playing = false;
	private int keyState;

	private MainCanvas() {
		super();
		screenWidth = getWidth();
		screenHeight = getHeight();
	}

	/**
	 * Returns null on any exception, or when the ad result is neither 0 nor 3. Otherwise it
	 * returns the fresh two-slot Vector created here, which this class never fills.
	 */
	public static Vector startGame(MIDlet midlet) {
		try {
			MainCanvas.midlet = midlet;
			MainCanvas canvas = MainCanvas.getInstance();
			MainCanvas.getInstance().result = null;
			canvas.result = new Vector(2);
			MainCanvas.running = false;
			MainCanvas.getInstance().adView = new AdView(midlet,
					screenWidth, screenHeight);
			// Set before the load starts, so a wakeLoop call from the loading thread cannot be
			// lost: if it comes first, the loop below sees false and never waits.
			MainCanvas.waiting = true;
			MainCanvas.getInstance().adView.start(false);
			synchronized (lock) {
				try {
					while (MainCanvas.waiting) {
						// The loop on the flag guards against spurious wake-ups; an
						// InterruptedException is printed and ends the wait early.
						lock.wait();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (MainCanvas.getInstance().adView.getResult() == 0
					|| MainCanvas.getInstance().adView.getResult() == 3) {
				return MainCanvas.getInstance().result;
			}
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	static MainCanvas getInstance() {
		if (instance != null) {
			return instance;
		}
		instance = new MainCanvas();
		return instance;
	}

	public final void commandAction(Command command, Displayable displayable) {
		int commandType = command.getCommandType();
		if (commandType == Command.OK) {
			launchLink();
			return;
		}
		if (commandType == Command.EXIT) {
			exitGame();
		}
	}

	private void launchLink() {
		playing = false;
		String adLink = adView.getUrl();
		try {
			// If the platform must close the MIDlet to open the link, platformRequest returns true
			// and the MIDlet is destroyed. The canvas is dismissed in both cases, except on
			// ConnectionNotFoundException, which leaves the screen up.
			if (midlet.platformRequest(adLink)) {
				midlet.notifyDestroyed();
			}
			closeDisplay();
		} catch (ConnectionNotFoundException connectionError) {
			connectionError.printStackTrace();
		}
	}

	private static void exitGame() {
		playing = false;
		Display.getDisplay(midlet).setCurrent(null);
	}

	/**
	 * notify and the clearing of waiting happen inside the same lock, so the loop in startGame
	 * sees false once it reacquires the lock.
	 */
	protected static void wakeLoop() {
		synchronized (lock) {
			try {
				lock.notify();
				MainCanvas.waiting = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void pointerDragged(int x, int y) {
		this.pointerX = x;
		this.pointerY = y;
		repaint();
	}

	public final void paint(Graphics g) {
		// The caller's clip is saved here and restored at the end, so this full-screen fill does
		// not leave a changed clip behind.
		int[] clipBackup = new int[] { g.getClipX(), g.getClipY(),
				g.getClipWidth(), g.getClipHeight() };
		g.setColor(0xF5F5F5);
		g.setClip(0, 0, getWidth(), getHeight());
		g.fillRect(0, 0, getWidth(), getHeight());
		if (null != MainCanvas.getInstance().adView) {
			MainCanvas.getInstance().frameImage = MainCanvas.getInstance().adView
					.getImage();
			if (null != MainCanvas.getInstance().frameImage) {
				Image sourceImage = null;
				imageWidth = MainCanvas.getInstance().frameImage.getWidth();
				imageHeight = MainCanvas.getInstance().frameImage.getHeight();
				// Only frames taller than 100 pixels are stretched to the screen; shorter ones are
				// drawn centred at their own size.
				if (imageHeight > 100) {
					// Stretch the frame to the screen size, first in width,
					// then in height, using 16.16 fixed-point steps
					Image currentImage = MainCanvas.getInstance().frameImage;
					int cw = currentImage.getWidth();
					int ch = currentImage.getHeight();
					Image stretchedX = Image.createImage(screenWidth, ch);
					Graphics gX = stretchedX.getGraphics();
					// stepX is the number of source pixels per target column in 16.16 fixed point:
					// a 120-wide image on a 240-wide screen gives 32768, which is 0.5, so each
					// source column is drawn twice.
					int stepX = (cw << 16) / screenWidth;
					// Starting at half a step samples the centre of each target column instead of
					// its left edge.
					int fx = stepX / 2;
					for (int ix = 0; ix < screenWidth; ix++) {
						gX.setClip(ix, 0, 1, ch);
						// Clipping to one column and shifting the image left by the sampled source
						// x copies exactly that source column into column ix.
						gX.drawImage(currentImage, ix - (fx >> 16), 0,
								Graphics.TOP | Graphics.LEFT);
						fx += stepX;
					}
					Image stretchedY = Image.createImage(screenWidth,
							screenHeight);
					Graphics gY = stretchedY.getGraphics();
					int stepY = (ch << 16) / screenHeight;
					int fy = stepY / 2;
					for (int iy = 0; iy < screenHeight; iy++) {
						gY.setClip(0, iy, screenWidth, 1);
						gY.drawImage(stretchedX, 0, iy - (fy >> 16),
								Graphics.TOP | Graphics.LEFT);
						fy += stepY;
					}
					sourceImage = stretchedY;
					imageWidth = sourceImage.getWidth();
					imageHeight = sourceImage.getHeight();
				} else {
					sourceImage = MainCanvas.getInstance().frameImage;
				}
				// These offsets record where the centred image sits, for the hit test in
				// pointerPressed; a stretched image fills the screen, so both come out 0.
				offsetX = (screenWidth - imageWidth) / 2;
				offsetY = (screenHeight - imageHeight) / 2;
				int absX = getWidth() >> 1, absY = getHeight() >> 1;
				g.drawImage(sourceImage, absX, absY,
						Graphics.HCENTER | Graphics.VCENTER);
			} else {
				// With no image left to show, the ad screen is dismissed.
				closeDisplay();
			}
		}
		g.setClip(clipBackup[0], clipBackup[1], clipBackup[2], clipBackup[3]);
	}

	protected final void pointerPressed(int x, int y) {
		this.pointerX = x;
		this.pointerY = y;
		// Bounds are inclusive on both sides, so a tap on the right or bottom edge pixel still
		// counts.
		if (pointerX >= offsetX && pointerX <= offsetX + imageWidth
				&& pointerY >= offsetY && pointerY <= offsetY + imageHeight) {
			launchLink();
		}
		repaint();
	}

	protected final void pointerReleased(int x, int y) {
		this.pointerX = x;
		this.pointerY = y;
		repaint();
	}

	protected final void keyReleased(int keyCode) {

	}

	/**
	 * keyState remembers the last LEFT (2) or RIGHT (1) press. FIRE opens the link only after
	 * RIGHT; otherwise it exits, and that includes the case where neither key was pressed.
	 */
	protected final void keyPressed(int keyCode) {
		int action = this.getGameAction(keyCode);
		switch (action) {
		case LEFT:
			this.keyState = 2;
			break;

		case RIGHT:
			this.keyState = 1;
			break;

		case FIRE:
			if (this.keyState == 1) {
				launchLink();
				break;
			}
			exitGame();
			break;
		}
		repaint();
	}

	private static void closeDisplay() {
		Display.getDisplay(midlet).setCurrent(null);
	}

	public final void run() {
		// When not running, this loop repaints about every 50 ms and never returns; exceptions are
		// printed and the loop goes on.
		if (!running) {
			while (true) {
				try {
					repaint();
					synchronized (this) {
						wait(50);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (adView != null) {
			if (MainCanvas.getInstance().adView.getImage() != null) {
				while (MainCanvas.playing) {
					int durationMs;
					int count = adView.frames.count();
					for (int i = 0; i < count; i++) {
						adView.showFrame(adView.frames.getFrame(i));
						durationMs = adView.frames.getDelay(i);
						repaint();
						serviceRepaints();
						try {
							// An interrupted sleep is ignored, so that frame simply ends early.
							Thread.sleep(durationMs);
						} catch (Exception exc) {
						}
					}
				}
			}
		}
	}
}
