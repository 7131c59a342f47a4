/*
 * Drives the story page and the 20-level grid through Phone's keys, touches and paints. It checks
 * which level numbers are drawn, how the arrow keys move the selection, and which levels OK or a
 * touch can start. The highest unlocked level is read from Configuration under
 * LevelSelection.levelun, so each test stores it before the grid is painted. Levels are checked by
 * what a paint records in Screen: locked levels draw no number, and each drawn text keeps its
 * place.
 */
package com.dortavex.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dortavex.SuperBikeRace.Configuration;
import com.dortavex.SuperBikeRace.Constants;
import com.dortavex.SuperBikeRace.LevelManager;
import com.dortavex.SuperBikeRace.LevelSelection;
import com.dortavex.SuperBikeRace.Phone;
import com.dortavex.SuperBikeRace.Screen;

import org.junit.After;
import org.junit.Test;

/** Job 7: the story page, then the level grid of 20 levels on two pages. */
public class LevelSelectTest {

    @After
    public void stop() throws Exception {
        Game.stop();
    }

    /**
     * textPlaces is indexed in step with texts, so the index of the first text equal to the label
     * gives that label's place.
     */
    private static int[] labelPlace(Screen screen, String label) {
        return screen.textPlaces.get(screen.texts.indexOf(label));
    }

    @Test
    public void theStoryThenTwoPagesOfLevelsLockedBeyondTheStoredOne() throws Exception {
        Phone.start();
        // Stored before the menu opens, so levels 1 to 3 are drawn as open.
        Configuration.Set(LevelSelection.levelun, "3");
        Phone.key(Phone.toMenu(), Constants.OK_KEY);
        MainGameCanvas game = MainGameCanvas.mainGameCanvas;
        Screen story = Phone.paint(game);
        assertTrue(story.shows("Press any key / touch"));
        // Only the opening of the story fits as the first text, so the check compares a prefix.
        assertTrue(story.texts.get(0) + " starts the story", Constants.gameStory.startsWith(story.texts.get(0)));

        Phone.key(game, Constants.OK_KEY);
        assertFalse(game.StoryPage);
        Screen first = Phone.paint(game);
        assertTrue(first.shows("1") && first.shows("2") && first.shows("3"));
        for (int level = 4; level <= 20; level++) {
            assertFalse(first.shows("" + level));
        }
        assertTrue(first.images.contains(game.nextScreen));

        // A touch at the bottom-left corner turns the page, first from page 0 to 1 and then back
        // to 0.
        Phone.touch(game, 2, game.getHeight() - 2);
        assertEquals(1, game.levelSelection.screen);
        // Raised between the touch and the paint, and the paint already shows it: page 1 draws 13
        // to 20 and not 12, so it holds levels 13 to 20.
        Configuration.Set(LevelSelection.levelun, "20");
        Screen second = Phone.paint(game);
        assertFalse(second.shows("12"));
        for (int level = 13; level <= 20; level++) {
            assertTrue(second.shows("" + level));
        }
        Phone.touch(game, 2, game.getHeight() - 2);
        assertEquals(0, game.levelSelection.screen);
    }

    @Test
    public void arrowKeysMoveAsCodedAndOkStartsOnlyAnOpenLevel() throws Exception {
        MainGameCanvas game = Game.levelGrid();
        LevelSelection grid = game.levelSelection;
        // Traced as asserted: right moves 0 to 1, down moves 1 to 4 (three on), and up then left
        // come back to 0. Up from 0 wraps to index 19 on page 1.
        Phone.key(game, Constants.RIGHT_KEY);
        assertEquals(1, grid.getSelectIndex());
        Phone.key(game, Constants.DOWN_KEY);
        assertEquals(4, grid.getSelectIndex());
        Phone.key(game, Constants.UP_KEY);
        Phone.key(game, Constants.LEFT_KEY);
        assertEquals(0, grid.getSelectIndex());
        Phone.key(game, Constants.UP_KEY);
        assertEquals(19, grid.getSelectIndex());
        assertEquals(1, grid.screen);
        Phone.key(game, Constants.LEFT_KEY);
        Phone.key(game, Constants.LEFT_KEY);
        Phone.key(game, Constants.DOWN_KEY);
        // From index 17 (level 18) down stays put, since 17 + 3 = 20 is past the last index, 19.
        // From 19, down wraps to 0 on page 0.
        assertEquals("no level below 18", 17, grid.getSelectIndex());
        Phone.key(game, Constants.RIGHT_KEY);
        Phone.key(game, Constants.RIGHT_KEY);
        Phone.key(game, Constants.DOWN_KEY);
        assertEquals(0, grid.getSelectIndex());
        assertEquals(0, grid.screen);

        Phone.key(game, Constants.RIGHT_KEY);
        // Game.levelGrid stores "1", so index 1 (level 2) is locked and OK leaves the grid
        // showing.
        Phone.key(game, Constants.OK_KEY);
        assertEquals("level 2 is locked", game.levelSelectionScreen, MainGameCanvas.screen);
        Phone.key(game, Constants.LEFT_KEY);
        Phone.key(game, Constants.OK_KEY);
        assertEquals(game.GameScreen, MainGameCanvas.screen);
        assertEquals(1, game.currentLevel);
        // game.arr must equal a fresh load of level 1's file as a 7 by 7 grid.
        assertArrayEquals(new LevelManager().loadLevel("/res/level/level_1.txt", 7, 7), game.arr);
        assertTrue(Phone.paint(game).shows("Level:1"));
    }

    @Test
    public void touchOnAnOpenLevelStartsIt() throws Exception {
        MainGameCanvas game = Game.levelGrid("2");
        // With "2" stored, level 2 is open; the touch lands two pixels below the place recorded
        // for its label.
        int[] two = labelPlace(Phone.paint(game), "2");
        Phone.touch(game, two[0], two[1] + 2);
        assertEquals(game.GameScreen, MainGameCanvas.screen);
        assertEquals(2, game.currentLevel);
        assertArrayEquals(new LevelManager().loadLevel("/res/level/level_2.txt", 7, 7), game.arr);
    }
}
