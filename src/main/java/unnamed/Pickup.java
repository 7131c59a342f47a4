/*
 * Builds a pickup sprite from one of three images chosen by type 0 to 2, placed at the vertical
 * position of one of four lanes.
 */
package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Pickup {
	int x;

	int frame;

	int iconSize;

	Image image;
	Sprite sprite;

	private String[] imagePaths = { "/res/game/coin.png",
			"/res/game/energypower.png", "/res/game/fuelpump.png" };

	int y;

	public Pickup(int x, int height, int type, int lane) {

		this.x = x;
		// The requested scale is iconSize by 2 wide and the same 10 percent of height tall, and
		// each sprite frame is iconSize wide, half the requested width.
		iconSize = height * 10 / 100;

		// Lanes put y at 33, 43, 58 and 77 percent of height. Height 240 gives iconSize 24, a 48
		// by 24 target and, on lane 2, y 103. Any other lane leaves y at 0 and loads no image.
		if (lane == 1) {

			this.y = height * 33 / 100;

			try {
				this.image = Image.createImage(imagePaths[type]);
				image = CommanFunctions.scale(image, iconSize * 2, height * 10
						/ 100);

				sprite = new Sprite(image, iconSize, image.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}
		} else if (lane == 2) {

			this.y = height * 43 / 100;

			try {
				this.image = Image.createImage(imagePaths[type]);
				image = CommanFunctions.scale(image, iconSize * 2, height * 10
						/ 100);

				sprite = new Sprite(image, iconSize, image.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}

		} else if (lane == 3) {

			this.y = height * 58 / 100;

			try {
				this.image = Image.createImage(imagePaths[type]);
				image = CommanFunctions.scale(image, iconSize * 2, height * 10
						/ 100);

				sprite = new Sprite(image, iconSize, image.getHeight());

			} catch (IOException e) {
				e.printStackTrace();

			}

		} else if (lane == 4) {

			this.y = height * 77 / 100;

			try {
				this.image = Image.createImage(imagePaths[type]);
				image = CommanFunctions.scale(image, iconSize * 2, height * 10
						/ 100);

				sprite = new Sprite(image, iconSize, image.getHeight());

			} catch (IOException e) {

				e.printStackTrace();

			}

		}

	}

}
