/*
 * Builds an enemy sprite whose size and damage grow with difficulty. The constructor picks a body
 * width and a damage value per level, loads the image for the given type, scales it to a
 * three-frame strip and cuts that strip into equal frames. Difficulty 1 to 4 gives 5, 10, 15 or 30
 * damage; any other value leaves damage 0, bodyWidth equal to startY and no image.
 */
package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class EnemyObstacle {
	private String[] imagePaths = { "/res/game/enemy1.png",
			"/res/game/enemy2.png", "/res/game/enemy3.png",
			"/res/game/enemy4.png", "/res/game/enemy5.png" };
	int laneWidth;
	int bodyWidth;
	Image image;
	Sprite sprite;
	int variant;
	int speedY;
	int level;
	int damage;

	public EnemyObstacle(int startY, int roadWidth, int type, int difficulty) {
		this.bodyWidth = startY;
		this.variant = type;
		this.level = difficulty;
		this.laneWidth = roadWidth;
		// bodyWidth is a percentage of startY: with startY 200, levels 1 to 4 give 66, 86, 116 and
		// 154.
		if (this.level == 1) {
			this.bodyWidth = startY * 33 / 100;
			this.damage = 5;
		} else if (this.level == 2) {
			this.bodyWidth = startY * 43 / 100;
			this.damage = 10;
		} else if (this.level == 3) {
			this.bodyWidth = startY * 58 / 100;
			this.damage = 15;
		} else if (this.level == 4) {
			this.bodyWidth = startY * 77 / 100;
			this.damage = 30;
		}
		if (this.level == 1) {
			try {
				// type indexes imagePaths directly, so it must be 0 to 4.
				this.image = Image.createImage(this.imagePaths[type]);
				// Target height is 10% of startY, and each frame is one and a half times that
				// height wide, times three frames: startY 200 gives height 20, frame width 30 and
				// a 90-wide strip.
				this.image = CommanFunctions.scale(this.image, ((startY * 10 / 100)
						+ (startY * 10 / 100 / 2)) * 3, startY * 10 / 100);
				this.sprite = new Sprite(this.image, this.image.getWidth() / 3,
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (this.level == 2) {
			try {
				this.image = Image.createImage(this.imagePaths[type]);
				this.image = CommanFunctions.scale(this.image, ((startY * 15 / 100)
						+ (startY * 15 / 100 / 2)) * 3, startY * 15 / 100);
				this.sprite = new Sprite(this.image, this.image.getWidth() / 3,
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (this.level == 3) {
			try {
				this.image = Image.createImage(this.imagePaths[type]);
				this.image = CommanFunctions.scale(this.image, ((startY * 19 / 100)
						+ (startY * 19 / 100 / 2)) * 3, startY * 19 / 100);
				this.sprite = new Sprite(this.image, this.image.getWidth() / 3,
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (this.level == 4) {
			try {
				this.image = Image.createImage(this.imagePaths[type]);
				// Level 4 does not follow the 1.5-times rule: each frame is 33% of startY wide, so
				// startY 200 gives a 198-wide strip with 66 per frame and a height of 46.
				this.image = CommanFunctions.scale(this.image,
						(startY * 33 / 100) * 3, startY * 23 / 100);
				this.sprite = new Sprite(this.image, this.image.getWidth() / 3,
						this.image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
	}
}
