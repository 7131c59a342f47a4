/*
 * Stand-in for the smapps ad SDK (not available): the listener a screen hands to
 * Advertisements, called back when an ad is done and when the screen should repaint.
 */
package smapps;

public interface AdvertisementsListner {

    public void advertisementsCallBack(int responseCode);

    public void doRepaint();
}
