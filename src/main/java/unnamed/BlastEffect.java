/*
 * Loads the blast image as a sprite strip cut into three equal-width frames, and keeps a frame
 * index and an offset taken from roadWidth; if loading fails the sprite stays null.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BlastEffect {
	private Image blastImage;
	Sprite sprite;
	int frame = 0;
	int offsetX;
	int type;

	public BlastEffect(int startX, int roadWidth) {
		this.offsetX = roadWidth;
		try {
			this.blastImage = Image.createImage("/res/game/blast.png");
			this.sprite = new Sprite(this.blastImage,
					this.blastImage.getWidth() / 3, this.blastImage.getHeight());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
