package peli;

/**
 * An enemy ship of the attack mode. It waits its timer out, then its Brain takes it toward the player's planet.
 */

public class Enemy extends Entity {
    protected int timer;
    protected Brain brain;
    protected int type;

    /**
     * Constructor
     * @param x x-coordinate where the enemy enters
     * @param y y-coordinate where the enemy enters
     * @param timer ticks before the enemy enters
     * @param brain Brain which moves the enemy
     * @param model Model of the attack mode the enemy is made for
     * @param type kind of the enemy, which is also its speed
     */
    Enemy(int x, int y, int timer, Brain brain, Model model, int type) {
        super(x, y);
        // Model counts this down one per tick, and the enemy moves only once it is 0.
        this.timer=timer;
        this.brain=brain;
        // The type is also the distance Brain moves it each tick; type 3 closes 100 units in 34
        // ticks.
        this.type=type;
    }
}
