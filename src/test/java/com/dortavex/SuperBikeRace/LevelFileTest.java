/*
 * Loads level files through LevelManager and compares the grids with known contents. Each shipped
 * level has the level number in alternate columns of all seven rows. A sample file shows how
 * separators and short input fill the grid, and a missing file surfaces as a NullPointerException.
 */
package com.dortavex.SuperBikeRace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

/** Job 8: the level files and their parser. */
public class LevelFileTest {

    @Test
    public void everyLevelFileFillsTheSevenBySevenGrid() {
        for (int level = 1; level <= 20; level++) {
            int[][] grid = new LevelManager().loadLevel("/res/level/level_" + level + ".txt", 7, 7);
            for (int row = 0; row < 7; row++) {
                assertArrayEquals(new int[]{0, level, 0, level, 0, level, 0}, grid[row]);
            }
        }
    }

    @Test
    public void numbersSplitBySpacesAndDashesFillRowsInTurnAndTheRestStaysZero() {
        // The width comes before the height: 3, 5 gives five rows of three values.
        int[][] grid = new LevelManager().loadLevel("/res/level/parse_test.txt", 3, 5);
        assertArrayEquals(new int[]{7, 0, 15}, grid[0]);
        assertArrayEquals(new int[]{0, 300, 0}, grid[1]);
        assertArrayEquals(new int[]{8, 9, 0}, grid[2]);
        assertArrayEquals(new int[]{1, 2, 0}, grid[3]);
        assertArrayEquals(new int[]{0, 0, 0}, grid[4]);
    }

    @Test
    public void aMissingFileFails() {
        try {
            new LevelManager().loadLevel("/res/level/level_21.txt", 7, 7);
            fail("a missing level file gave a grid");
        } catch (NullPointerException expected) {
        }
    }
}
