/*
 * Builds a single-frame road obstacle sprite. The level argument picks the image, and the size
 * argument, 1 to 4, picks both the percentage stored in roadHeight and the scale of the image. A
 * size outside 1 to 4 leaves roadHeight equal to height and loads no image.
 */
package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class RoadObstacle {
	/**
	 * The same image sits at index 1 and index 3, so those two level values draw alike.
	 */
	private String[] imagePaths = { "/res/game/brokenRoad.png",
			"/res/game/speedbraker.png", "/res/game/distroyobj.png",
			"/res/game/speedbraker.png", "/res/game/pole.png" };
	int roadWidth;
	int roadHeight;
	Image image;
	Sprite sprite;
	int type;

	public RoadObstacle(int height, int width, int level, int size) {
		this.roadHeight = height;
		this.type = size;
		this.roadWidth = width;
		if (size == 1) {
			// With height 300, sizes 1 to 4 store 99, 129, 174 and 231 in roadHeight.
			this.roadHeight = height * 33 / 100;
		} else if (size == 2) {
			this.roadHeight = height * 43 / 100;
		} else if (size == 3) {
			this.roadHeight = height * 58 / 100;
		} else if (size == 4) {
			this.roadHeight = height * 77 / 100;
		}
		if (size == 1) {
			try {
				// level indexes imagePaths directly and must be 0 to 4.
				this.image = Image.createImage(this.imagePaths[level]);
				// Scaled sizes grow with size: width 240 and height 300 give 24×30, 24×45, 33×57
				// and 48×69 for sizes 1 to 4.
				this.image = CommanFunctions.scale(this.image, width * 10 / 100,
						height * 10 / 100);
				// The frame covers the whole image, so the sprite has a single frame.
				this.sprite = new Sprite(this.image, this.image.getWidth(),
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (size == 2) {
			try {
				this.image = Image.createImage(this.imagePaths[level]);
				this.image = CommanFunctions.scale(this.image, width * 10 / 100,
						height * 15 / 100);
				this.sprite = new Sprite(this.image, this.image.getWidth(),
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (size == 3) {
			try {
				this.image = Image.createImage(this.imagePaths[level]);
				this.image = CommanFunctions.scale(this.image, width * 14 / 100,
						height * 19 / 100);
				this.sprite = new Sprite(this.image, this.image.getWidth(),
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (size == 4) {
			try {
				this.image = Image.createImage(this.imagePaths[level]);
				this.image = CommanFunctions.scale(this.image, width * 20 / 100,
						height * 23 / 100);
				this.sprite = new Sprite(this.image, this.image.getWidth(),
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
