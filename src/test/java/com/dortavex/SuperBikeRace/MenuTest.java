/*
 * Drives the main menu of a freshly started MIDlet through Phone, reading MainCanvas's public
 * fields for the selection and the current screen. It counts button images among the images a
 * paint draws and follows Disclaimer, Help and About into their text screens and back. It records
 * the platform request that MicroEmulator reports for the privacy line and waits for Exit to
 * destroy the MIDlet, with ads off and with ads on. It also sets a platform property under which
 * the menu draws four items and carries one back command.
 */
package com.dortavex.SuperBikeRace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

/** Jobs 3 to 6 and 13: the menu, its text screens, About, Exit, and the Nokia Asha 501 menu. */
public class MenuTest {

    /**
     * Starts a MIDlet and returns the menu canvas reached from its loading screen.
     */
    private MainCanvas menu() throws Exception {
        Phone.start();
        return Phone.toMenu();
    }

    /**
     * Counts drawn images that are, by identity, one of the menu's button images; a button drawn
     * twice counts twice.
     */
    private int buttonsDrawn(MainCanvas menu) throws Exception {
        Screen screen = Phone.paint(menu);
        int count = 0;
        for (int i = 0; i < screen.images.size(); i++) {
            for (int j = 0; j < menu.Button.length; j++) {
                if (screen.images.get(i) == menu.Button[j]) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void upAndDownMoveTheSelectionWrappingAsCoded() throws Exception {
        MainCanvas menu = menu();
        // Five buttons are drawn, yet the selection runs from 0 to 6. Down from 6 gives 0, up from
        // 0 gives −1, and up from −1 gives 5.
        assertEquals(5, buttonsDrawn(menu));
        assertEquals(0, menu.SelIndex);
        for (int i = 1; i <= 6; i++) {
            Phone.key(menu, Constants.DOWN_KEY);
            assertEquals(i, menu.SelIndex);
        }
        Phone.key(menu, Constants.DOWN_KEY);
        assertEquals(0, menu.SelIndex);
        Phone.key(menu, Constants.UP_KEY);
        assertEquals(-1, menu.SelIndex);
        Phone.key(menu, Constants.UP_KEY);
        assertEquals(5, menu.SelIndex);
    }

    @Test
    public void touchOnAnItemSelectsAndOpensIt() throws Exception {
        MainCanvas menu = menu();
        // Items start at ycord and each takes its button height plus Gap, so item 2's top is two
        // such steps lower: for ycord 60, Gap 5 and height 20 it is 110. Touching there selects 2,
        // which opens Help.
        int itemY = menu.ycord + 2 * (menu.Gap + menu.Button[0].getHeight());
        Phone.touch(menu, menu.xcord, itemY);
        assertEquals(2, menu.SelIndex);
        // The screen switch is checked after a paint, so it is expected to have taken effect by
        // then.
        Phone.paint(menu);
        assertEquals(menu.HelpScreen, menu.screen);
    }

    @Test
    public void disclaimerAndHelpShowTheirTextWrappedAndBackReturnsToTheMenu() throws Exception {
        MainCanvas menu = menu();
        Phone.key(menu, Constants.DOWN_KEY);
        Phone.key(menu, Constants.OK_KEY);
        Screen disclaimer = Phone.paint(menu);
        assertEquals(menu.DisClScreen, menu.screen);
        // The rows are recomputed with the field's own font and inner width. They must equal the
        // field's rows, number more than one, and each be drawn and fit the inner width.
        String[] rows = ScrollableTextFieldExt.getTextRows(Constants.disclaimer, menu.field.textFont, menu.field.innerWidth);
        assertTrue(rows.length > 1);
        assertArrayEquals(rows, menu.field.textRows);
        for (int i = 0; i < rows.length; i++) {
            assertTrue(disclaimer.shows(rows[i]));
            assertTrue(menu.field.textFont.stringWidth(rows[i]) <= menu.field.innerWidth);
        }
        // -7 acts as back on a text screen: it returns to the menu screen while the same canvas
        // stays current.
        Phone.key(menu, -7);
        assertEquals(menu.MenuScreen, menu.screen);
        assertSame(menu, Phone.current());

        Phone.key(menu, Constants.DOWN_KEY);
        Phone.key(menu, Constants.OK_KEY);
        Screen help = Phone.paint(menu);
        assertEquals(menu.HelpScreen, menu.screen);
        assertTrue(help.shows(menu.field.textRows[0]));
        // Joining Help's rows with single spaces gives the help text back, so wrapping only splits
        // at single spaces.
        assertEquals(Constants.helpText, String.join(" ", menu.field.textRows));
        // A touch at the bottom-right corner also acts as back.
        Phone.touch(menu, menu.screenWidth - 2, menu.screenHeight - 2);
        assertEquals(menu.MenuScreen, menu.screen);
    }

    @Test
    public void aboutShowsTheJadValuesAndThePrivacyLineOpensThePolicy() throws Exception {
        final List<String> requests = new ArrayList<String>();
        // MicroEmulator reports a platform request through its message listeners, so the test sees
        // the privacy URL request by recording their texts.
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable throwable) {
                requests.add(text);
            }
        });
        MainCanvas menu = menu();
        for (int i = 0; i < 3; i++) {
            Phone.key(menu, Constants.DOWN_KEY);
        }
        Phone.key(menu, Constants.OK_KEY);
        Screen about = Phone.paint(menu);
        assertEquals(menu.AboutScreen, menu.screen);
        assertTrue(about.shows("Super Bike Race"));
        assertTrue(about.shows("Version 1.0.0"));
        assertTrue(about.shows("Developed By"));
        assertTrue(about.shows("Example Studio"));

        // Up on the About screen moves the selection to 2, and OK on that line requests
        // Constants.privacy_Policy.
        Phone.key(menu, Constants.UP_KEY);
        assertEquals(2, menu.SelIndex);
        Phone.key(menu, Constants.OK_KEY);
        String request = "MIDlet requests that the device handle the following URL: " + Constants.privacy_Policy;
        // The request is reported from another thread, so the test polls for it.
        Phone.waitFor("the platform request", () -> requests.contains(request));
    }

    @Test
    public void exitEndsTheMidletWithoutAndWithAds() throws Exception {
        MainCanvas menu = menu();
        for (int i = 0; i < 4; i++) {
            Phone.key(menu, Constants.DOWN_KEY);
        }
        // Item 4 is Exit; destroyed() turns true once MicroEmulator's current MIDlet is no longer
        // this one.
        assertFalse(Phone.destroyed());
        Phone.key(menu, Constants.OK_KEY);
        Phone.waitFor("the MIDlet to end", Phone::destroyed);

        // A second start with IOF No takes the ads path; there, Exit has to end the MIDlet after
        // its exit ad.
        Phone.start("No", "http://127.0.0.1:" + Phone.closedPort() + "/adswitch");
        menu = Phone.toMenu();
        for (int i = 0; i < 4; i++) {
            Phone.key(menu, Constants.DOWN_KEY);
        }
        Phone.key(menu, Constants.OK_KEY);
        Phone.waitFor("the MIDlet to end after the exit ad", Phone::destroyed);
    }

    @Test
    public void onTheNokiaAsha501TheMenuHasABackCommandAndFourItems() throws Exception {
        // Set before the menu is reached and cleared in finally, so later tests get the default
        // platform.
        System.setProperty("microedition.platform", "Nokia501/14.0.4/java_runtime_version=Nokia_Asha_1_0");
        try {
            MainCanvas menu = menu();
            assertEquals(4, buttonsDrawn(menu));
            // The canvas's commands are read through Displayable's getCommands, made accessible by
            // reflection.
            Method getCommands = Displayable.class.getDeclaredMethod("getCommands");
            getCommands.setAccessible(true);
            Vector commands = (Vector) getCommands.invoke(menu);
            assertEquals(1, commands.size());
            Command back = (Command) commands.elementAt(0);
            assertEquals(Command.BACK, back.getCommandType());

            Phone.key(menu, Constants.DOWN_KEY);
            Phone.key(menu, Constants.OK_KEY);
            Phone.paint(menu);
            assertEquals(menu.DisClScreen, menu.screen);
            // commandAction is called directly: back on a text screen returns to the menu, and
            // back on the menu ends the MIDlet.
            menu.commandAction(back, menu);
            assertEquals(menu.MenuScreen, menu.screen);
            menu.commandAction(back, menu);
            Phone.waitFor("the MIDlet to end", Phone::destroyed);
        } finally {
            System.clearProperty("microedition.platform");
        }
    }
}
