package unnamed;

import javax.microedition.lcdui.Graphics;

/** The points won for hitting an enemy, shown above the bike for a moment. */
public final class ScorePopup {

    private int x;
    private int y;
    private int points;

    public ScorePopup(int x, int y, int points) {
        this.x = x;
        this.y = y;
        this.points = points;
    }

    public final void paint(Graphics g) {
        g.setColor(0xffff00);
        // Anchored at bottom-left, so the text sits above and right of (x, y).
        g.drawString("+" + points, x, y, Graphics.LEFT | Graphics.BOTTOM);
    }
}
