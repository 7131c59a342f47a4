package com.dortavex.SuperBikeRace;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.CommonUtil;

/**
 * A splash canvas that shows the logo for a short duration, then the splash
 * image. Once ready, a key press or touch opens the menu.
 */
public final class SplashCanvas extends Canvas {

        private Image logoImage;
        private Timer logoTimer;
        private Image nameImage;
        private SuperBikeRace midlet;
        private Image splashImage;
        private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        private int screenHeight, screenWidth;
        private int timerValue = 0;
        public boolean ready = false;
        private int timeOut = 5;

        public SplashCanvas(SuperBikeRace midlet, boolean ready) {
                this.setFullScreenMode(true);
                this.ready = ready;
                this.midlet = midlet;
                screenHeight = getHeight();
                screenWidth = getWidth();
                try {

                        String city = "/res/splash/Splash.png";
                        splashImage = Image.createImage(city);
                        String logoPath = "/res/splash/logo.png";
                        logoImage = Image.createImage(logoPath);

                        String po = "/res/splash/name.png";
                        nameImage = Image.createImage(po);
                        if (screenHeight != 400 || screenWidth != 240) {
                                System.out.println("scale image");
                                splashImage = CommonUtil.scaleImage(splashImage, screenWidth, screenHeight);
                                nameImage = CommonUtil.scaleImage(nameImage, screenWidth-(10 << 1), screenHeight/4);
                        }

                } catch (Exception e) {
                }
                if (logoTimer == null) {
                        logoTimer = new Timer();
                        logoTimer.schedule(new SplashTimerTask(this), 0, 1000);
                }

        }

        private void stopLogoTimer3() {
                System.out.println("call logo");
                if (logoTimer != null) {
                        logoTimer.cancel();
                        logoTimer = null;
                }
        }

        public final void paint(Graphics g) {
                g.setFont(font);
                timerValue++;
                g.setColor(0xffffff);
                g.fillRect(0, 0, screenWidth,screenHeight);
                if (splashImage != null && timerValue>2) {
                        g.drawImage(splashImage, screenWidth / 2, 0, Graphics.HCENTER | Graphics.TOP);
                }
                if (timerValue<=2&&logoImage != null) {
                        g.setColor(0x808080);
                        g.fillRect(0, 0, screenWidth,screenHeight);
                        g.drawImage(logoImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                }

                if (ready&&timerValue>timeOut) {
                        
                        if (screenWidth > 128) {

                                g.setColor(0x000000);
                                g.fillRect(0, screenHeight - (font.getHeight()+20),screenWidth,font.getHeight()+20);
                                g.setColor(0xffffff);
                                g.drawString("Press Any Key/Touch Screen", screenWidth / 2, screenHeight - (font.getHeight()+10),Graphics.HCENTER | Graphics.TOP);
                        } else {

                                g.setColor(000000);
                                g.fillRect(0, screenHeight - (font.getHeight()+5),screenWidth,font.getHeight()+5);
                                g.setColor(0xffffff);
                                g.drawString("Press Any Key", screenWidth / 2, screenHeight - (font.getHeight()+8),Graphics.HCENTER | Graphics.TOP);

                        }
                }
        }

        protected final void pointerPressed(int x,int y) {
                if (timerValue > timeOut && ready) {
                        stopLogoTimer3();
                        midlet.callMainCanvas();
                }
        }
        protected final void keyPressed(int keyCode) {
                if (timerValue > timeOut && ready) {
                        stopLogoTimer3();
                        midlet.callMainCanvas();
                }
        }
}
