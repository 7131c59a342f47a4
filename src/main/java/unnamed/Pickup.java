package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Pickup {
	int kind;

	int lane;

	int iconSize;

	Image image;
	Sprite sprite;

	private String[] imagePaths = { "/res/game/coin.png",
			"/res/game/energypower.png", "/res/game/fuelpump.png" };

	int size;

	public Pickup(int kind, int size, int lane, int level) {

		this.kind = kind;
		iconSize = size * 10 / 100;

		if (level == 1) {

			this.size = size * 33 / 100;

			try {
				this.image = Image.createImage(imagePaths[lane]);
				image = CommanFunctions.scale(image, iconSize * 2, size * 10
						/ 100);

				sprite = new Sprite(image, iconSize, image.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (level == 2) {

			this.size = size * 43 / 100;

			try {
				this.image = Image.createImage(imagePaths[lane]);
				image = CommanFunctions.scale(image, iconSize * 2, size * 10
						/ 100);

				sprite = new Sprite(image, iconSize, image.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}

		} else if (level == 3) {

			this.size = size * 58 / 100;

			try {
				this.image = Image.createImage(imagePaths[lane]);
				image = CommanFunctions.scale(image, iconSize * 2, size * 10
						/ 100);

				sprite = new Sprite(image, iconSize, image.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}

		} else if (level == 4) {

			this.size = size * 77 / 100;

			try {
				this.image = Image.createImage(imagePaths[lane]);
				image = CommanFunctions.scale(image, iconSize * 2, size * 10
						/ 100);

				sprite = new Sprite(image, iconSize, image.getHeight());

			} catch (IOException e) {

				e.printStackTrace();

			}

		}

	}

}
