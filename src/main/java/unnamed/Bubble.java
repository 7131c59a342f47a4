package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Bubble {

	int x;
	int y;

	Image image;

	int size;

	Sprite sprite;

	private String[] imagePaths = { "/res/game/bubble.png" };

	int level;

	public Bubble(int size, int screenwidth, int screenHeight, int level,
			int speed) {

		this.size = size;
		this.level = level;
		int bubbleSize = size * 33 / 100;

		if (level == 1) {

			this.size = size * 33 / 100;
			this.points = 2;

		} else if (level == 2) {

			this.size = size * 43 / 100;
			this.points = 5;

		} else if (level == 3) {

			this.size = size * 58 / 100;
			this.points = 10;

		} else if (level == 4) {

			this.size = size * 77 / 100;
			this.points = 15;

		}

		if (level == 1) {

			try {
				this.image = Image.createImage(imagePaths[0]);
				bubbleSize = size * 15 / 100;

				image = CommanFunctions.scale(image, bubbleSize * 2, size * 10
						/ 100);
				sprite = new Sprite(image, image.getWidth() / 2, image
						.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (level == 2) {

			try {
				this.image = Image.createImage(imagePaths[0]);
				bubbleSize = size * 20 / 100;

				image = CommanFunctions.scale(image, bubbleSize * 2, size * 12
						/ 100);
				sprite = new Sprite(image, image.getWidth() / 2, image
						.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (level == 3) {

			try {
				this.image = Image.createImage(imagePaths[0]);
				bubbleSize = size * 25 / 100;

				image = CommanFunctions.scale(image, bubbleSize * 2, size * 15
						/ 100);
				sprite = new Sprite(image, image.getWidth() / 2, image
						.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (level == 4) {

			try {
				this.image = Image.createImage(imagePaths[0]);
				bubbleSize = size * 30 / 100;
				image = CommanFunctions.scale(image, bubbleSize * 2, size * 18
						/ 100);
				sprite = new Sprite(image, image.getWidth() / 2, image
						.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}
		}

		y = speed - bubbleSize / 3;

	}

	int points;
}
