/*
 * Draws a scrolling backdrop: a decoration strip across the top third, then four road bands
 * stacked below it, each taller than the one above and scrolling faster. Each layer is drawn
 * twice, at a pair of x positions that start one width apart. paint advances every pair through
 * bgMovement, so each paint call moves the scene one step.
 */
package com.dortavex.game;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background {

    /**
     * X1..X4 and x1..x4 are the two copies of each band; the lowercase copy starts one screen
     * width to the right.
     */
    public int X1, X2, X3, X4, Ycord, width, height, x1, x2, x3, x4, speed1, speed2, speed3, speed4;
    public Image back1, back2, back3, back4, decoratebg;
    public int decoXcord, decoXcord1;

    public Background(int height, int width) {
        this.height = height;
        this.width = width;
        this.x4 = width;
        this.x3 = width;
        this.x2 = width;
        this.x1 = width;

        this.speed1 = 10;
        this.speed2 = 16;
        this.speed3 = 20;
        this.speed4 = 40;

        try {
            back1 = Image.createImage("/res/game/Road.png");
            // The bands are 10, 15, 19 and 23 percent of the height, and back2 to back4 are scaled
            // from the already-scaled back1. For height 320 they are 32, 48, 60 and 73 pixels
            // tall.
            back1 = CommanFunctions.scale(back1, back1.getWidth(), height * 10 / 100);
            back2 = CommanFunctions.scale(back1, back1.getWidth(), height * 15 / 100);
            back3 = CommanFunctions.scale(back1, back1.getWidth(), height * 19 / 100);
            back4 = CommanFunctions.scale(back1, back1.getWidth(), height * 23 / 100);
            decoratebg = Image.createImage("/res/game/gamebg.png");
            decoratebg = CommanFunctions.scale(decoratebg, decoratebg.getWidth(), height * 33 / 100);
            decoXcord1 = decoratebg.getWidth();

        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void paint(Graphics g) {
        g.drawImage(decoratebg, decoXcord, 0, 0);
        g.drawImage(decoratebg, decoXcord1, 0, 0);
        // The bands stack downward from the bottom of the decoration strip, which ends at 33
        // percent of the height (105 for height 320).
        Ycord = height * 33 / 100;
        g.drawImage(back1, X1, Ycord, 0);
        g.drawImage(back1, x1, Ycord, 0);

        Ycord = Ycord + back1.getHeight();
        g.drawImage(back2, X2, Ycord, 0);
        g.drawImage(back2, x2, Ycord, 0);

        Ycord = Ycord + back2.getHeight();
        g.drawImage(back3, X3, Ycord, 0);
        g.drawImage(back3, x3, Ycord, 0);

        Ycord = Ycord + back3.getHeight();
        g.drawImage(back4, X4, Ycord, 0);
        g.drawImage(back4, x4, Ycord, 0);

        bgMovement();
    }

    /**
     * When the right-hand copy passes x 0, both copies snap back to their start positions, so the
     * pair loops. Example: with speed4 40 and width 240, x4 reaches 0 after six steps; the seventh
     * takes it to -40 and resets it.
     */
    public void bgMovement() {

        decoXcord = decoXcord - 15;
        decoXcord1 = decoXcord1 - 15;
        if (decoXcord1 < 0) {
            decoXcord = 0;
            decoXcord1 = decoratebg.getWidth();
        }

        X1 = X1 - speed1;
        x1 = x1 - speed1;
        if (x1 < 0) {
            X1 = 0;
            x1 = width;

        }

        X2 = X2 - speed2;
        x2 = x2 - speed2;
        if (x2 < 0) {
            X2 = 0;
            x2 = width;
        }

        X3 = X3 - speed3;
        x3 = x3 - speed3;
        if (x3 < 0) {
            X3 = 0;
            x3 = width;
        }

        X4 = X4 - speed4;
        x4 = x4 - speed4;
        if (x4 < 0) {
            X4 = 0;
            x4 = width;


        }

    }
}
