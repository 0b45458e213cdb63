package peli;

/**
 * A thing in the world of the attack mode, with a place. The player's planet is at the centre (0, 0).
 */

public class Entity {
    /**
     * These are floats, and Model tests arrival by exact equality with 0, which only Brain's snap
     * produces.
     */
    protected float x;
    protected float y;

    Entity(float x, float y) {
        this.x=x;
        this.y=y;
    }
}
