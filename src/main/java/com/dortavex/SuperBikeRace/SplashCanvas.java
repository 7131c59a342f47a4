/*
 * Full-screen start-up canvas that uses its own paint count as a stage clock and draws a prompt
 * bar once skipping is allowed. A java.util.Timer runs a LoadingAnimation task, built with this
 * canvas, once a second from construction onward. Past the delay, any key or touch cancels the
 * timer and calls the game's callMainCanvas.
 */
package com.dortavex.SuperBikeRace;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A splash canvas that shows the logo for a short duration, then the splash
 * image. Once ready, a key press or touch opens the menu.
 */
public final class SplashCanvas extends Canvas {

    private SuperBikeRace game;
    private Timer timer;
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private Image splashImage, logoImage, nameImage;
    private int screenWidth, screenHeight;
    /**
     * Incremented on every paint; it drives both what is drawn and when input is accepted.
     */
    private int paintCount = 0;
    public boolean skippable = false;
    /**
     * Input and the prompt are enabled only once paintCount exceeds this value, that is, from the
     * sixth paint.
     */
    private int skipDelayFrames = 5;

    public SplashCanvas(SuperBikeRace game, boolean skipable) {
        setFullScreenMode(true);
        this.skippable = skipable;
        this.game = game;
        screenHeight = getHeight();
        screenWidth = getWidth();
        // Load failures are swallowed, leaving the images null, and paint skips the null splash
        // and logo.
        try {
            splashImage = Image.createImage("/res/splash/Splash.png");
            logoImage = Image.createImage("/res/splash/logo.png");
            nameImage = Image.createImage("/res/splash/name.png");

            // images are drawn for a 240x320 screen
            if (screenHeight != 320 || screenWidth != 240) {
                System.out.println("scale image");
                // The splash is stretched to the full screen, while the name image is fitted to
                // the width less 20 pixels and a quarter of the height.
                splashImage = CommanFunctions.scale(splashImage, screenWidth, screenHeight);
                nameImage = CommanFunctions.scale(nameImage, screenWidth - 20, screenHeight / 4);
            }

        } catch (Exception e) {
        }
        startTimer();
    }

    private void startTimer() {
        // Guarded so a repeated call does not start a second timer. The task first runs
        // immediately.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new LoadingAnimation(this), 0, 1000);
        }
    }

    private void cancelTimer() {
        System.out.println("call logo");
        if (timer != null) {
            timer.cancel();
            // Clearing the reference lets startTimer create a fresh timer later, since a cancelled
            // Timer cannot schedule new tasks.
            timer = null;

        }
    }

    public final void paint(Graphics g) {
        g.setFont(font);
        paintCount++;
        g.setColor(0xffffff);
        g.fillRect(0, 0, screenWidth, screenHeight);
        if (splashImage != null) {
            if (paintCount > 2) {
                g.drawImage(splashImage, screenWidth / 2, 0, Graphics.TOP | Graphics.HCENTER);
            }
        }
        // the logo is shown for the first frames, then the splash image
        if (paintCount <= 2) {
            if (logoImage != null) {
                g.setColor(0x0);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(logoImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
        if (skippable && paintCount > skipDelayFrames) {
            // Screens 128 pixels wide or narrower get a shorter prompt in a thinner bar.
            if (screenWidth > 128) {
                g.setColor(0);
                g.fillRect(0, (screenHeight) - (font.getHeight() + 20), screenWidth, font.getHeight() + 20);
                g.setColor(0xFFFFFF);
                g.drawString("Press Any Key/Touch Screen", (screenWidth / 2), (screenHeight) - (font.getHeight() + 10), Graphics.TOP | Graphics.HCENTER);
            } else {
                g.setColor(0);
                g.fillRect(0, (screenHeight) - (font.getHeight() + 5), screenWidth, font.getHeight() + 5);
                g.setColor(0xFFFFFF);
                g.drawString("Press Any Key", (screenWidth / 2), (screenHeight) - (font.getHeight() + 8), Graphics.TOP | Graphics.HCENTER);
            }
        }
    }

    protected final void pointerPressed(int x, int y) {
        if (paintCount > skipDelayFrames && skippable) {
            cancelTimer();
            game.callMainCanvas();
        }
    }

    protected final void keyPressed(int keyCode) {
        if (paintCount > skipDelayFrames && skippable) {
            cancelTimer();
            game.callMainCanvas();
        }
    }
}
