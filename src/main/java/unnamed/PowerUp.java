package unnamed;

/** Dropped by a vehicle; it moves along its lane like a bullet. */
public final class PowerUp extends Bullet {

	public PowerUp(int size, int screenwidth, int type, int level, int x) {
		super("/res/game/powerup.png", size, level, x, 5);
	}
}
