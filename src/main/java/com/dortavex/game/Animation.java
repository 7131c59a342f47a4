/*
 * Draws a looping three-frame blast sprite at a fixed point, showing the next frame on each paint
 * call.
 */
package com.dortavex.game;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Animation {

    Image animImg;
    public Sprite animSprite;
    public int X,Y;
    public int spriteIndex;

    public Animation(int X,int Y) {
        this.X=X;
        this.Y=Y;

        try {
            animImg = Image.createImage("/res/game/blast.png");
            // Splits the strip into three equal frames, so a 90-pixel-wide image gives 30-pixel
            // frames.
            animSprite = new Sprite(animImg, animImg.getWidth() / 3, animImg.getHeight());
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void paint(Graphics g) {
        animSprite.setPosition(X, Y);
        animSprite.setFrame(spriteIndex);
        animSprite.paint(g);
        spriteIndex++;
        // Wraps after frame 2, cycling 0, 1, 2, 0.
        if(spriteIndex==3)
            spriteIndex=0;
    }
}
