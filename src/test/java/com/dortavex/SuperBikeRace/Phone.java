/*
 * Launches the game in MicroEmulator's headless mode from a temporary copy of the JAD with its IOF
 * and WWWD values replaced. Canvases are then driven by invoking their protected paint, keyPressed
 * and pointerPressed through reflection. Each such call is queued with callSerially onto the
 * display's event thread; the test waits up to ten seconds, and anything thrown is rethrown.
 * current() and destroyed() read display and MIDlet state, and closedPort() supplies a port with
 * no listener. waitFor polls for effects that arrive on another thread.
 */
package com.dortavex.SuperBikeRace;

import com.dortavex.game.MainGameCanvas;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts the MIDlet in MicroEmulator (headless, in this JVM, as a phone does)
 * and drives the canvases on the phone's event thread.
 */
public class Phone {

    /**
     * A relative path, resolved against the working directory, so tests must run from the project
     * root.
     */
    public static final String JAD = "src/main/jad/SuperBikeRace.jad";

    /** Starts the MIDlet with the shipped JAD, IOF and WWWD replaced. */
    public static void start(String iof, String adSwitchUrl) throws Exception {
        // A phone starts each MIDlet in a fresh VM: the game screen's static state starts over.
        MainGameCanvas.screen = 0;
        // Lines starting with "IOF:" or "WWWD:" are replaced; every other line is copied in order.
        StringBuffer jad = new StringBuffer();
        BufferedReader in = new BufferedReader(new FileReader(JAD));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.startsWith("IOF:")) {
                line = "IOF: " + iof;
            } else if (line.startsWith("WWWD:")) {
                line = "WWWD: " + adSwitchUrl;
            }
            jad.append(line).append('\n');
        }
        in.close();
        // The edited JAD goes to a temporary file that is deleted when the JVM exits.
        File file = File.createTempFile("SuperBikeRace", ".jad");
        file.deleteOnExit();
        FileWriter out = new FileWriter(file);
        out.write(jad.toString());
        out.close();
        // Headless is given the system class loader, an in-memory record store, the edited JAD and
        // the MIDlet class name.
        Headless.main(new String[]{"--usesystemclassloader", "--rms", "memory", "--propertiesjad",
            file.getPath(), SuperBikeRace.class.getName()});
    }

    /** Starts without ads: the ad switch URL answers nothing. */
    public static void start() throws Exception {
        // IOF Yes with a closed port: the ad switch POST is refused, which the start tests show
        // leads to a start without ads.
        start("Yes", "http://127.0.0.1:" + closedPort() + "/adswitch");
    }

    public static int closedPort() throws Exception {
        // Binding port 0 lets the system pick a free port, and closing the socket right away
        // leaves no listener there.
        java.net.ServerSocket socket = new java.net.ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        return port;
    }

    /** Paints the loading screen until it is ready, then presses a key: the menu. */
    public static MainCanvas toMenu() throws Exception {
        Canvas loading = (Canvas) current();
        // After six paints the loading screen takes a key, as StartTest shows by the prompt on the
        // paint that follows; that key opens the menu, returned through MainCanvas's static field.
        for (int i = 0; i < 6; i++) {
            paint(loading);
        }
        key(loading, Constants.OK_KEY);
        return MainCanvas.mainCanvas;
    }

    /** The screen showing once the events queued so far have run. */
    public static Displayable current() throws Exception {
        // Awaiting an empty action queued with callSerially means every event queued before it has
        // run, so getCurrent reflects them.
        onPhone(new Runnable() {
            public void run() {
            }
        });
        return SuperBikeRace.display.getCurrent();
    }

    public static boolean destroyed() {
        return MIDletBridge.getCurrentMIDlet() != SuperBikeRace.midlet;
    }

    /** Runs the action on the phone's event thread, between its own paints and key events. */
    public static void onPhone(final Runnable action) throws Exception {
        // The array and the latch carry the outcome from the event thread back to the waiting test
        // thread.
        final Throwable[] failure = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        SuperBikeRace.display.callSerially(new Runnable() {
            public void run() {
                try {
                    action.run();
                } catch (Throwable t) {
                    failure[0] = t;
                }
                // countDown runs after the catch, so the latch is released even when the action
                // throws.
                done.countDown();
            }
        });
        if (!done.await(10, TimeUnit.SECONDS)) {
            throw new AssertionError("the phone's event thread did not answer");
        }
        // Errors, JUnit assertion failures among them, are rethrown unchanged; other throwables
        // are wrapped in a RuntimeException.
        if (failure[0] instanceof Error) {
            throw (Error) failure[0];
        }
        if (failure[0] != null) {
            throw new RuntimeException(failure[0]);
        }
    }

    public static void key(Canvas canvas, int keyCode) throws Exception {
        call(canvas, "keyPressed", new Class[]{int.class}, new Object[]{keyCode});
    }

    public static void touch(Canvas canvas, int x, int y) throws Exception {
        call(canvas, "pointerPressed", new Class[]{int.class, int.class}, new Object[]{x, y});
    }

    public static Screen paint(Canvas canvas) throws Exception {
        Screen screen = new Screen(canvas.getWidth(), canvas.getHeight());
        call(canvas, "paint", new Class[]{javax.microedition.lcdui.Graphics.class}, new Object[]{screen});
        return screen;
    }

    private static void call(final Canvas canvas, String name, Class[] types, final Object[] args) throws Exception {
        // The method is looked up on Canvas, where it is declared; invoke still dispatches to the
        // canvas's override.
        final Method method = Canvas.class.getDeclaredMethod(name, types);
        method.setAccessible(true);
        onPhone(new Runnable() {
            public void run() {
                try {
                    method.invoke(canvas, args);
                } catch (InvocationTargetException e) {
                    // Unwrapping the cause lets the canvas's own exception reach onPhone.
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Polls every 20 ms for up to 10 s, then throws an AssertionError that names what was awaited.
     */
    public static void waitFor(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
