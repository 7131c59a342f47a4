/*
 * Loads one of five crush images, chosen by level, as a two-frame sprite strip, with a frame index
 * and an offset for the caller to advance. Every level branch does the same load and differs only
 * in the path it picks.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class CrushEffect {
	/**
	 * Indexed directly by level, so levels 0 to 4 map to the five paths in order.
	 */
	private String[] imagePaths = { "/res/game/crush1.png",
			"/res/game/crush2.png", "/res/game/crush3.png",
			"/res/game/crush4.png", "/res/game/crush5.png" };
	Image image;
	Sprite sprite;
	int frame = 0;
	int offsetX;

	public CrushEffect(int startX, int roadWidth, int level) {
		this.offsetX = roadWidth;
		// A level outside 0 to 4 matches no branch and leaves image and sprite null; an
		// IOException prints its trace and also leaves them null.
		if (level == 0) {
			try {
				this.image = Image.createImage(this.imagePaths[level]);
				// Frame width is half the image width, so a 64-pixel image gives two 32-pixel
				// frames.
				this.sprite = new Sprite(this.image, this.image.getWidth() / 2,
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (level == 1) {
			try {
				this.image = Image.createImage(this.imagePaths[level]);
				this.sprite = new Sprite(this.image, this.image.getWidth() / 2,
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (level == 2) {
			try {
				this.image = Image.createImage(this.imagePaths[level]);
				this.sprite = new Sprite(this.image, this.image.getWidth() / 2,
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (level == 3) {
			try {
				this.image = Image.createImage(this.imagePaths[level]);
				this.sprite = new Sprite(this.image, this.image.getWidth() / 2,
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (level == 4) {
			try {
				this.image = Image.createImage(this.imagePaths[level]);
				this.sprite = new Sprite(this.image, this.image.getWidth() / 2,
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
