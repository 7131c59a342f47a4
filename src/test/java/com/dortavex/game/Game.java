package com.dortavex.game;

import com.dortavex.SuperBikeRace.Configuration;
import com.dortavex.SuperBikeRace.Constants;
import com.dortavex.SuperBikeRace.LevelSelection;
import com.dortavex.SuperBikeRace.MainCanvas;
import com.dortavex.SuperBikeRace.Phone;
import com.dortavex.SuperBikeRace.Screen;

import java.lang.reflect.Method;

/** Test helper: takes a started MIDlet from the menu into the game screen. */
public class Game {

    /** Start in the menu, then the story page, then a key: the level grid. */
    public static MainGameCanvas levelGrid() throws Exception {
        // Level "1" is the only open level, so tests that need another level call the other
        // overload.
        return levelGrid("1");
    }

    /** The level grid, with the given level stored as the highest unlocked one. */
    public static MainGameCanvas levelGrid(String unlocked) throws Exception {
        Phone.start();
        // Stored as text before the menu opens; the grid reads the stored value when it paints, so
        // a later Set shows on the next paint.
        Configuration.Set(LevelSelection.levelun, unlocked);
        MainCanvas menu = Phone.toMenu();
        Phone.key(menu, Constants.OK_KEY);
        MainGameCanvas game = MainGameCanvas.mainGameCanvas;
        // Fails here with a clear message; otherwise the next OK would land on whatever screen did
        // open.
        if (Phone.current() != game || !game.StoryPage) {
            throw new AssertionError("Start did not open the story page");
        }
        Phone.key(game, Constants.OK_KEY);
        return game;
    }

    /** The level grid, then OK on level 1: play. */
    public static MainGameCanvas play() throws Exception {
        MainGameCanvas game = levelGrid();
        Phone.key(game, Constants.OK_KEY);
        // One paint after the key, so tests start from a drawn game screen.
        Phone.paint(game);
        return game;
    }

    /** Paints the game screen count times on the phone's event thread, with no other paint between. */
    public static Screen paint(final MainGameCanvas game, final int count) throws Exception {
        // A fresh Screen, so it holds only what these paints draw.
        final Screen screen = new Screen(game.getWidth(), game.getHeight());
        Phone.onPhone(new Runnable() {
            public void run() {
                for (int i = 0; i < count; i++) {
                    game.paint(screen);
                }
            }
        });
        return screen;
    }

    /** Runs the setup, then paints count times, on the phone's event thread with no other paint between;
     *  returns the game screen's state after each paint. */
    public static int[] screensAfter(final MainGameCanvas game, final Runnable setup, final int count) throws Exception {
        final int[] screens = new int[count];
        final Screen screen = new Screen(game.getWidth(), game.getHeight());
        Phone.onPhone(new Runnable() {
            public void run() {
                setup.run();
                for (int i = 0; i < count; i++) {
                    game.paint(screen);
                    // This reads the static state field of MainGameCanvas, not the local Screen
                    // being drawn on.
                    screens[i] = MainGameCanvas.screen;
                }
            }
        });
        return screens;
    }

    /** Stops the game screen's timer: the next test starts a new MIDlet in this VM. */
    public static void stop() throws Exception {
        // Null when no game screen was ever made, and then there is no timer to stop.
        if (MainGameCanvas.mainGameCanvas != null) {
            // endTimer is private and found by name at run time, so renaming it breaks every
            // test's cleanup with NoSuchMethodException, not a compile error.
            Method endTimer = MainGameCanvas.class.getDeclaredMethod("endTimer");
            endTimer.setAccessible(true);
            endTimer.invoke(MainGameCanvas.mainGameCanvas);
        }
    }
}
