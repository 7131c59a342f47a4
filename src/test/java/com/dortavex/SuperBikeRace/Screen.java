/*
 * A Graphics that forwards each call to the Graphics of an offscreen image of the given size, so
 * paints really draw. drawString, drawImage and drawRegion also record what was drawn and where.
 * Tests read those lists by index in draw order and sample the image with pixel().
 */
package com.dortavex.SuperBikeRace;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Test helper: a phone screen's Graphics that draws into an image and records the texts
 * and images that paint draws.
 */
public class Screen extends Graphics {

    public final Image image;
    /**
     * texts and textPlaces grow together, so entry i of one matches entry i of the other; the same
     * holds for images and imagePlaces.
     */
    public final List<String> texts = new ArrayList<String>();
    public final List<int[]> textPlaces = new ArrayList<int[]>();
    public final List<Image> images = new ArrayList<Image>();
    public final List<int[]> imagePlaces = new ArrayList<int[]>();
    private final Graphics g;

    public Screen(int width, int height) {
        // A mutable image, so its Graphics can draw into it.
        image = Image.createImage(width, height);
        g = image.getGraphics();
    }

    public boolean shows(String text) {
        return texts.contains(text);
    }

    public int pixel(int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Masking drops the alpha byte, leaving 0xRRGGBB.
        return rgb[0] & 0xFFFFFF;
    }

    public void drawString(String text, int x, int y, int anchor) {
        texts.add(text);
        // Positions are stored with the current translation added, together with the anchor as
        // given. After translate(10, 0), a drawString at x 5 records 15.
        textPlaces.add(new int[]{x + g.getTranslateX(), y + g.getTranslateY(), anchor});
        g.drawString(text, x, y, anchor);
    }

    public void drawImage(Image img, int x, int y, int anchor) {
        images.add(img);
        imagePlaces.add(new int[]{x + g.getTranslateX(), y + g.getTranslateY(), anchor});
        g.drawImage(img, x, y, anchor);
    }

    public void drawRegion(Image src, int xSrc, int ySrc, int width, int height, int transform,
            int xDest, int yDest, int anchor) {
        // The whole source image is recorded, not just the region, together with the destination
        // point.
        images.add(src);
        imagePlaces.add(new int[]{xDest + g.getTranslateX(), yDest + g.getTranslateY(), anchor});
        g.drawRegion(src, xSrc, ySrc, width, height, transform, xDest, yDest, anchor);
    }

    public void fillRect(int x, int y, int width, int height) {
        g.fillRect(x, y, width, height);
    }

    public void setColor(int rgb) {
        g.setColor(rgb);
    }

    public int getColor() {
        return g.getColor();
    }

    public void setFont(Font font) {
        g.setFont(font);
    }

    public Font getFont() {
        return g.getFont();
    }

    public void setClip(int x, int y, int width, int height) {
        g.setClip(x, y, width, height);
    }

    public void clipRect(int x, int y, int width, int height) {
        g.clipRect(x, y, width, height);
    }

    public int getClipX() {
        return g.getClipX();
    }

    public int getClipY() {
        return g.getClipY();
    }

    public int getClipWidth() {
        return g.getClipWidth();
    }

    public int getClipHeight() {
        return g.getClipHeight();
    }

    public void translate(int x, int y) {
        g.translate(x, y);
    }

    public int getTranslateX() {
        return g.getTranslateX();
    }

    public int getTranslateY() {
        return g.getTranslateY();
    }
}
