/*
 * Names 24-bit RGB colours in 0xRRGGBB form, as ints that can be passed straight to
 * Graphics.setColor(int); as interface constants they are implicitly public, static and final, so
 * any class can reach them by name or by implementing the interface.
 */
package com.dortavex.SuperBikeRace;

public interface Color {

    public static final int BLACK = 0x000000;
    public static final int WHITE = 0xffffff;
    public static final int PINK = 0xff00ff;
    public static final int CYAN = 0x00ffff;
    public static final int BLUE = 0x0000ff;
    public static final int DARKBLUE = 0x0000a0;
    public static final int LIGHTGREEN = 0xADD8E6;
    public static final int PURPLE = 0x800080;
    public static final int YELLOW = 0xffff00;
    public static final int LIME = 0x00ff00;
    public static final int FUSCHIA = 0xff00ff;
    public static final int SILVER = 0xC0C0C0;
    public static final int GRAY = 0x808080;
    public static final int ORANGE = 0xFFA500;
    public static final int BROWN = 0xA52A2A;
    public static final int MAROON = 0x800000;
    public static final int GREEN = 0x008000;
    public static final int OLIVE = 0x808000;
}
