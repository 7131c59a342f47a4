package com.dortavex.SuperBikeRace;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LoadingCanvas extends Canvas {

    private Timer t;
    private Font font = Font.getFont(Font.FACE_SYSTEM,
            Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Image spalsh, smBanner, applicationName;
    private int nameX, nameY, nameAnchor, HH, WW;
    private SuperBikeRace mmd;
    private int count = 0;
    public boolean flag = false;
    private int limit =5;

    public LoadingCanvas(SuperBikeRace md, boolean flg) {
        this.setFullScreenMode(true);
        flag = flg;
        mmd = md;
        HH = getHeight();
        WW = getWidth();
        nameX = WW / 2;
        nameY = HH / 2;
        nameAnchor = Graphics.HCENTER | Graphics.TOP;
        try {
            spalsh = Image.createImage("/res/splash/Splash.png");
            smBanner = Image.createImage("/res/splash/logo.png");
            System.out.println("scale image");
            spalsh = CommanFunctions.scale(spalsh, this.getWidth(), getHeight());
        } catch (Exception ex) {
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
            g.drawImage(spalsh, WW / 2, 0, Graphics.TOP|Graphics.HCENTER);
            if (applicationName != null) {
            }
        }
        // the logo is shown for the first two frames, then the splash
        if (count <= 2 && smBanner != null) {
            g.setColor(0);
            g.fillRect(0, 0, WW, HH);
            g.drawImage(smBanner, WW / 2, HH / 2, Graphics.VCENTER|Graphics.HCENTER);
        }

        if (flag && count > limit) {
            if (WW > (128)) {
                g.setColor(0);
                g.fillRect(0, HH - (font.getHeight() + 20), WW, font.getHeight() + 20);
                g.setColor(0xffffff);
                g.drawString("Press Any Key/Touch Screen", WW / 2, HH - (font.getHeight() + 10), Graphics.HCENTER | Graphics.TOP);
            } else {
                g.setColor(0);
                g.fillRect(0, HH - (font.getHeight() + 5), WW, font.getHeight() + 5);
                g.setColor(0xffffff);
                g.drawString("Press Any Key", WW / 2, HH - (font.getHeight() + 8), Graphics.HCENTER | Graphics.TOP);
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

    public void myPaint() {
        repaint();
    }
}
