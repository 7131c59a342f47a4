/*
 * Splash screen that shows a logo on grey for the first two paints, then the full-screen splash
 * image, and, once more than `limit` paints have happened and `flag` is true, a prompt bar at the
 * bottom. The constructor loads the images and starts a Timer that runs a LoadingAnimation task
 * immediately and then every second. Once the prompt phase is reached, a key or touch cancels that
 * timer and hands control to the midlet through callMainCanvas.
 */
package com.dortavex.SuperBikeRace;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

	private int screenHeight;

	private int screenWidth;

	private Timer t;

	private Image splash;

	private Image smBanner;

	private Image applicationName;

	private int nameX;

	private int nameY;

	private int nameAnchor;

	private SuperBikeRace mmd;

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	/**
	 * Counts paint calls and drives the phases: paints 1–2 show the logo, paint 3 onward shows the
	 * splash, and from paint 6 (count > limit of 5) the prompt appears and input is accepted.
	 */
	private int count = 0;
	/**
	 * When false, the prompt is never drawn and key and touch input never leave this screen.
	 */
	public boolean flag = false;
	private int limit = 5;

	public LoadingCanvas(SuperBikeRace md, boolean flg) {
		setFullScreenMode(true);
		this.flag = flg;
		mmd = md;

		screenHeight = getHeight();

		screenWidth = getWidth();
		nameX = screenWidth / 2;
		nameY = screenHeight / 2;
		nameAnchor = Graphics.TOP | Graphics.HCENTER;
		try {
			splash = Image.createImage("/res/splash/Splash.png");
			smBanner = Image.createImage("/res/splash/logo.png");
			// The splash is drawn unscaled only on a 240x400 screen; every other size stretches it
			// to the full screen.
			if (screenHeight != 400 || screenWidth != 240) {
				System.out.println("scale image");
				splash = CommanFunctions.scale(splash, screenWidth, screenHeight);
			}

		} catch (Exception e) {
		}
		startTimer();
	}

	public void setNameXYCord(int x, int y) {
		nameX = x;
		nameY = y;
	}

	public void setNameAnchor(int anchr) {
		nameAnchor = anchr;
	}

	private void startTimer() {
		// The null check keeps a second call from starting another Timer.
		if (t == null) {
			t = new Timer();
			t.schedule(new LoadingAnimation(this), 0, 1000);
		}

	}

	private void endTimer() {
		System.out.println("call logo");
		if (t != null) {
			// Nulling after cancel lets startTimer create a fresh Timer, since a cancelled Timer
			// cannot be rescheduled.
			t.cancel();
			t = null;
		}

	}

	public void setNameXYCord() {
	}

	public void paint(Graphics g) {
		g.setFont(font);

		// Any repaint, not only timer-driven ones, advances the phase.
		count++;

		g.setColor(0xffffff);
		g.fillRect(0, 0, screenWidth, screenHeight);
		if (splash != null && count > 2) {
			g.drawImage(splash, screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
			if (applicationName != null) {
			}
		}
		// Drawn after the splash branch; because count <= 2 and count > 2 exclude each other, only
		// one of the two images appears per paint.
		if (count <= 2 && smBanner != null) {
			g.setColor(0x808080);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.drawImage(smBanner, screenWidth / 2, screenHeight / 2, Graphics.VCENTER
					| Graphics.HCENTER);
		}
		if (flag && count > limit) {

			// Screens 128 px wide or narrower get shorter text and a thinner bar.
			if (screenWidth > 128) {
				g.setColor(0x000000);
				g
						.fillRect(0, screenHeight - (font.getHeight() + 20), screenWidth,
								font.getHeight() + 20);
				g.setColor(0xffffff);
				g.drawString("Press Any Key/Touch Screen", screenWidth / 2, screenHeight
						- (font.getHeight() + 10), Graphics.TOP
						| Graphics.HCENTER);
			} else {
				g.setColor(0x000000);
				g.fillRect(0, screenHeight - (font.getHeight() + 5), screenWidth, font.getHeight() + 5);
				g.setColor(0xffffff);
				g.drawString("Press Any Key", screenWidth / 2, screenHeight
						- (font.getHeight() + 8), Graphics.TOP
						| Graphics.HCENTER);
			}

		}

	}

	protected void pointerPressed(int x, int y) {
		// Even with flag false, a late touch still switches the menu to touch mode.
		if (count > limit) {
			MainCanvas.isTouchEnable = true;
			if (flag) {
				endTimer();
				mmd.callMainCanvas();
			}
		}
	}

	protected void keyPressed(int keyCode) {
		if (count > limit && flag) {
			endTimer();
			mmd.callMainCanvas();
		}

	}

	/** Repaints the Canvas */
	public void myPaint() {
		repaint();
	}

}
