/*
 * Timer task that asks the given canvas to repaint each time it runs.
 */
package com.dortavex.SuperBikeRace;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

class LoadingAnimation extends TimerTask {

    Canvas lc;

    public LoadingAnimation(Canvas lc) {
        this.lc = lc;
    }

    public void run() {
        lc.repaint();
    }
}
