/*
 * Draws text with a bitmap font. The constructor loads one PNG per glyph, scales each one to 3% by
 * 5% of the screen width, and saves the cell size in the static CELLW and CELLH. paint places a
 * string with setXY from a pair of anchors, then draws one glyph per character from left to right.
 * A character's position in CharLine is the index of its image in charImagePaths, so the two lists
 * must stay in the same order.
 */
package com.dortavex.SuperBikeRace;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class TextWriter {

    public static final int TOP = 1;
    public static final int BOTTOM = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;
    public static final int HCENTER = 5;
    public static final int VCENTER = 6;
    /**
     * Shared by every instance, and each construction overwrites them with its own glyph size, so
     * setXY uses the size from the most recent TextWriter.
     */
    public static int CELLH = 13;
    public static int CELLW = 10;
    public Sprite sprite;
    public static Image Text_Image;
    public static Image[] Text;
    /**
     * Position i names the glyph at charImagePaths[i]; the last two entries are space and '.'.
     */
    private String CharLine = "0123456789abcde:fghijklmnopqrstuvwxyz .";
    String charImagePaths[] = {"/res/game/font/0.png", "/res/game/font/1.png",
        "/res/game/font/2.png", "/res/game/font/3.png", "/res/game/font/4.png",
        "/res/game/font/5.png",
        "/res/game/font/6.png", "/res/game/font/7.png", "/res/game/font/8.png",
        "/res/game/font/9.png",
        "/res/game/font/a.png", "/res/game/font/b.png", "/res/game/font/c.png",
        "/res/game/font/d.png", "/res/game/font/e.png",
        "/res/game/font/colon.png", "/res/game/font/f.png",
        "/res/game/font/g.png", "/res/game/font/h.png", "/res/game/font/i.png",
        "/res/game/font/j.png", "/res/game/font/k.png",
        "/res/game/font/l.png", "/res/game/font/m.png", "/res/game/font/n.png",
        "/res/game/font/o.png", "/res/game/font/p.png",
        "/res/game/font/q.png", "/res/game/font/r.png", "/res/game/font/s.png",
        "/res/game/font/t.png", "/res/game/font/u.png", "/res/game/font/v.png",
        "/res/game/font/w.png", "/res/game/font/x.png", "/res/game/font/y.png",
        "/res/game/font/z.png", "/res/game/font/space.png","/res/game/font/dot.png"
    };
    int X, Y, width, textWidth, textHeight;

    public TextWriter(int width, int height) {
        this.width = width;
        // Text is static, so building another TextWriter replaces the glyph images for every
        // instance.
        Text = new Image[charImagePaths.length];
        try {
            for (int i = 0; i < charImagePaths.length; i++) {
                Text[i] = Image.createImage(charImagePaths[i]);
                // For width 240, each glyph becomes 7 by 12 pixels: 240*3/100 = 7 and 240*5/100 =
                // 12.
                Text[i] = CommanFunctions.scale(Text[i], width * 3 / 100, width * 5 / 100);
                // Every glyph is scaled to the same size, so the last glyph's width and height
                // serve as the cell size.
                CELLW = textWidth = Text[i].getWidth();
                CELLH = textHeight = Text[i].getHeight();
            }
        } catch (Exception ex) {
        }

    }

    public void paint(Graphics g, String text, int Xco, int Yco, int XANCOR, int YANCOR) {

        setXY(text.length(), Xco, Yco, XANCOR, YANCOR);
        for (int i = 0; i < text.length(); i++) {
            int indexOfChar = searchchar(text.charAt(i));
            // Steps right by the glyph's own width, which equals CELLW because all glyphs are
            // scaled alike.
            g.drawImage(Text[indexOfChar], X + (i * Text[indexOfChar].getWidth()),
                    Y, 0);
        }
    }

    /**
     * Compares every position except the last, so '.', uppercase letters and any other unlisted
     * character all return the last index and draw the dot glyph.
     */
    int searchchar(char ch) {
        int i;
        for (i = 0; i < CharLine.length() - 1; i++) {
            if (CharLine.charAt(i) == ch) {
                return i;
            }
        }
        return i;
    }

    /**
     * An anchor that matches no branch leaves X or Y at the previous call's value. Example:
     * HCENTER at Xco 120 for 4 characters with CELLW 7 gives X = 120 - 28/2 = 106.
     */
    void setXY(int len, int Xco, int Yco, int XANCOR, int YANCOR) {
        if (YANCOR == TOP) {
            Y = Yco;
        } else if (YANCOR == BOTTOM) {
            Y = Yco - CELLH;
        } else if (YANCOR == VCENTER) {
            Y = Yco - CELLH / 2;
        }

        if (XANCOR == LEFT) {
            X = Xco;
        } else if (XANCOR == RIGHT) {
            X = Xco - len * CELLW;
        } else if (XANCOR == HCENTER) {
            X = Xco - (len * CELLW / 2);
        }
    }

    public int getTextWidth() {
        return textWidth;
    }

    public int getTextHeight() {
        return textHeight;
    }
}
