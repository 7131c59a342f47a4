/*
 * Stand-in for the smapps ad SDK (not available): what GetFullScreenAdd tells the
 * MIDlet when the start ad or the exit ad is done.
 */
package smapps;

public interface FullScreenAdsObserver {

    public void startMainApp();

    public void ExisMainApp();
}
