/*
 * Player bike that moves between four lanes. selectIndex holds the lane, from 1 at the top to 4 at
 * the bottom; keypressed steps it and shifts Ycord by the lane band heights. A lane change first
 * shows the jump image sized for the new lane. setSpriteImg runs from every paint and restores the
 * riding image for the current lane. paint draws the sprite so its bottom edge sits half its
 * height above the baseline Ycord.
 */
package com.dortavex.game;

import com.dortavex.SuperBikeRace.CommanFunctions;
import com.dortavex.SuperBikeRace.Constants;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GamePlayer {

    public int Xcord, Ycord, height;
    public Image playerImg, img1, img2, img3, img4;
    public int spriteIndex;
    /**
     * Starts at 4, the bottom lane, to match the full-size img4 the sprite is built with.
     */
    public int selectIndex = 4;
    public Sprite playerSprite;
    public Image jumpImg1,jumpImg2,jumpImg3,jumpImg4;
    public boolean isAnimation;
    public int animCounter;
    

    public GamePlayer(int height) {

        Xcord = 5; 
        Ycord = height;

        this.height = height;
        // Lane 4 frames are 33 percent of the height wide; lanes 1 to 3 use 1.5 times their band
        // height, as the enemies do.
        int width = height * 33 / 100;

        try {
            img4 = Image.createImage("/res/game/player.png");
            // Each image is a two-frame strip. For height 320, img4 is 210 by 73, img3 is 180 by
            // 60 and img1 is 96 by 32.
            img4 = CommanFunctions.scale(img4, width * 2, height * 23 / 100);
            jumpImg4 = Image.createImage("/res/game/jumpbike.png");
            jumpImg4 = CommanFunctions.scale(jumpImg4, width * 2, height * 23 / 100);
            width = height * 19 / 100 + (height * 19 / 100 / 2);
            // The smaller sizes are scaled down from the already-scaled img4 and jumpImg4.
            img3 = CommanFunctions.scale(img4, width * 2, height * 19 / 100);
            jumpImg3 = CommanFunctions.scale(jumpImg4, width * 2, height * 19 / 100);
            width = height * 15 / 100 + (height * 15 / 100 / 2);
            img2 = CommanFunctions.scale(img4, width * 2, height * 15 / 100);
            jumpImg2 = CommanFunctions.scale(jumpImg4, width * 2, height * 15 / 100);
            width = height * 10 / 100 + (height * 10 / 100 / 2);
            img1 = CommanFunctions.scale(img4, width * 2, height * 10 / 100);
            jumpImg1 = CommanFunctions.scale(jumpImg4, width * 2, height * 10 / 100);

            playerSprite = new Sprite(img4, img4.getWidth() / 2, img4.getHeight());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void paint(Graphics g) {

        playerSprite.setPosition(Xcord, Ycord-playerSprite.getHeight()-(playerSprite.getHeight()/2));
        playerSprite.setFrame(spriteIndex);
        playerSprite.paint(g);
        spriteIndex++;
        if(spriteIndex == 1)
          spriteIndex = 0;
        setSpriteImg();
    }


    /**
     * animCounter counts paints from construction, not from the key press, so a jump image lasts
     * between one and five paints before selectIndex picks the riding image again.
     */
    public void setSpriteImg() {
        animCounter ++;
        if(animCounter == 5){
            isAnimation = false;
            animCounter = 0;
            if (selectIndex == 4) {
                playerSprite.setImage(img4, img4.getWidth() / 2, img4.getHeight());
            } else if (selectIndex == 3) {
                playerSprite.setImage(img3, img3.getWidth() / 2, img3.getHeight());
            } else if (selectIndex == 2) {
                playerSprite.setImage(img2, img2.getWidth() / 2, img2.getHeight());
            } else if (selectIndex == 1) {
                playerSprite.setImage(img1, img1.getWidth() / 2, img1.getHeight());
            }

        }
       
    }

    /**
     * UP moves toward lane 1 and DOWN toward lane 4; UP at lane 1, DOWN at lane 4 and other keys
     * do nothing. Each step uses the band height of the lane pair, so up and down cancel exactly.
     * For height 320, Ycord goes 320, 247, 187, 139 as UP is pressed three times.
     */
    public void keypressed(int keyCode) {

        if (keyCode == Constants.UP_KEY) {
            if (selectIndex == 4) {
                selectIndex--;
                Ycord = Ycord - (height * 23 / 100);
                isAnimation = true;
                if(isAnimation){
                // Shows the jump image sized for the lane being entered.
                playerSprite.setImage(jumpImg3, jumpImg3.getWidth()/2, jumpImg3.getHeight());
                
                }
            } else if (selectIndex == 3) {
                selectIndex--;
                Ycord = Ycord - (height * 19 / 100);
                isAnimation = true;
                if(isAnimation){
                playerSprite.setImage(jumpImg2, jumpImg2.getWidth()/2, jumpImg2.getHeight());
                }

            } else if (selectIndex == 2) {
                selectIndex--;
                Ycord = Ycord - (height * 15 / 100);
                isAnimation = true;
                if(isAnimation){
                playerSprite.setImage(jumpImg1, jumpImg1.getWidth()/2, jumpImg1.getHeight());
                
                }
            }
        } else if (keyCode == Constants.DOWN_KEY) {
            if (selectIndex == 3) {
                selectIndex++;
                Ycord = Ycord + (height * 23 / 100);
                isAnimation = true;
                if(isAnimation){
                     playerSprite.setImage(jumpImg4, jumpImg4.getWidth()/2, jumpImg4.getHeight());

                }
            } else if (selectIndex == 2) {
                selectIndex++;
                Ycord = Ycord + (height * 19 / 100);
                isAnimation = true;
                if(isAnimation){
                 playerSprite.setImage(jumpImg3, jumpImg3.getWidth()/2, jumpImg3.getHeight());

                
                }
            } else if (selectIndex == 1) {
                selectIndex++;
                Ycord = Ycord + (height * 15 / 100);
                isAnimation = true;
                if(isAnimation){
                   playerSprite.setImage(jumpImg2, jumpImg2.getWidth()/2, jumpImg2.getHeight());

                
                }
            }
        }
    }

    public Sprite getPlayer() { 
        return playerSprite;
    }

    public int getPlayerY() { 
        return Ycord;
    }

    public int getPlayerH() {  
         // Returns the current image's frame height, so the value changes with the lane.
         return playerSprite.getHeight();
    }
}
