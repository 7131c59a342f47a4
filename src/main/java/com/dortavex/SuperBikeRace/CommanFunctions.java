package com.dortavex.SuperBikeRace;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions {

    private static Random random = new Random();

    /**
     * Returns the image resized to width x height (nearest pixel, alpha kept).
     */
    public static Image scale(Image source, int width, int height) {
        // Reads the whole image into memory once, so the source must fit as width times height
        // ints.
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Source row is picked by integer scaling. Example: a 40-pixel-high source scaled to
            // 10 rows maps row y to source row y*4.
            int sourceRow = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                // x*sourceWidth/width stays below sourceWidth because x < width, so the index
                // never leaves the chosen row.
                pixels[y * width + x] = sourcePixels[sourceRow + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }

    /**
     * Returns percent % of value.
     */
    public static int getPercentage(int value, int percent) {
        // Multiplying before dividing keeps small results from rounding to zero. Example: 15% of
        // 320 gives 48.
        return value * percent / 100;
    }

    /**
     * Splits the text into rows that fit the width, as the scrolling text box does.
     */
    public static String[] getTextRows(String text, Font font, int width) {
        return ScrollableTextFieldExt.getTextRows(text, font, width);
    }

    /**
     * Returns a random number from min up to, but not including, max.
     */
    public static int randam(int min, int max) {
        // max must be greater than min, because nextInt throws on a bound of zero or less.
        return min + random.nextInt(max - min);
    }
}
