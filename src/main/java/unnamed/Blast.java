/*
 * Animates an explosion at a fixed position from a strip of three equal-width frames.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Blast {

	private int x;

	private int y;

	private Image image;
	private int frameWidth;
	private int frameHeight;
	private Sprite sprite;
	private String[] imagePaths = { "/res/game/blast.png" };

	private int frameIndex;
	private int currentFrame;
	private int tickCount;
	int cycles;

	public Blast(int x, int y, int nr) {

		this.x = x;
		this.y = y;
		this.frameIndex = 0;

		try {
			image = Image.createImage(imagePaths[frameIndex]);

			// A strip 90 pixels wide gives three 30-pixel frames.
			frameWidth = image.getWidth() / 3;
			frameHeight = image.getHeight();
			sprite = new Sprite(image, frameWidth, frameHeight);

		} catch (IOException e) {
			e.printStackTrace();

		}
	}

	public final void draw(Graphics graphics) {

		// The frame is set before the counters advance, so this call paints the frame chosen on
		// the previous draw.
		sprite.setFrame(currentFrame);
		sprite.setPosition(x, y);

		tickCount++;

		// The frame changes every third draw, so one cycle of three frames takes nine draws;
		// cycles counts completed cycles.
		if (tickCount == 3) {
			tickCount = 0;
			if (currentFrame < 2) {
				currentFrame++;
			} else {
				currentFrame = 0;
				cycles++;
			}
		}

		sprite.paint(graphics);

	}

}
