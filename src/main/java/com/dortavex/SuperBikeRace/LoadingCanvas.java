package com.dortavex.SuperBikeRace;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

	private int HH;

	private int WW;

	private Timer t;

	private Image spalsh;

	private Image smBanner;

	private Image applicationName;

	private int nameX;

	private int nameY;

	private int nameAnchor;

	private SuperBikeRace mmd;

	private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
			Font.SIZE_SMALL);

	private int count = 0;
	public boolean flag = false;
	private int limit = 5;

	public LoadingCanvas(SuperBikeRace md, boolean flg) {
		setFullScreenMode(true);
		this.flag = flg;
		mmd = md;

		HH = getHeight();

		WW = getWidth();
		nameX = WW / 2;
		nameY = HH / 2;
		nameAnchor = Graphics.TOP | Graphics.HCENTER;
		try {
			spalsh = Image.createImage("/res/splash/Splash.png");
			smBanner = Image.createImage("/res/splash/logo.png");
			if (HH != 400 || WW != 240) {
				System.out.println("scale image");
				spalsh = CommanFunctions.scale(spalsh, WW, HH);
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
		if (t == null) {
			t = new Timer();
			t.schedule(new LoadingAnimation(this), 0, 1000);
		}

	}

	private void endTimer() {
		System.out.println("call logo");
		if (t != null) {
			t.cancel();
			t = null;
		}

	}

	public void setNameXYCord() {
	}

	public void paint(Graphics g) {
		g.setFont(font);

		count++;

		g.setColor(0xffffff);
		g.fillRect(0, 0, WW, HH);
		if (spalsh != null && count > 2) {
			g.drawImage(spalsh, WW / 2, 0, Graphics.TOP | Graphics.HCENTER);
			if (applicationName != null) {
			}
		}
		if (count <= 2 && smBanner != null) {
			g.setColor(0x808080);
			g.fillRect(0, 0, WW, HH);
			g.drawImage(smBanner, WW / 2, HH / 2, Graphics.VCENTER
					| Graphics.HCENTER);
		}
		if (flag && count > limit) {

			if (WW > 128) {
				g.setColor(0x000000);
				g
						.fillRect(0, HH - (font.getHeight() + 20), WW,
								font.getHeight() + 20);
				g.setColor(0xffffff);
				g.drawString("Press Any Key/Touch Screen", WW / 2, HH
						- (font.getHeight() + 10), Graphics.TOP
						| Graphics.HCENTER);
			} else {
				g.setColor(0x000000);
				g.fillRect(0, HH - (font.getHeight() + 5), WW, font.getHeight() + 5);
				g.setColor(0xffffff);
				g.drawString("Press Any Key", WW / 2, HH
						- (font.getHeight() + 8), Graphics.TOP
						| Graphics.HCENTER);
			}

		}

	}

	protected void pointerPressed(int x, int y) {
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
