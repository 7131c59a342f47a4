/*
 * Checks what follows when the score passes the current level's target, lapScore[currentLevel -
 * 1]. Play goes through the full-screen ad to the level-up screen, the next level is stored and
 * loaded, and its text is shown. After level 20, game complete is shown instead. The target is
 * crossed in one step on the event thread, and the screen state after each of two paints is
 * compared.
 */
package com.dortavex.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dortavex.SuperBikeRace.Configuration;
import com.dortavex.SuperBikeRace.Constants;
import com.dortavex.SuperBikeRace.LevelManager;
import com.dortavex.SuperBikeRace.LevelSelection;
import com.dortavex.SuperBikeRace.Phone;
import com.dortavex.SuperBikeRace.Screen;

import org.junit.After;
import org.junit.Test;

/** Job 10: a score past the level's target goes to the next level; past level 20 the game is complete. */
public class LevelUpTest {

    @After
    public void stop() throws Exception {
        Game.stop();
    }

    /**
     * lapScore is zero-based, so on level 1 the score becomes lapScore[0] + 1. The first of the
     * two paints shows the ad step and the second shows the outcome.
     */
    private static int[] scoreTargetThenPaint(final MainGameCanvas game) throws Exception {
        return Game.screensAfter(game, () -> game.score = game.lapScore[game.currentLevel - 1] + 1, 2);
    }

    @Test
    public void aScorePastTheTargetUnlocksAndStoresTheNextLevelThenShowsItsText() throws Exception {
        final MainGameCanvas game = Game.play();
        assertArrayEquals(new int[]{game.FullScreenAd, game.LevelUpScreen}, scoreTargetThenPaint(game));
        assertTrue(Game.paint(game, 1).images.contains(game.levelUpImg));
        assertEquals(2, game.currentLevel);
        // Stored as a string under LevelSelection.levelun, so the grid later draws level 2 as
        // open.
        assertEquals("2", Configuration.Get(LevelSelection.levelun));
        assertArrayEquals(new LevelManager().loadLevel("/res/level/level_2.txt", 7, 7), game.arr);

        // The level text screen arrives later on its own, so the test waits for it instead of
        // painting.
        Phone.waitFor("the level text", () -> MainGameCanvas.screen == game.levelupTextScreen);
        Screen text = Phone.paint(game);
        assertTrue(Constants.levelUpText[0].startsWith(text.texts.get(0)));
        Phone.key(game, Constants.OK_KEY);
        assertEquals(game.GameScreen, MainGameCanvas.screen);
        assertTrue(Phone.paint(game).shows("Level:2"));
    }

    @Test
    public void level19IsPlayedWithTheScoreCarriedFromLevel18() throws Exception {
        final MainGameCanvas game = Game.levelGrid("18");
        // With "18" stored, up wraps index 0 to 19, and two lefts reach index 17, level 18.
        Phone.key(game, Constants.UP_KEY);
        Phone.key(game, Constants.LEFT_KEY);
        Phone.key(game, Constants.LEFT_KEY);
        Phone.key(game, Constants.OK_KEY);
        assertEquals(18, game.currentLevel);
        assertArrayEquals(new int[]{game.FullScreenAd, game.LevelUpScreen}, scoreTargetThenPaint(game));
        assertEquals(19, game.currentLevel);
        Phone.waitFor("the level text", () -> MainGameCanvas.screen == game.levelupTextScreen);
        Phone.key(game, Constants.OK_KEY);
        // Both paints after OK stay on GameScreen: the score carried from level 18 does not set
        // off another level-up or game over at once.
        assertArrayEquals(new int[]{game.GameScreen, game.GameScreen}, Game.screensAfter(game, () -> { }, 2));
    }

    @Test
    public void pastLevelTwentyTheGameIsComplete() throws Exception {
        MainGameCanvas game = Game.levelGrid("20");
        // Up wraps index 0 to 19, which is level 20.
        Phone.key(game, Constants.UP_KEY);
        Phone.key(game, Constants.OK_KEY);
        assertEquals(20, game.currentLevel);
        assertTrue(Phone.paint(game).shows("Level:20"));

        assertArrayEquals(new int[]{game.FullScreenAd, game.gameCompleteScreen}, scoreTargetThenPaint(game));
        assertTrue(Game.paint(game, 1).images.contains(game.gameComplete));
        // Level 20 is the last, so the stored value stays "20" rather than rising.
        assertEquals("20", Configuration.Get(LevelSelection.levelun));
    }
}
