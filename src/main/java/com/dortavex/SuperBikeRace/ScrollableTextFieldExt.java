package com.dortavex.SuperBikeRace;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Word-wrapped text block drawn at a set position, clipped to its inner area, with a scrollbar in
 * the strip to the right. Call setWidthHeight before setText, because wrapping uses innerWidth.
 */
public class ScrollableTextFieldExt{
    /* Configure the parameter values in this section. */

    static final String VOID_STRING = "";
    static final char SPACE_CHAR = ' ';
    static final int SCROLL_STEP = 25;  // How much to scroll for each key press
    /* Scrollbar */
    public int scrollbarWidth = 4;  // Should be non-zero
    public int scrollbarHeight = 0;
    int scrollbarTop = 0;  // Should be zero
    public int scrollbarColor = 0x0000FF;
    /* Border */
    public int borderWidth = 1;  // Can be zero
    public int borderColor = 0;
    /* Background */
    public int bgColor = 0xFFFFFF;
    /* Text */
    public Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN,
            Font.SIZE_SMALL);
    public int textColor = 0xFFFFFF;
    /* Padding between element of control */
    int padding = 1;
    int interline = 2;
    /* Width and Height of the control */
    // Total width of the control
    int width = 0;
    // Total height of the control
    int height = 0;
    /* Additional fields, array etc */
    int innerWidth = 0;
    int innerHeight = 0;
    int currentY = 0;
    int textHeight = 0;
    String[] textRows = null;
    private int xCord;
    private int yCord;

    /**
     * Example: width 200 with border 1, padding 1 and scrollbar 4 gives innerWidth 200 - 2 - 2 - 4
     * = 192; innerHeight is height - 4.
     */
    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
        /* Compute internal dimensions of the elements */
        innerWidth = width - 2 * borderWidth - 2 * padding - scrollbarWidth;
        innerHeight = height - 2 * borderWidth - 2 * padding;
    }

    public void setXYCordinate(int xc, int yc) {
        this.xCord = xc;
        this.yCord = yc;
    }

    /**
     * Both translations are undone at the end, so the caller's origin is kept. The clip is left at
     * width x height from the inner corner.
     */
    public void paint(Graphics g) {

        g.translate(xCord, yCord);

        /* Text */
        g.setFont(textFont);
        /*  Make the inside of the scrollable control clip its contents */
        // Firstly, we translate origin of coordinate system to the corner of inner element;
        // and we select that area to be the new clip rect
        g.translate(borderWidth + padding, borderWidth + padding);
        g.setClip(0, 0, innerWidth, innerHeight);
        // Paint the rows of text
        if (textRows != null) {
            for (int i = 0; i < textRows.length; i++) {
                // Row i sits at i * (font height + interline) minus the scroll offset. Rows
                // outside the clip are still drawn but cut away.
                g.drawString(textRows[i]
                        , 0,
                        i * (textFont.getHeight() + interline) - currentY, Graphics.LEFT | Graphics.TOP);
            }
        }

        /* Cancel the clipping done for the text */
        g.setClip(0, 0, width, height);
        // Paint the scrollbar
        if (scrollbarHeight < height - 15) {
            g.setColor(scrollbarColor);
            g.fillRect(innerWidth, scrollbarTop, scrollbarWidth, scrollbarHeight);
        }
        g.translate(-(borderWidth + padding), -(borderWidth + padding));
        g.translate(-xCord, -yCord);
    }

    /**
     * Scrolls down the text.
     */
    public void scrollDown() {
        scroll(SCROLL_STEP);
    }

    /**
     * Scrolls up the text.
     */
    public void scrollUp() {
        scroll(-SCROLL_STEP);
    }

    public int getTextHeigth() {
        int height = (textRows.length * (textFont.getHeight() + interline));
        return height ;
    }

    /**
     * Performs scrolling up or down.
     * 
     * @param delta  positive values scroll down, negative values scroll up
     */
    private void scroll(int delta) {
        // currentY is kept in [0, max(0, textHeight - innerHeight)], so text that fits never
        // scrolls.
        this.currentY += delta;
        if (currentY < 0) {
            this.currentY = 0;
        } else if (currentY > (textHeight - innerHeight)) {
            this.currentY = Math.max(0, textHeight - innerHeight);
        }

        // Example: innerHeight 100, textHeight 400 and currentY 150 give scrollbarTop 37. This
        // needs setText to have produced at least one row, since a textHeight of zero would make
        // the division throw.
        this.scrollbarTop =  (innerHeight * currentY) / textHeight;
    }

    /**
     * Sets the text of the scrollable text.
     */
    public void setText(String text) {
        textRows = getTextRows(text, textFont, innerWidth);
        textHeight = textRows.length * (interline + textFont.getHeight());
        // The bar height is the visible share of the text. Example: innerHeight 100 with
        // textHeight 400 gives 25; text that fits gets the full innerHeight.
        scrollbarHeight = Math.min(innerHeight,
                innerHeight * innerHeight / textHeight);
        scrollbarTop = 0;
        currentY = 0;
    }

    /**
     * Splits on single spaces and fills rows greedily up to width pixels, adding one space width
     * for each join. A word wider than width gets a row of its own. A word starting with "!" ends
     * the row after the preceding word, and the "!" is dropped. The marker is only seen when at
     * least three characters follow the space.
     */
    public static String[] getTextRows(String text, Font font, int width) {
        char spaceChar = ' ';
        String nextChar =  "";
        String breakMarker = "!" ;
        Vector rowsVector = new Vector();
        StringBuffer currentRowText = new StringBuffer();
        int prevIndex = 0;
        // Text with no space becomes a single token covering the whole string.
        int currIndex = text.indexOf(spaceChar);
        if (currIndex == -1) {
            currIndex = text.length();
        }
        int rowWidth = 0;
        int tokenWidth = 0;
        int whitespaceWidth = font.stringWidth(" ");
        String currentToken = null;

        while (currIndex != -1) {
            currentToken = text.substring(prevIndex, currIndex);
            nextChar = "";
            if(     currIndex <  (text.length() - 3) ){
              nextChar = text.substring(currIndex +1,currIndex+2);
                
            }
            tokenWidth = font.stringWidth(currentToken);
            rowWidth += tokenWidth;
            if (currentRowText.length() > 0) {
                rowWidth += whitespaceWidth;
            }
            // If the current row is not empty and the text exceeds the row's width or the next word starts with the "!" line break marker
            if ((currentRowText.length() > 0 && rowWidth > width) 
                    || breakMarker.equalsIgnoreCase(nextChar) ) {
                if (breakMarker.equalsIgnoreCase(nextChar)) {
                    if (currentRowText.length() > 0) {
                        currentRowText.append(spaceChar);
                    }
                    currentRowText.append(currentToken);
                }
                rowsVector.addElement(currentRowText.toString());
                currentRowText.setLength(0);

                if (!breakMarker.equalsIgnoreCase(nextChar)) {
                    currentRowText.append(currentToken);
                }
                rowWidth = tokenWidth;
            } else {
                if (currentRowText.length() > 0) {
                 currentRowText.append(spaceChar);
                }
                currentRowText.append(currentToken);
            }
            // The last token ends at text.length(), so the loop stops once it is placed.
            if (currIndex == text.length()) {
                break;
            }
            if (breakMarker.equalsIgnoreCase(nextChar)) {
                prevIndex = currIndex + 2;
            } else {
                prevIndex = currIndex + 1;
            }
            currIndex = text.indexOf(spaceChar, prevIndex);
            if (currIndex == -1) {
                currIndex = text.length();
            }
        }
        // Add the last row
        if (currentRowText.length() > 0) {
            rowsVector.addElement(currentRowText.toString());
        }
        String[] rowsArray = new String[rowsVector.size()];
        rowsVector.copyInto(rowsArray);
        return rowsArray;
    }
}
