/*
 * Builds a bubble sprite for one of four lanes, taking its vertical position, speed and scale
 * target from the lane and the screen height passed as height.
 */
package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Bubble {

	int frame;
	int x;

	Image image;

	int y;

	Sprite sprite;

	private String[] imagePaths = { "/res/game/bubble.png" };

	int lane;

	public Bubble(int height, int screenwidth, int screenHeight, int lane,
			int x) {

		this.y = height;
		this.lane = lane;
		// Used only if lane is outside 1 to 4; then y stays equal to height and no image or sprite
		// is loaded.
		int bubbleSize = height * 33 / 100;

		// Lanes lower on screen sit lower and move faster: y at 33, 43, 58 and 77 percent of
		// height, speed 2, 5, 10 and 15.
		if (lane == 1) {

			this.y = height * 33 / 100;
			this.speed = 2;

		} else if (lane == 2) {

			this.y = height * 43 / 100;
			this.speed = 5;

		} else if (lane == 3) {

			this.y = height * 58 / 100;
			this.speed = 10;

		} else if (lane == 4) {

			this.y = height * 77 / 100;
			this.speed = 15;

		}

		// Each lane requests a larger image: height 320 on lane 3 gives bubbleSize 80 and a target
		// of 160 by 48. The sprite frame is half the scaled width, so the strip holds two frames.
		if (lane == 1) {

			try {
				this.image = Image.createImage(imagePaths[0]);
				bubbleSize = height * 15 / 100;

				image = CommanFunctions.scale(image, bubbleSize * 2, height * 10
						/ 100);
				sprite = new Sprite(image, image.getWidth() / 2, image
						.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (lane == 2) {

			try {
				this.image = Image.createImage(imagePaths[0]);
				bubbleSize = height * 20 / 100;

				image = CommanFunctions.scale(image, bubbleSize * 2, height * 12
						/ 100);
				sprite = new Sprite(image, image.getWidth() / 2, image
						.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (lane == 3) {

			try {
				this.image = Image.createImage(imagePaths[0]);
				bubbleSize = height * 25 / 100;

				image = CommanFunctions.scale(image, bubbleSize * 2, height * 15
						/ 100);
				sprite = new Sprite(image, image.getWidth() / 2, image
						.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (lane == 4) {

			try {
				this.image = Image.createImage(imagePaths[0]);
				bubbleSize = height * 30 / 100;
				image = CommanFunctions.scale(image, bubbleSize * 2, height * 18
						/ 100);
				sprite = new Sprite(image, image.getWidth() / 2, image
						.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}
		}

		// Shifts left by a third of bubbleSize, e.g. 26 pixels for bubbleSize 80.
		this.x = x - bubbleSize / 3;

	}

	/**
	 * Set per lane in the constructor.
	 */
	int speed;
}
