/*
 * Builds a pickup sprite from one of three images chosen by type. The image is scaled to a
 * two-frame strip whose frames are a tenth of roadWidth wide and high. level only sets scaledWidth
 * as a percentage of roadWidth.
 */
package unnamed;

import com.dortavex.SuperBikeRace.CommanFunctions;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PickupItem {
	private String[] imagePaths = { "/res/game/coin.png",
			"/res/game/energypower.png", "/res/game/fuelpump.png" };
	Image image;
	Sprite sprite;
	int posX ;
	int scaledWidth;
	int category;
	int unit;
	
	public PickupItem(int startX, int roadWidth, int type, int level) {
		this.posX = startX;
		// unit is 10% of roadWidth and serves as both frame width and strip height: roadWidth 240
		// gives 24-pixel frames in a 48-wide strip.
		this.unit = roadWidth*10/100;
		// Levels 1 to 4 set scaledWidth to 33, 43, 58 or 77 percent of roadWidth; any other level
		// leaves it 0 and loads no image.
		if (level == 1) {
			scaledWidth = roadWidth * 33 / 100;
			try {
				// type indexes imagePaths directly, so only 0 to 2 are valid.
				image = Image.createImage(this.imagePaths[type]);
				image = CommanFunctions.scale(image, this.unit << 1, roadWidth * 10/ 100);
				this.sprite = new Sprite(image, this.unit, image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (level == 2) {
			scaledWidth = roadWidth * 43/100;
			try {
				image = Image.createImage(this.imagePaths[type]);
				image = CommanFunctions.scale(image, this.unit << 1, roadWidth * 10/ 100);
				this.sprite = new Sprite(image, this.unit, image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (level == 3) {
			scaledWidth = roadWidth * 58 /100;
			try {
				image = Image.createImage(this.imagePaths[type]);
				image = CommanFunctions.scale(image, this.unit << 1, roadWidth * 10 / 100);
				this.sprite = new Sprite(image, this.unit, image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		} else if (level == 4) {
			scaledWidth = roadWidth * 77 / 100;
			try {
				image = Image.createImage(this.imagePaths[type]);
				image = CommanFunctions.scale(image, this.unit << 1, roadWidth * 10 / 100);
				this.sprite = new Sprite(image, this.unit, image.getHeight());
				return;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
