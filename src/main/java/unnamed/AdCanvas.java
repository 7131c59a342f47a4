/*
 * Shows a full-screen ad and blocks the caller of show() until the ad flow reports completion.
 * show() stores the MIDlet, makes a fresh result vector, builds an AdView sized to the screen and
 * starts it, then waits on lockObject until releaseWait() clears waiting. paint() draws the view's
 * current image, stretched to the screen when taller than 100 pixels and centred otherwise. A tap
 * inside that image, the OK command, or FIRE after RIGHT opens the ad's URL; EXIT, or FIRE in any
 * other key state, passes null to Display.setCurrent. run() either repaints every 50 ms or plays
 * the ad's frames while running stays true.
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

public final class AdCanvas extends Canvas implements Runnable,
		CommandListener {

	/**
	 * Created by the static initializer; getInstance() builds a new one only if this is null.
	 */
	private static AdCanvas instance;

	protected static MIDlet midlet;

	private AdView adView;

	/**
	 * Monitor shared by show(), which waits on it, and releaseWait(), which notifies it.
	 */
	private static Object lockObject;

	/**
	 * Replaced with an empty two-slot vector on each show(), so entries from an earlier call are
	 * never returned.
	 */
	protected Vector result;

	private Image adImage;
	private int pointerX;
	private int pointerY;
	/**
	 * Bounds of the image as last painted; pointerPressed uses them for its hit test.
	 */
	private int imageWidth;
	private int imageHeight;
	private int imageX;
	private int imageY;
	private static int screenWidth;
	private static int screenHeight;
	/**
	 * Starts at 0, which keyPressed treats the same as the LEFT value 2.
	 */
	private int keyState;
	private static boolean waiting = false;

	/**
	 * finished selects which branch run() takes; running keeps the frame loop going and is cleared
	 * by openStore() and closeAd().
	 */
	static boolean finished = false;
	static boolean running = false;

	/**
	 * Screen size is captured once, into static fields that show() passes to AdView and paint()
	 * scales to.
	 */
	private AdCanvas() {
		screenWidth = getWidth();
		screenHeight = getHeight();

	}

	static {

		// Running at class load means screenWidth and screenHeight are set before show() first
		// reads them.
		instance = new AdCanvas();

		lockObject = new Object();

	}

	public static Vector show(MIDlet midlet1) {

		try {

			midlet = midlet1;

			AdCanvas.getInstance().result = null;
			AdCanvas.getInstance().result = new Vector(2);

			finished = false;

			AdCanvas.getInstance().adView = new AdView(midlet,
					screenWidth, screenHeight);

			// Set before start() so that a releaseWait() arriving before the wait loop is not
			// lost: the loop sees false and never waits.
			waiting = true;
			AdCanvas.getInstance().adView.start(false);

			synchronized (lockObject) {
				try {
					// Rechecked after each wake-up; if wait() throws, the trace is printed and the
					// method goes on to read the result.
					while (waiting) {
						lockObject.wait();
					}
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			// Only result codes 0 and 3 return the vector; any other code, or any exception in
			// show(), gives null.
			if ((AdCanvas.getInstance().adView.getResult() == 0)
					|| (AdCanvas.getInstance().adView.getResult() == 3)) {

				return AdCanvas.getInstance().result;

			} else {

				return null;

			}

		} catch (Exception e) {

			return null;
		}
	}

	static AdCanvas getInstance() {

		if (instance != null) {

			return instance;

		}

		return instance = new AdCanvas();

	}

	public final void commandAction(Command c, Displayable s) {
		if (c.getCommandType() == Command.OK) {
			openStore();

		} else if (c.getCommandType() == Command.EXIT) {
			closeAd();
		}
	}

	/**
	 * Stops the frame loop before leaving. If platformRequest returns true the platform needs the
	 * MIDlet to exit first, so it is destroyed; a ConnectionNotFoundException skips dismiss() and
	 * leaves this canvas current.
	 */
	private void openStore() {
		running = false;
		String uri = adView.getUrl();

		try {
			if (midlet.platformRequest(uri)) {
				midlet.notifyDestroyed();
			}

			dismiss();

		} catch (ConnectionNotFoundException e) {
			e.printStackTrace();

		}

	}

	/**
	 * Unlike dismiss(), this also clears running.
	 */
	private static void closeAd() {

		running = false;

		Display.getDisplay(midlet).setCurrent(null);

	}

	/**
	 * The flag is cleared under the same lock show() waits on, so the waiter sees false before its
	 * loop rechecks.
	 */
	protected static void releaseWait() {

		synchronized (lockObject) {
			try {

				lockObject.notify();
				waiting = false;

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#pointerDragged(int, int)
	 */
	public final void pointerDragged(int x, int y) {
		pointerX = x;
		pointerY = y;
		repaint();
	}

	/**
	 * Fills the whole canvas regardless of the incoming clip, then restores that clip at the end.
	 */
	public final void paint(Graphics g) {
		int[] clip = { g.getClipX(), g.getClipY(), g.getClipWidth(),
				g.getClipHeight() };

		g.setColor(0xf5f5f5);

		g.setClip(0, 0, getWidth(), getHeight());
		g.fillRect(0, 0, getWidth(), getHeight());

		if (null != AdCanvas.getInstance().adView) {

			// Fetched on every paint, so a frame set by showFrame in run() appears on the next
			// repaint.
			AdCanvas.getInstance().adImage = AdCanvas.getInstance().adView.getImage();
			if (null != AdCanvas.getInstance().adImage) {

				imageWidth = AdCanvas.getInstance().adImage.getWidth();
				imageHeight = AdCanvas.getInstance().adImage.getHeight();

				Image scaled;

				// Taller images are stretched to exactly screenWidth by screenHeight in two
				// nearest-neighbour passes: columns first, then rows.
				if (imageHeight > 100) {

					Image source = AdCanvas.getInstance().adImage;
					int sWidth = source.getWidth();
					int sHeight = source.getHeight();
					Image rsz = Image.createImage(screenWidth, sHeight);

					Graphics g1 = rsz.getGraphics();
					int dx, sx;
					// Step in 16.16 fixed point. Source width 120 on a 240 screen gives sx 32768
					// (0.5); dx starts at 16384, so columns 0 and 1 take source column 0, column 2
					// takes source column 1. Each one-pixel clip with the image shifted left by
					// that column index copies just that column.
					sx = (sWidth << 16) / screenWidth;
					dx = sx / 2;
					for (int x = 0; x < screenWidth; x++) {
						g1.setClip(x, 0, 1, sHeight);
						g1.drawImage(source, x - (dx >> 16), 0,
								Graphics.LEFT | Graphics.TOP);
						dx += sx;
					}

					Image rsz1 = Image.createImage(screenWidth, screenHeight);
					Graphics g2 = rsz1.getGraphics();
					int dy, sy;
					// Same scheme vertically, reading from the column-stretched image row by row.
					sy = (sHeight << 16) / screenHeight;
					dy = sy / 2;
					for (int y = 0; y < screenHeight; y++) {
						g2.setClip(0, y, screenWidth, 1);
						g2.drawImage(rsz, 0, y - (dy >> 16),
								Graphics.LEFT | Graphics.TOP);
						dy += sy;
					}

					scaled = rsz1;

					imageWidth = scaled.getWidth();
					imageHeight = scaled.getHeight();

				} else {
					scaled = AdCanvas.getInstance().adImage;
				}

				// Offsets match the centred drawImage below, so the hit test lines up for both
				// scaled and unscaled images.
				imageX = (screenWidth - imageWidth) / 2;
				imageY = (screenHeight - imageHeight) / 2;

				g.drawImage(scaled, getWidth() >> 1, getHeight() >> 1,
						Graphics.HCENTER | Graphics.VCENTER);

			} else {

				// With no image to show, the ad is dismissed from inside paint.
				dismiss();

			}
		}

		g.setClip(clip[0], clip[1], clip[2], clip[3]);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#pointerPressed(int, int)
	 */
	protected final void pointerPressed(int x, int y) {
		pointerX = x;
		pointerY = y;
		// Bounds are inclusive on both edges; taps outside the image only repaint.
		if ((pointerX >= imageX && pointerX <= imageX + imageWidth)
				&& (pointerY >= imageY && pointerY <= imageY + imageHeight)) {

			openStore();

		}
		repaint();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#pointerReleased(int, int)
	 */
	protected final void pointerReleased(int x, int y) {
		pointerX = x;
		pointerY = y;
		repaint();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#keyReleased(int)
	 */
	protected final void keyReleased(int keyCode) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.microedition.lcdui.Canvas#keyPressed(int)
	 */
	protected final void keyPressed(int keyCode) {
		// keyState 1 means FIRE opens the ad, otherwise FIRE closes it
		switch (getGameAction(keyCode)) {
		case Canvas.LEFT:
			keyState = 2;
			break;
		case Canvas.RIGHT:
			keyState = 1;
			break;
		case Canvas.FIRE:
			if (keyState == 1) {
				openStore();
			} else {
				closeAd();
			}
		}
		repaint();
	}

	/**
	 * Leaves running as it is, unlike closeAd().
	 */
	private static void dismiss() {

		Display.getDisplay(midlet).setCurrent(null);

	}

	public final void run() {
		// When finished is false this branch never returns: it repaints every 50 ms, and an
		// exception only prints and restarts the inner loop.
		if (!finished) {
			while (true) {
				try {
					while (true) {
						// stall thread
						repaint();
						synchronized (this) {
							wait(50);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		} else {
			// cycle through the ad's animation frames
			if (null != adView) {
				if (null != AdCanvas.getInstance().adView.getImage()) {
					// Frame count is re-read on each pass; running is checked only after all
					// frames of a pass are shown.
					while (running) {
						int fc = adView.frames.count();

						for (int i = 0; i < fc; i++) {
							adView.showFrame(adView.frames.getFrame(i));

							int gap = adView.frames.getDelay(i);

							repaint();
							// Forces the frame to be painted before the thread sleeps for that
							// frame's delay.
							serviceRepaints();

							try {

								Thread.sleep(gap);

							} catch (Exception ex) {

								// ignore;

							}
						}
					}
				}
			}

		}

	}

}
