/*
 * Builds a two-frame pickup sprite from one of two images and places it on one of four lanes. On
 * each paint it draws the sprite, switches to the other frame and slides it 10 pixels left. The
 * constructor sizes everything from the screen height, and paint uses the sprite built there.
 */
package com.dortavex.game;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Power {

    /**
     * imgNo indexes this array, so it must be 0 or 1.
     */
    String file[] = {"/res/game/coin.png", "/res/game/energypower.png"};
    public Image powerImage;
    public Sprite powerSprite;
    public int X;
    public int Ycord;
    int roadNumber;
    int height;
    public int powerW;
    int imgNo;
    public int spriteIndex;

    public Power(int Width, int Height, int imgNo, int RNo) {


        this.X = Width;

        this.height = Height;


        this.imgNo = imgNo;

        // Frame side is 10% of Height. For Height 320, powerW is 32, so the image is scaled to 64
        // by 32 and cut into two 32-pixel frames.
        powerW = (Height * 10) / 100;
        // RNo picks the lane by vertical position at 33, 43, 58 or 77 percent of height, so lane 1
        // at Height 320 gives Ycord 105. Any other RNo leaves powerSprite null and Ycord 0.
        if (RNo == 1) {
            Ycord = (height * 33) / 100;
            try {
                powerImage = Image.createImage(file[imgNo]);
                powerImage = CommanFunctions.scale(powerImage, powerW * 2, (height * 10) / 100);
                powerSprite = new Sprite(powerImage, powerW, powerImage.getHeight());
            } catch (IOException ex) {
                ex.printStackTrace();
            }


        } else if (RNo == 2) {
            Ycord = (height * 43) / 100;
            try {
                powerImage = Image.createImage(file[imgNo]);
                powerImage = CommanFunctions.scale(powerImage, powerW * 2, (height * 10) / 100);
                powerSprite = new Sprite(powerImage, powerW, powerImage.getHeight());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (RNo == 3) {
            Ycord = (height * 58) / 100;
            try {
                powerImage = Image.createImage(file[imgNo]);
                powerImage = CommanFunctions.scale(powerImage, powerW * 2, (height * 10) / 100);
                powerSprite = new Sprite(powerImage, powerW, powerImage.getHeight());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        } else if (RNo == 4) {
            Ycord = (height * 77) / 100;
            try {
                powerImage = Image.createImage(file[imgNo]);
                powerImage = CommanFunctions.scale(powerImage, powerW * 2, (height * 10) / 100);
                powerSprite = new Sprite(powerImage, powerW, powerImage.getHeight());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

    }

    public void paint(Graphics g) {

        // The scaled height is also Height*10/100, so this square frame size matches the frames
        // cut in the constructor.
        powerSprite.setImage(powerImage, powerW, powerW);

        powerSprite.setPosition(X, Ycord);
        powerSprite.setFrame(spriteIndex);
        powerSprite.paint(g);

        // Alternates frames 0 and 1 on successive paints. X drops after drawing, so the next paint
        // shows the sprite further left.
        spriteIndex++;
        if (spriteIndex == 2) {
            spriteIndex = 0;
        }
        X -= 10;

    }

    public Sprite getPower() {
        return powerSprite;
    }
}
