package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Player {

	int x;
	int y;

	private Image image;
	Sprite sprite;

	int frame = 0;

	public Player(int screenwidth, int x) {

		this.x = x;

		try {
			this.image = Image.createImage("/res/game/player4.png");

			sprite = new Sprite(image, image.getWidth() / 5, image.getHeight());

		} catch (IOException e) {

			e.printStackTrace();

		}
	}

}
