/*
 * Stand-in for the smapps ad SDK (not available): the start and exit full-screen ads.
 * No ad is shown; each goes straight on to what the MIDlet does after its ad.
 */
package smapps;

import javax.microedition.midlet.MIDlet;

public class GetFullScreenAdd {

    private FullScreenAdsObserver observer;

    public GetFullScreenAdd(MIDlet midlet, int appId, String onOffPath, FullScreenAdsObserver observer) {
        this.observer = observer;
    }

    public void showAtStart() {
        observer.startMainApp();
    }

    public void showAtEnd() {
        observer.ExisMainApp();
    }
}
