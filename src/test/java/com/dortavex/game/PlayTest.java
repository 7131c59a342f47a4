/*
 * Plays level 1 and checks lane changes, the score and clock, catching a coin, hitting an obstacle
 * and the time limit. Checks that depend on the game's per-paint counters set fields or place
 * objects and then paint within one block on the phone's event thread, so no other paint comes
 * between them and the counts are exact. Coins and obstacles are put straight into game.power and
 * game.destroyObj to force a catch or a hit.
 */
package com.dortavex.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dortavex.SuperBikeRace.Constants;
import com.dortavex.SuperBikeRace.Phone;
import com.dortavex.SuperBikeRace.Screen;

import org.junit.After;
import org.junit.Test;

/** Job 9: play on level 1. */
public class PlayTest {

    @After
    public void stop() throws Exception {
        Game.stop();
    }

    @Test
    public void upAndDownChangeLanesWithinOneToFourAndTheScoreGrowsByTheLaneEachSecond() throws Exception {
        final MainGameCanvas game = Game.play();
        Screen screen = Phone.paint(game);
        assertTrue(screen.shows("Level:1"));
        assertTrue(screen.texts.get(0).startsWith("Score:"));
        // Five presses each way go past both ends, and the lane selectIndex is held within 1 to 4.
        for (int i = 0; i < 5; i++) {
            Phone.key(game, Constants.UP_KEY);
        }
        assertEquals(1, game.gamePlayer.selectIndex);
        for (int i = 0; i < 5; i++) {
            Phone.key(game, Constants.DOWN_KEY);
        }
        assertEquals(4, game.gamePlayer.selectIndex);
        // One step up from lane 4 leaves lane 3, so each second adds 3 to the score.
        Phone.key(game, Constants.UP_KEY);

        final int[] seen = new int[4];
        final Screen second = new Screen(game.getWidth(), game.getHeight());
        Phone.onPhone(() -> {
            seen[0] = game.score;
            seen[1] = game.seconds;
            // Ten paints make one second of game time: seconds rises by 1 and the score by the
            // lane, 3.
            for (int i = 0; i < 10; i++) {
                game.paint(second);
            }
            seen[2] = game.score;
            seen[3] = game.seconds;
        });
        assertEquals(seen[0] + 3, seen[2]);
        assertEquals(seen[1] + 1, seen[3]);
        // The clock draws seconds with two digits; for example, second 5 appears as "00 : 05".
        assertTrue(second.shows("00 : 0" + seen[3]));
    }

    @Test
    public void aCoinCaughtAddsTen() throws Exception {
        final MainGameCanvas game = Game.play();
        final int[] scores = new int[2];
        Phone.onPhone(() -> {
            // The expected score is ten for the coin, plus the lane when timeCounter is 8, since
            // this paint then also completes a second.
            scores[0] = game.score + 10 + (game.timeCounter == 8 ? game.gamePlayer.selectIndex : 0);
            game.power[0] = new Power(game.screenWidth, game.screenHeight, 0, 4);
            // The coin is placed ten pixels right of the bike's X so that this paint counts it as
            // caught and clears power[0].
            game.power[0].X = game.gamePlayer.Xcord + 10;
            game.paint(new Screen(game.getWidth(), game.getHeight()));
            scores[1] = game.score;
        });
        assertNull(game.power[0]);
        assertEquals(scores[0], scores[1]);
    }

    @Test
    public void coinSpritesCutTwoFramesOnTheScreensRoads() throws Exception {
        final MainGameCanvas game = Game.play();
        Phone.onPhone(() -> {
            // The coin sprite must cut exactly two frames, and unnamed.PickupItem built at the
            // same screen width must not throw.
            assertEquals(2, new Power(game.screenWidth, game.screenHeight, 0, 1).powerSprite.getRawFrameCount());
            new unnamed.PickupItem(0, game.screenWidth, 0, 1);
        });
    }

    @Test
    public void hittingAnObstacleShowsTheBlastAndEndsInGameOver() throws Exception {
        final MainGameCanvas game = Game.play();
        final Animation[] blasts = new Animation[2];
        final Screen screen = new Screen(game.getWidth(), game.getHeight());
        Phone.key(game, Constants.UP_KEY);
        Phone.onPhone(() -> {
            // DestroyObj takes the screen height before the width, unlike Power, and X1 = 0 puts
            // the obstacle where the bike is in lane 3.
            game.destroyObj[0] = new DestroyObj(game.screenHeight, game.screenWidth, 0, 3);
            game.destroyObj[0].X1 = 0;
            game.paint(screen);
            blasts[0] = game.animation;
            game.paint(screen);
            blasts[1] = game.animation;
        });
        assertTrue(game.isAnimation);
        assertNotNull(blasts[0]);
        // The second paint keeps the same Animation object, so a hit starts the blast once and
        // does not restart it.
        assertSame("the blast starts once", blasts[0], blasts[1]);
        assertTrue(screen.images.contains(blasts[0].animImg));
        // Game over comes after the blast has played out, not on either paint in the block.
        Phone.waitFor("game over", () -> MainGameCanvas.screen == game.GameOverScreen);
        assertTrue(Phone.paint(game).images.contains(game.gameOverImg));
    }

    @Test
    public void theTimeLimitEndsInGameOver() throws Exception {
        final MainGameCanvas game = Game.play();
        int[] screens = Game.screensAfter(game, () -> {
            // Minute 3 with 60 seconds rolls over to minute 4 on the next paint, which passes the
            // limit, so play goes through the ad to game over.
            game.minutes = 3;
            game.seconds = 60;
        }, 2);
        assertArrayEquals(new int[]{game.FullScreenAd, game.GameOverScreen}, screens);
        assertEquals(4, game.minutes);
    }
}
