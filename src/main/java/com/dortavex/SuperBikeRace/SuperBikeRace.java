/*
 * MIDlet entry point that copies JAD attributes into ConfigValue and picks its start screen from a
 * stored flag saved in Configuration under the key held in Add. If the flag does not match
 * pasString, it shows a LoadingCanvas while HTTPPost supplies a reply, and saves the flag when
 * that reply matches. Each branch of the constructor builds both MainCanvas and MainGameCanvas,
 * and callMainCanvas and callGameCanvas switch between them through the shared static display.
 * Full-screen ads from GetFullScreenAdd are shown at start and at exit only while isRFWP matches
 * pasString.
 */
package com.dortavex.SuperBikeRace;

import com.dortavex.game.MainGameCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class SuperBikeRace extends MIDlet implements FullScreenAdsObserver {


    /**
     * Static so other classes can change the current screen through it; the constructor assigns it
     * before anything else runs.
     */
    public static Display display;
    public MainCanvas mainCanvas;
    public static SuperBikeRace midlet;
    private String ourHomePageURL = "http://store.example/publisher/sample%20publisher";
    public static String pasString = "Yes";
    private String Add = "CheckADD";
    /**
     * Empty until the constructor copies the stored flag into it; it is compared
     * case-insensitively with pasString to decide whether ads run at start and exit.
     */
    public static String isRFWP = "";
    /**
     * True only when this run got the matching value from the network reply rather than from
     * storage.
     */
    private boolean currentSessionFindValue = false;
    private GetFullScreenAdd getFullScreenAdd;
    public MainGameCanvas mainGameCanvas;
    public int fulladSkipAction;

    public SuperBikeRace() {
        display = Display.getDisplay(this);
        // Must run before the isOFi check below, because that check reads a value filled in here.
        readConfig();
        midlet = this;
        String str = "";
        try {
            // When the IOF attribute is "No", the flag is written at once, so the network request
            // below is skipped.
            if (ConfigValue.isOFi.equalsIgnoreCase("No")) {
                isRFWP = pasString;
                Configuration.Set(Add, pasString);
            }
            // Reads the stored value again, so a flag written just now and one saved by an earlier
            // run are handled the same way.
            isRFWP = Configuration.Get(Add);
            if (!isRFWP.equalsIgnoreCase(pasString)) {
                LoadingCanvas loadingCanvas = new LoadingCanvas(this, false);
                display.setCurrent(loadingCanvas);
                try {
                    // An exception leaves str empty, and a null reply is turned into an empty
                    // string below, so the comparison that follows always has a string to work on.
                    str = HTTPPost.instanse().HttpByPost();
                } catch (Exception ex) {
                }
                if (str == null) {
                    str = "";
                }
                System.out.println("str====" + str);
                if (str.equalsIgnoreCase(pasString)) {
                    currentSessionFindValue = true;
                    isRFWP = pasString;
                    Configuration.Set(Add, pasString);
                    mainCanvas = new MainCanvas(this);
                    createGameCanvas();
                    // The flag has just been confirmed, so the start ad is launched just as in the
                    // stored-flag branch.
                    launchAdd();
                } else {
                    mainCanvas = new MainCanvas(this);
                    createGameCanvas();
                    // With no matching reply, no ad is launched; the loading canvas's flag is set
                    // instead.
                    loadingCanvas.flag = true;
                }
            } else {
                mainCanvas = new MainCanvas(this);
                createGameCanvas();
                launchAdd();
            }
        } catch (Exception ex) {
        }
    }

    public void startApp() {
    }

    /**
     * Calls notifyDestroyed directly, so both ExisMainApp and the non-ad path of midpStop end the
     * MIDlet here.
     */
    protected void destroyApp(boolean b) {
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    private void createGameCanvas() {
        mainGameCanvas = new MainGameCanvas(this);

    }

    /**
     * Copies JAD attributes into ConfigValue statics, with SmId parsed last; if SmId is missing or
     * not a number, the exception is swallowed and SmIdint keeps its old value, while the string
     * fields are already set.
     */
    void readConfig() {

        try {
            ConfigValue.AppVer = "Version "+getAppProperty("MIDlet-Version");
            ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
            ConfigValue.AppNAme = getAppProperty("MIDlet-Name");
            ConfigValue.SmId = getAppProperty("SMID");
            ConfigValue.OnOffPath = getAppProperty("STATS");
            ConfigValue.isOFi = getAppProperty("IOF");
            ConfigValue.Zid = getAppProperty("ZID");
            ConfigValue.innerID = getAppProperty("IA-X-appID");
            ConfigValue.WwwPath = getAppProperty("WWWD");

            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
        } catch (Exception e) {

        }
    }

    /**
     * Expects a non-null url; an empty url, or one not starting with "http", is replaced by
     * ourHomePageURL before platformRequest is called.
     */
    public void iOpenUrl(String url) {
        System.out.println("iOpenUrl " + url);

        if (url.length() == 0 || !url.startsWith("http")) {
            url = ourHomePageURL;
        }
        try {
            System.out.println("iOpenUrl " + url);
            platformRequest(url);
        } catch (Exception ex) {
        }
    }

    /**
     * Returns true when the microedition.platform system property contains "501", and false when
     * it does not or the property is absent.
     */
    public static boolean isNokiaAsha501() {
        String platform = System.getProperty("microedition.platform");
        if (platform != null && platform.indexOf("501") != -1) {
            return true;
        }
        return false;
    }

    public void callMainCanvas() {
        display.setCurrent(mainCanvas);
    }

    public void callGameCanvas() {
        display.setCurrent(mainGameCanvas);
    }

    /**
     * Exits at once when isRFWP does not match pasString; otherwise it builds a new
     * GetFullScreenAdd, with this as its observer, and asks it for the end ad instead of exiting
     * here.
     */
    public void midpStop() {

        if (!isRFWP.equalsIgnoreCase(pasString)) {
            destroyApp(true);
        } else {
            getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
            getFullScreenAdd.showAtEnd();
        }

    }

    private void launchAdd() {
        getFullScreenAdd = new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
        getFullScreenAdd.showAtStart();
    }

    /**
     * Puts a new LoadingCanvas, built with true as its second argument, on the display.
     */
    public void startMainApp() {
        if (isRFWP.equalsIgnoreCase(pasString) && !currentSessionFindValue) {
            LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
            display.setCurrent(loadingCanvas);
        } else {
            LoadingCanvas loadingCanvas = new LoadingCanvas(this, true);
            display.setCurrent(loadingCanvas);
        }

    }

    public void ExisMainApp() {
        destroyApp(true);
    }
}
