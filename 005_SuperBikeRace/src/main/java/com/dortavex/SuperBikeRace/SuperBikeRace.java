package com.dortavex.SuperBikeRace;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.AdManager;
import smapps.AppListener;

public class SuperBikeRace extends MIDlet implements AppListener {

    public static SuperBikeRace midlet;
    private String fallbackUrl = "http://store.ovi.com/publisher/Example%20Publisher";
    public unnamed.MainGameCanvas ninjaGameCanvas;
    public MenuCanvas mainCanvas;
    public static Display display;
    public static String pasString = "Yes";
    private String checkKey = "CheckADD";
    public static String isRFWP = "";
    private boolean serverVerified = false;

    public SuperBikeRace() {
        display = Display.getDisplay(this);
        try {
            AppProperties.version = "Version " + getAppProperty("MIDlet-Version");
            AppProperties.vendor = getAppProperty("MIDlet-Vendor");
            AppProperties.appName = getAppProperty("MIDlet-Name");
            AppProperties.smid = getAppProperty("SMID");
            AppProperties.stats = getAppProperty("STATS");
            AppProperties.iof = getAppProperty("IOF");
            getAppProperty("ZID");
            getAppProperty("IA-X-appID");
            getAppProperty("WWWD");
            AppProperties.smidValue = Integer.parseInt(AppProperties.smid);
        } catch (Exception e) {
        }
        midlet = this;
        try {

            if (AppProperties.iof.equalsIgnoreCase("No")) {
                isRFWP = pasString;
                RegistrationStore.save(checkKey, pasString);
            }
            isRFWP = RegistrationStore.load(checkKey);
            if (isRFWP.equalsIgnoreCase(pasString)) {
                mainCanvas = new MenuCanvas(this);
                createGameCanvas();
                startAds();
            } else {
                SplashCanvas splashCanvas = new SplashCanvas(this, false);
                display.setCurrent(splashCanvas);
                String str = "";
                try {

                    LicenseChecker.init();
                    str = LicenseChecker.check(AdManager.statusKey);
                } catch (Exception exception1) {
                }
                if (str == null) {
                    str = "";
                }
                System.out.println("str====" + str);
                if (str.equalsIgnoreCase(pasString)) {
                    serverVerified = true;
                    isRFWP = pasString;
                    RegistrationStore.save(checkKey, pasString);
                    mainCanvas = new MenuCanvas(this);
                    createGameCanvas();
                    startAds();
                } else {
                    mainCanvas = new MenuCanvas(this);
                    createGameCanvas();
                    splashCanvas.ready = true;
                }
            }
        } catch (Exception e) {
        }
    }

    public void startApp() {
    }

    /**
     * Destroys the MIDlet by notifying the platform.
     *
     * @param unconditional ignored; the MIDlet always ends itself.
     */
    protected void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    protected void pauseApp() {
    }

    private void createGameCanvas() {
        ninjaGameCanvas = (new unnamed.MainGameCanvas(this));
    }

    public void iOpenUrl(String url) {
        System.out.println("iOpenUrl " + url);

        if (url.length() == 0 || !url.startsWith("http")) {
            url = fallbackUrl;
        }
        try {
            System.out.println("iOpenUrl " + url);
            platformRequest(url);
        } catch (Exception e) {
        }
    }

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
        display.setCurrent(ninjaGameCanvas);
    }
    private smapps.InterstitialManager adManager;

    public void midpStop() {
        if (!isRFWP.equalsIgnoreCase(pasString)) {
            destroyApp(true);
        } else {
            adManager = new smapps.InterstitialManager(this, AppProperties.smidValue, AppProperties.stats, this);
            adManager.showExitAd();
        }
    }

    private void startAds() {
        adManager = new smapps.InterstitialManager(this, AppProperties.smidValue, AppProperties.stats, this);
        adManager.showStartAd();
    }

    public void startMainApp() {
        if (isRFWP.equalsIgnoreCase(pasString) && !serverVerified) {
            SplashCanvas splashCanvas = new SplashCanvas(this, true);
            display.setCurrent(splashCanvas);
        } else {
            SplashCanvas splashCanvas = new SplashCanvas(this, true);
            display.setCurrent(splashCanvas);
        }
    }

    public void ExisMainApp() {
        destroyApp(true);
    }
    public int fulladSkipAction;
}
