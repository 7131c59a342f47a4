/*
 * Checks where the back key, code -7, and a touch at the bottom-right corner lead from play, game
 * over, game complete and the level grid. Each test starts from Game.play, sets or reads the
 * static MainGameCanvas.screen on the phone's event thread, and then checks both that state and
 * the canvas Phone.current() shows.
 */
package com.dortavex.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.dortavex.SuperBikeRace.MainCanvas;
import com.dortavex.SuperBikeRace.Phone;
import com.dortavex.SuperBikeRace.Screen;

import org.junit.After;
import org.junit.Test;

/** Job 11: Back from play, from game over and game complete, and from the level grid. */
public class BackTest {

    @After
    public void stop() throws Exception {
        // Game.stop calls the game canvas's private endTimer through reflection, so this test's
        // timer stops before the next test starts a new MIDlet in the same VM.
        Game.stop();
    }

    @Test
    public void backFromPlayGoesThroughTheFullScreenAdToTheMenu() throws Exception {
        final MainGameCanvas game = Game.play();
        final int[] seen = new int[2];
        // The key and the paint run in one block on the event thread, so no other paint can come
        // between them and the ad step is still visible in the first reading.
        Phone.onPhone(() -> {
            game.keyPressed(-7);
            seen[0] = MainGameCanvas.screen;
            game.paint(new Screen(game.getWidth(), game.getHeight()));
            seen[1] = MainGameCanvas.screen;
        });
        // After the paint the game's own state reads levelSelectionScreen, while the display has
        // already passed to the menu canvas.
        assertArrayEquals(new int[]{game.FullScreenAd, game.levelSelectionScreen}, seen);
        assertEquals(0, game.score);
        assertSame(MainCanvas.mainCanvas, Phone.current());
    }

    @Test
    public void backFromGameOverOrGameCompleteReturnsToTheLevelGridAndFromTheGridToTheMenu() throws Exception {
        final MainGameCanvas game = Game.play();
        Phone.onPhone(new Runnable() {
            public void run() {
                MainGameCanvas.screen = game.GameOverScreen;
            }
        });
        Phone.key(game, -7);
        assertEquals(game.levelSelectionScreen, MainGameCanvas.screen);
        // StoryPage stays false, so back leads to the grid and not to the story page.
        assertFalse(game.StoryPage);

        Phone.onPhone(new Runnable() {
            public void run() {
                MainGameCanvas.screen = game.gameCompleteScreen;
            }
        });
        // A touch two pixels in from the bottom-right corner acts as back on the game complete
        // screen; the game canvas stays shown, on the grid.
        Phone.touch(game, game.getWidth() - 2, game.getHeight() - 2);
        assertEquals(game.levelSelectionScreen, MainGameCanvas.screen);
        assertSame(game, Phone.current());

        Phone.key(game, -7);
        assertSame(MainCanvas.mainCanvas, Phone.current());
    }
}
