/*
 * Holds the player sprite, cut from a strip of five equal-width frames, with y from the caller and
 * x starting at 0.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Player {

	int y;
	int frame;

	private Image image;
	Sprite sprite;

	int x = 0;

	public Player(int screenwidth, int y) {

		this.y = y;

		try {
			this.image = Image.createImage("/res/game/player4.png");

			sprite = new Sprite(image, image.getWidth() / 5, image.getHeight());

		} catch (IOException e) {

			e.printStackTrace();

		}
	}

}
