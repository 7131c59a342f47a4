/*
 * Stand-in for the smapps ad SDK (not available): banner and full-screen ads of a screen.
 * One shared instance that calls back the latest listener; banners take no room and
 * show nothing, and a full-screen ad has nothing to show.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class Advertisements {

    public static int skipAddCode = 0;
    private static Advertisements advertisements;
    private AdvertisementsListner listner;

    public static Advertisements getInstanse(MIDlet midlet, int width, int height,
            AdvertisementsListner listner, Canvas canvas, String isRFWP) {
        if (advertisements == null) {
            advertisements = new Advertisements();
        }
        advertisements.listner = listner;
        return advertisements;
    }

    public int getTopAddHeight() {
        return 0;
    }

    public int getBottomAddHeight() {
        return 0;
    }

    public void setAddSelectedColor(int color) {
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    public void setShowBottomAdd(boolean show) {
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void selectAdds(boolean top, boolean bottom) {
    }

    public void keyPressed(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }
}
