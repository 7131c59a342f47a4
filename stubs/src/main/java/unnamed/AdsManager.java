/*
 * Stand-in for the ad SDK's ad status manager (not available), the one that the ad
 * checks (AdCheckTask, FlagThread, AdsCheckTask, StateThread) call. No network: every
 * request answers nothing, so the ads stay off.
 */
package unnamed;

import java.util.Hashtable;

public class AdsManager {

    public String status;
    public String networkId = "";
    private static int counter;
    private boolean on;

    public static byte[] fetch(AdsManager manager, String url, Hashtable params) {
        return null;
    }

    public static String getBaseUrl(AdsManager manager) {
        return "";
    }

    public static String getPingUrl(AdsManager manager) {
        return "";
    }

    public static int getAppId(AdsManager manager) {
        return 0;
    }

    public static int getCounter() {
        return ++counter;
    }

    public static void setOn(AdsManager manager, boolean on) {
        manager.on = on;
    }

    public static void refresh(AdsManager manager, boolean on) {
        manager.on = on;
    }

    public static boolean canShowAd(AdsManager manager) {
        return manager.on;
    }
}
