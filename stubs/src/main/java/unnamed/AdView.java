/*
 * Stand-in for the ad SDK's ad view (not available), the one that the full-screen ad
 * screens (MainCanvas, LoadThread, AdCanvas, AdLoadThread) call. No network and no ad:
 * the view never has an image, so the screens' own "no image" path runs.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;
import javax.microedition.lcdui.Image;

public class AdView {

    /** The ad's animation frames (ImageFrame); none without an ad. */
    public final Frames frames = new Frames();
    private Image image;

    public AdView(MIDlet midlet, int width, int height) {
    }

    public void start(boolean updatedImage) {
    }

    public int getResult() {
        return -1;
    }

    public String getUrl() {
        return "";
    }

    public Image getImage() {
        return image;
    }

    public void showFrame(ImageFrame frame) {
        image = frame.image;
    }

    public static void setMode(AdView view, int mode) {
    }

    public static void load(AdView view, boolean updatedImage) {
    }

    public static void reset(AdView view) {
        view.image = null;
    }

    public static final class Frames {

        private final Vector list = new Vector();

        public int count() {
            return list.size();
        }

        public ImageFrame getFrame(int index) {
            return (ImageFrame) list.elementAt(index);
        }

        public int getDelay(int index) {
            return getFrame(index).delay;
        }
    }
}
