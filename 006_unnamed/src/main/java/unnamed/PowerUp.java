package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PowerUp {

	int x;
	int y;

	Image image;
	Sprite sprite;

	private String[] imagePaths = { "/res/game/powerup.png" };

	int lane;
	int speed = 5;

	public PowerUp(int size, int screenwidth, int type, int level, int x) {

		this.x = x;
		this.lane = level;

		if (level == 1) {
			this.y = size * 33 / 100;
		} else if (level == 2) {
			this.y = size * 43 / 100;
		} else if (level == 3) {
			this.y = size * 58 / 100;
		} else if (level == 4) {
			this.y = size * 77 / 100;
		}

		try {
			image = Image.createImage(imagePaths[type]);
			image = CommanFunctions.scale(image, size * 8 / 100, size * 8 / 100);
			sprite = new Sprite(image);

		} catch (IOException e) {
			e.printStackTrace();

		}
	}
}
