/*
 * Checks ScrollableTextFieldExt on a started phone. getTextRows splits text into rows at word
 * boundaries and at a '!' marker. Scrolling is held between 0 and the text height minus the box's
 * inner height, even for text shorter than the box.
 */
package com.dortavex.SuperBikeRace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/** The scrolling text box that Disclaimer, Help, the story and the level text rest on. */
public class TextBoxTest {

    private static Font font;

    @BeforeClass
    public static void phone() throws Exception {
        Phone.start();
        font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    @Test
    public void rowsWrapAtTheWidthAndBreakAtTheMarker() {
        // The width fits "three four" exactly in this monospace font, so "one two three" and
        // "three four five" are both too wide and words are packed into the rows shown.
        int width = font.stringWidth("three four");
        assertArrayEquals(new String[]{"one two", "three four", "five"},
            ScrollableTextFieldExt.getTextRows("one two three four five", font, width));
        // A '!' starts a new row and is dropped, along with the space before it.
        assertArrayEquals(new String[]{"Line one", "Line two and more"},
            ScrollableTextFieldExt.getTextRows("Line one !Line two and more", font, 1000));
    }

    @Test
    public void scrollingStaysWithinTheText() throws Exception {
        ScrollableTextFieldExt field = new ScrollableTextFieldExt();
        field.setWidthHeight(100, 40);
        field.setText(Constants.gameStory);
        int last = field.textHeight - field.innerHeight;
        for (int i = 0; i < 100; i++) {
            field.scrollDown();
        }
        assertEquals(last, field.currentY);
        Screen screen = new Screen(100, 40);
        field.paint(screen);
        // Each row takes the font height plus 2, and the last row is drawn at its row offset minus
        // the scroll offset plus 2. For row height 14, ten rows and last 100, that is 9·14 − 100 +
        // 2 = 28.
        int rowHeight = font.getHeight() + 2;
        int lastRow = field.textRows.length - 1;
        assertEquals(lastRow * rowHeight - last + 2, screen.textPlaces.get(lastRow)[1]);
        for (int i = 0; i < 100; i++) {
            field.scrollUp();
        }
        assertEquals(0, field.currentY);

        // Text that fits the box leaves nothing to scroll, so scrollDown keeps currentY at 0.
        field.setText("short");
        field.scrollDown();
        assertEquals(0, field.currentY);
    }
}
