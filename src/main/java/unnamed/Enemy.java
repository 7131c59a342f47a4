/*
 * Builds an enemy sprite for one of four lanes from one of two images chosen by number, which must
 * be 0 or 1. The size argument is the screen height: it is kept in screenHeight, and size is
 * replaced by a lane percentage.
 */
package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Enemy {

	int x;
	int frame;

	int size;
	int screenHeight;
	int lane;

	Image image;
	Sprite sprite;

	private String[] imagePaths = { "/res/game/enemy/1.png",
			"/res/game/enemy/2.png" };
	int y;
	boolean alive = true;

	public Enemy(int size, int x, int number, int lane) {

		this.size = size;
		screenHeight = size;
		this.x = x;
		this.lane = lane;
		// Lane 1 keeps 10 percent; the lane 2, 3 and 4 branches recompute it as 12, 15 and 18
		// percent of the size argument, not the lane-scaled field.
		int imageSize = size * 10 / 100;

		// size becomes 35, 43, 58 or 60 percent of the screen height, and speed 2, 5, 10 or 15, by
		// lane.
		if (lane == 1) {

			this.size = size * 35 / 100;

			speed = 2;

		} else if (lane == 2) {

			this.size = size * 43 / 100;
			speed = 5;

		} else if (lane == 3) {

			this.size = size * 58 / 100;
			speed = 10;
		} else if (lane == 4) {

			this.size = size * 60 / 100;
			speed = 15;

		}

		// Each branch asks for a two-to-one image and cuts it into two frames of half its width.
		// Both number cases scale the same way.
		if (lane == 1) {

			try {
				image = Image.createImage(imagePaths[number]);

				if (number == 0) {

					image = CommanFunctions.scale(image, imageSize * 2,
							imageSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				} else {

					image = CommanFunctions.scale(image, imageSize * 2,
							imageSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				}

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (lane == 2) {

			try {
				image = Image.createImage(imagePaths[number]);

				if (number == 0) {
					imageSize = size * 12 / 100;
					image = CommanFunctions.scale(image, imageSize * 2,
							imageSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				} else {
					imageSize = size * 12 / 100;
					image = CommanFunctions.scale(image, imageSize * 2,
							imageSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				}

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (lane == 3) {

			try {
				image = Image.createImage(imagePaths[number]);

				if (number == 0) {
					imageSize = size * 15 / 100;
					image = CommanFunctions.scale(image, imageSize * 2,
							imageSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				} else {
					imageSize = size * 15 / 100;
					image = CommanFunctions.scale(image, imageSize * 2,
							imageSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				}

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (lane == 4) {

			try {
				image = Image.createImage(imagePaths[number]);

				if (number == 0) {
					imageSize = size * 18 / 100;
					image = CommanFunctions.scale(image, imageSize * 2,
							imageSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				} else {
					imageSize = size * 18 / 100;
					image = CommanFunctions.scale(image, imageSize * 2,
							imageSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				}

			} catch (IOException e) {
				e.printStackTrace();

			}
		}

		// Height 320 on lane 4 gives imageSize 57, a 114 by 57 target and x moved 114 pixels
		// right. Lane values outside 1 to 4 leave image null here.
		this.x = x + imageSize * 2;
		height = image.getHeight();
		// Image 0 starts two image heights down and image 1 at the top; height is the scaled image
		// height.
		if (number == 0) {
			y = image.getHeight() * 2;
		} else {
			y = 0;
		}

	}

	int height;
	int speed;
}
