/*
 * A projectile sprite set in one of four lanes. Its y is derived from the screen height, and its
 * image is loaded and scaled to a square 5% of that height (11 by 11 for height 220). The public
 * constructor fixes the bullet image and a speed of 10.
 */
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

	public Bullet(int height, int screenwidth, int type, int lane, int x) {
		this("/res/game/bullet.png", height, lane, x, 10);
	}

	Bullet(String imagePath, int height, int lane, int x, int speed) {

		this.x = x;
		this.lane = lane;
		this.speed = speed;

		// For height 220, lanes 1 to 4 give y values of 72, 94, 127 and 169; any other lane leaves
		// y at 0.
		if (lane == 1) {
			this.y = height * 33 / 100;
		} else if (lane == 2) {
			this.y = height * 43 / 100;
		} else if (lane == 3) {
			this.y = height * 58 / 100;
		} else if (lane == 4) {
			this.y = height * 77 / 100;
		}

		try {
			image = Image.createImage(imagePath);
			image = CommanFunctions.scale(image, height * 5 / 100, height * 5 / 100);
			sprite = new Sprite(image);

		} catch (IOException e) {
			e.printStackTrace();

		}
	}
}
