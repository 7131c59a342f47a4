/*
 * Checks the level grid and the bitmap text writer on a started phone. The grid tests build a
 * Matrix over a road image and collect its response codes in a list that acts as its listener.
 * They load a level file into the grid, read cells back, and step the automatic scroll by painting
 * into a recording Screen. The text test paints short strings with different horizontal anchors,
 * then checks the recorded places and glyph images.
 */
package com.dortavex.SuperBikeRace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dortavex.matrix.Matrix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 14: the level grid (Matrix) and the bitmap text (TextWriter). */
public class HelpersTest {

    @BeforeClass
    public static void phone() throws Exception {
        Phone.start();
    }

    @Test
    public void aLevelGridIsSetReadBackAndBounded() throws Exception {
        final List<Integer> responses = new ArrayList<Integer>();
        // responses::add makes the list the grid's listener, so each code the grid reports is
        // appended in order.
        Matrix matrix = new Matrix(176, 220, 7, 7, 7, responses::add, Image.createImage("/res/game/Road.png"), 3);
        // The cell height must be a whole multiple of the crossing step, and seven cells must fit
        // the 176-pixel width.
        assertEquals(0, matrix.getCellH() % matrix.getStepToCross());
        assertTrue(matrix.getCellW() * 7 <= 176);

        int[][] level = new LevelManager().loadLevel("/res/level/level_3.txt", 7, 7);
        matrix.setLevel(level);
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 7; col++) {
                // getCellValue takes the column first, while the level array is indexed by row
                // first.
                assertEquals(level[row][col], matrix.getCellValue(col, row));
            }
        }
        // An out-of-range column or row reads as -1 rather than throwing.
        assertEquals(-1, matrix.getCellValue(7, 0));
        assertEquals(-1, matrix.getCellValue(0, -1));

        matrix.setScrollType(Matrix.scrollRTL);
        matrix.setAutoMove(true);
        Screen screen = new Screen(176, 220);
        int x = matrix.getInitialTiletXcord();
        // Three paints move the layer only two steps of cellW/3 each; if cellW were 24, the layer
        // would end 16 pixels left of where it began. Exactly one response,
        // updatePlayerOnMatrixCallBack, is reported.
        for (int i = 0; i < 3; i++) {
            matrix.paint(screen);
        }
        assertEquals(x - 2 * (matrix.getCellW() / 3), matrix.getGameLayer().getX());
        assertEquals(1, responses.size());
        assertEquals(Matrix.updatePlayerOnMatrixCallBack, responses.get(0).intValue());
    }

    @Test
    public void aWideGridFindsTouchedCellsAndEndsItsScrollOnce() throws Exception {
        final List<Integer> responses = new ArrayList<Integer>();
        Matrix matrix = new Matrix(176, 220, 20, 7, 7, responses::add, Image.createImage("/res/game/Road.png"), 3);
        // The centre of the top-left cell maps to column 0, and one cell height lower it maps to
        // column 0, row 1.
        int x = matrix.getInitialTiletXcord() + matrix.getCellW() / 2;
        int y = matrix.getInitialTiletYcord() + matrix.getCellH() / 2;
        assertEquals(0, matrix.getCurrentCell(x, y).currentCell);
        assertEquals(0, matrix.getCurrentCell(x, y + matrix.getCellH()).currentCell);
        assertEquals(1, matrix.getCurrentCell(x, y + matrix.getCellH()).currentRow);

        matrix.setScrollType(Matrix.scrollRTL);
        matrix.setIsResetCordintate(true);
        matrix.setAutoMove(true);
        Screen screen = new Screen(176, 220);
        // steps is the number of cellW/3 moves that bring the grid's right edge to the screen's
        // right edge, plus one. For a start x of 0 and cellW 24: (480 − 176) / 8 + 1 = 39, so 40
        // paints. With coordinate reset on, matrixEnd must be reported once and the layer put back
        // at its start x.
        int steps = (matrix.getInitialTiletXcord() + 20 * matrix.getCellW() - 176) / (matrix.getCellW() / 3) + 1;
        for (int i = 0; i < steps + 1; i++) {
            matrix.paint(screen);
        }
        assertEquals(1, Collections.frequency(responses, Matrix.matrixEnd));
        assertEquals(matrix.getInitialTiletXcord(), matrix.getGameLayer().getX());
    }

    @Test
    public void bitmapTextIsPlacedByItsAnchors() {
        TextWriter writer = new TextWriter(176, 220);
        // The width of one glyph cell; every glyph position below is a multiple of it.
        int cell = writer.getTextWidth();
        Screen screen = new Screen(176, 220);
        // With a RIGHT anchor the four glyphs end at x 100. 'a' is glyph 10, '1' is glyph 1, and
        // the unknown '?' takes the last glyph.
        writer.paint(screen, "ab1?", 100, 50, TextWriter.RIGHT, TextWriter.TOP);
        assertArrayEquals(new int[]{100 - 4 * cell, 50, 0}, screen.imagePlaces.get(0));
        assertArrayEquals(new int[]{100 - cell, 50, 0}, screen.imagePlaces.get(3));
        assertSame(TextWriter.Text[10], screen.images.get(0));
        assertSame(TextWriter.Text[1], screen.images.get(2));
        assertSame(TextWriter.Text[TextWriter.Text.length - 1], screen.images.get(3));

        // Each call appends to the same Screen, so indices 4 and 6 are the first glyphs of these
        // two calls. HCENTER starts the two glyphs one cell left of 100, and LEFT starts them at
        // 100.
        writer.paint(screen, "ab", 100, 50, TextWriter.HCENTER, TextWriter.TOP);
        assertEquals(100 - cell, screen.imagePlaces.get(4)[0]);
        writer.paint(screen, "ab", 100, 50, TextWriter.LEFT, TextWriter.TOP);
        assertEquals(100, screen.imagePlaces.get(6)[0]);
    }
}
