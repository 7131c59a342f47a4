package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Enemy {

	int x;
	int y;

	int size;
	int baseSize;
	int level;

	Image image;
	Sprite sprite;

	private String[] imagePaths = { "/res/game/enemy/1.png",
			"/res/game/enemy/2.png" };
	int yOffset;
	boolean alive = true;

	public Enemy(int size, int x, int number, int level) {

		this.size = size;
		baseSize = size;
		this.x = x;
		this.level = level;
		int bubbleSize = size * 10 / 100;

		if (level == 1) {

			this.size = size * 35 / 100;

			points = 2;

		} else if (level == 2) {

			this.size = size * 43 / 100;
			points = 5;

		} else if (level == 3) {

			this.size = size * 58 / 100;
			points = 10;
		} else if (level == 4) {

			this.size = size * 60 / 100;
			points = 15;

		}

		if (level == 1) {

			try {
				image = Image.createImage(imagePaths[number]);

				if (number == 0) {

					image = CommanFunctions.scale(image, bubbleSize * 2,
							bubbleSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				} else {

					image = CommanFunctions.scale(image, bubbleSize * 2,
							bubbleSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				}

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (level == 2) {

			try {
				image = Image.createImage(imagePaths[number]);

				if (number == 0) {
					bubbleSize = size * 12 / 100;
					image = CommanFunctions.scale(image, bubbleSize * 2,
							bubbleSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				} else {
					bubbleSize = size * 12 / 100;
					image = CommanFunctions.scale(image, bubbleSize * 2,
							bubbleSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				}

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (level == 3) {

			try {
				image = Image.createImage(imagePaths[number]);

				if (number == 0) {
					bubbleSize = size * 15 / 100;
					image = CommanFunctions.scale(image, bubbleSize * 2,
							bubbleSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				} else {
					bubbleSize = size * 15 / 100;
					image = CommanFunctions.scale(image, bubbleSize * 2,
							bubbleSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				}

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (level == 4) {

			try {
				image = Image.createImage(imagePaths[number]);

				if (number == 0) {
					bubbleSize = size * 18 / 100;
					image = CommanFunctions.scale(image, bubbleSize * 2,
							bubbleSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				} else {
					bubbleSize = size * 18 / 100;
					image = CommanFunctions.scale(image, bubbleSize * 2,
							bubbleSize);
					sprite = new Sprite(image, image.getWidth() / 2, image
							.getHeight());
				}

			} catch (IOException e) {
				e.printStackTrace();

			}
		}

		this.x = x + bubbleSize * 2;
		height = image.getHeight();
		if (number == 0) {
			yOffset = image.getHeight() * 2;
		} else {
			yOffset = 0;
		}

	}

	int height;
	int points;
}
