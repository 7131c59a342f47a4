/*
 * Oncoming vehicle on one of four road lanes. roadNumber sets its baseline, speed and scaled size,
 * and each paint draws it and then moves it left. The image is a strip of three frames, and paint
 * shows frames 0, 1 and 2 in turn, one per call. getEnemy and getEnemyWidth give callers the
 * sprite and its frame width.
 */
package com.dortavex.game;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BikeCarEnemy {

    public int X1, X2, X3, X4, Ycord, width, height;
    public int speed;
    public int roadNumber;
    /**
     * imgNo indexes this list, so it must be 0 to 4.
     */
    String file[] = {"/res/game/enemy1.png", "/res/game/enemy2.png", "/res/game/enemy3.png",
        "/res/game/enemy4.png","/res/game/enemy5.png"};
    public Image enemyImg1, enemyImg2, enemyImg3, enemyImg4;
    int imgNo;
    public int spriteIndex;
    public Sprite enemySprite;

    public BikeCarEnemy(int height, int width, int imgNo, int roadNumber) {

        // Ycord keeps the raw height only if roadNumber is outside 1 to 4; speed then stays 0 and
        // no sprite is created.
        this.Ycord = height;
        this.height = height;
        this.imgNo = imgNo;
        this.X1 = width;
        this.width = width;
        this.roadNumber = roadNumber;

        // This first value is replaced in each lane branch below.
        int enemywidth = height * 33 / 100;

        // Lanes lower on the screen move faster: speeds 5, 10, 15 and 30 for lanes 1 to 4.
        if (roadNumber == 1) {
            Ycord = height * 33 / 100;
            speed = 5;
        } else if (roadNumber == 2) {
            Ycord = height * 43 / 100;
            speed = 10;

        } else if (roadNumber == 3) {
            Ycord = height * 58 / 100;
            speed = 15;
        } else if (roadNumber == 4) {
            Ycord = height * 77 / 100;
            speed = 30;
        }

        if (roadNumber == 1) {
            try {

                enemyImg1 = Image.createImage(file[imgNo]);
                // Frame width is about 1.5 times the lane height, in integer steps. For height
                // 320, lane 1 is 32 high with frames 48 wide, so the strip is 144 wide.
                enemywidth = height * 10 / 100 + (height * 10 / 100 / 2);
                enemyImg1 = CommanFunctions.scale(enemyImg1, enemywidth * 3, height * 10 / 100);
                enemySprite = new Sprite(enemyImg1, enemyImg1.getWidth() / 3, enemyImg1.getHeight());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (roadNumber == 2) {
            try {
                enemyImg1 = Image.createImage(file[imgNo]);
                enemywidth = height * 15 / 100 + (height * 15 / 100 / 2);
                enemyImg1 = CommanFunctions.scale(enemyImg1, enemywidth * 3, height * 15 / 100);
                enemySprite = new Sprite(enemyImg1, enemyImg1.getWidth() / 3, enemyImg1.getHeight());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (roadNumber == 3) {
            try {

                enemyImg1 = Image.createImage(file[imgNo]);
                enemywidth = height * 19 / 100 + (height * 19 / 100 / 2);
                enemyImg1 = CommanFunctions.scale(enemyImg1, enemywidth * 3, height * 19 / 100);
                enemySprite = new Sprite(enemyImg1, enemyImg1.getWidth() / 3, enemyImg1.getHeight());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (roadNumber == 4) {
            try {

                enemyImg1 = Image.createImage(file[imgNo]);
                // Lane 4 takes 33 percent of the height as its frame width instead of the 1.5
                // ratio, giving 105 by 73 for height 320.
                enemywidth = height * 33 / 100;
                enemyImg1 = CommanFunctions.scale(enemyImg1, enemywidth * 3, height * 23 / 100);
                 enemySprite = new Sprite(enemyImg1, enemyImg1.getWidth() / 3, enemyImg1.getHeight());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

    }

    public void paint(Graphics g) {

        enemySprite.setImage(enemyImg1, enemyImg1.getWidth() / 3, enemyImg1.getHeight());
        // Centers the sprite vertically on the lane baseline Ycord.
        enemySprite.setPosition(X1, Ycord-enemyImg1.getHeight()/2);
        enemySprite.setFrame(spriteIndex);
        enemySprite.paint(g);
        spriteIndex++;
        if(spriteIndex == 3)
          spriteIndex = 0;
        // Moves after drawing, so the first paint shows the vehicle at its starting x, the screen
        // width.
        X1 = X1 - speed;
    }

    public Sprite getEnemy() {
        return enemySprite;
   }

    public int getEnemyWidth() {
        
         return enemySprite.getWidth();
    }
}
