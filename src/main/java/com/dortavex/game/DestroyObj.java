/*
 * Single-frame obstacle on one of four lanes, using the same lane baselines and speeds as the
 * enemy vehicles. Its image is scaled only in height, to the lane's band height, and keeps its
 * natural width. Each paint draws it 50 pixels to the right of X1 and then moves X1 left by the
 * lane speed.
 */
package com.dortavex.game;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class DestroyObj {

    public int X1, Ycord, width, height;
    public int speed;
    public int roadType;
    /**
     * imgNo indexes this list, 0 to 4; entries 1 and 3 load the same image.
     */
    String file[] = {"/res/game/brokenRoad.png", "/res/game/speedbraker.png", "/res/game/distroyobj.png",
        "/res/game/speedbraker.png","/res/game/pole.png"};
    public Image img1;
    int imgNo;
    int spriteIndex;
    public Sprite destObjSprites;

    public DestroyObj(int height, int width, int imgNo, int roadType) {

        this.Ycord = height;
        this.height = height;
        this.imgNo = imgNo;
        this.roadType = roadType;
        this.X1 = width;
        this.width = width;
        // Baselines sit at 33, 43, 58 and 77 percent of the height, with speeds of 5, 10, 15 and
        // 30 pixels per paint, the same as BikeCarEnemy.
        if (roadType == 1) {
            Ycord = height * 33 / 100;
            speed = 5;
        } else if (roadType == 2) {
            Ycord = height * 43 / 100;
            speed = 10;

        } else if (roadType == 3) {
            Ycord = height * 58 / 100;
            speed = 15;
        } else if (roadType == 4) {
            Ycord = height * 77 / 100;
            speed = 30;
        }
        if (roadType == 1) {
            try {

                img1 = Image.createImage(file[imgNo]);
                // The frame is the whole image, so the sprite has a single frame. Heights are 10,
                // 15, 19 and 23 percent of the height for lanes 1 to 4, matching the road bands.
                img1 = CommanFunctions.scale(img1, img1.getWidth(), height * 10 / 100);
                destObjSprites = new Sprite(img1, img1.getWidth(), img1.getHeight());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (roadType == 2) {
            try {
                img1 = Image.createImage(file[imgNo]);
                img1 = CommanFunctions.scale(img1, img1.getWidth(), height * 15 / 100);
                destObjSprites = new Sprite(img1, img1.getWidth(), img1.getHeight());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (roadType == 3) {
            try {

                img1 = Image.createImage(file[imgNo]);
                img1 = CommanFunctions.scale(img1, img1.getWidth(), height * 19 / 100);
                destObjSprites = new Sprite(img1, img1.getWidth(), img1.getHeight());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (roadType == 4) {
            try {

                img1 = Image.createImage(file[imgNo]);
                img1 = CommanFunctions.scale(img1, img1.getWidth(), height * 23 / 100);
                destObjSprites = new Sprite(img1, img1.getWidth(), img1.getHeight());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    public void paint(Graphics g) {
        destObjSprites.setImage(img1, img1.getWidth(), img1.getHeight());
        // Unlike the vehicles, the top edge sits on Ycord, and the sprite's position is X1 + 50,
        // not X1.
        destObjSprites.setPosition(X1+50, Ycord);

        destObjSprites.paint(g);
        // X1 starts at the screen width, so the first draw is 50 pixels past the right edge.
        X1 = X1 - speed;
    }

    public Sprite getDestroyObj() {
        return destObjSprites;
    }
}
