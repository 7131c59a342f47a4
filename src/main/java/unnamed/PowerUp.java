package unnamed;

/** Dropped by a vehicle; it moves along its lane like a bullet. */
public final class PowerUp extends Bullet {

	/**
	 * Every power-up uses powerup.png and the fixed last argument 5.
	 */
	public PowerUp(int height, int screenwidth, int type, int lane, int x) {
		super("/res/game/powerup.png", height, lane, x, 5);
	}
}
