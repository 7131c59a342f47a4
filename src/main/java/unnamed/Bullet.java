package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Bullet {

	int x;
	int y;

	Image image;
	Sprite sprite;

	int lane;
	int speed;

	public Bullet(int size, int screenwidth, int type, int level, int x) {
		this("/res/game/bullet.png", size, level, x, 10);
	}

	Bullet(String imagePath, int size, int level, int x, int speed) {

		this.x = x;
		this.lane = level;
		this.speed = speed;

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
			image = Image.createImage(imagePath);
			image = CommanFunctions.scale(image, size * 5 / 100, size * 5 / 100);
			sprite = new Sprite(image);

		} catch (IOException e) {
			e.printStackTrace();

		}
	}
}
