package peli;

import java.util.ArrayList;

/**
 * The world of the attack mode: the enemies that the attacking fleet's ships have become, and the player's gun
 * at the planet in the centre, which fires by itself.
 */

public class Model {
    protected ArrayList<Entity> enemies = new ArrayList<Entity>();
    private Fleet fleet;

    Model(Fleet fleet) {
        this.fleet=fleet;
    }

    /**
     * The kinds of enemies; Level makes a wave of each. Type 1 is never drawn by Level.getEnemiesAmount.
     * @return the types
     */
    public int[] getTypesOfEnemies() {
        return new int[] {1, 2, 3};
    }

    /**
     * One tick of the fight: enemies that have entered move, those on the planet get through, and the gun shoots
     * the entered enemy nearest the planet, a ship lost from the fleet.
     * @return true while enemies are left
     */
    public boolean tick() {
        Enemy nearest = null;
        // Survivors go to a new list, so nothing is removed from the list being iterated.
        ArrayList<Entity> jaljella = new ArrayList<Entity>();
        for (Entity en: enemies) {
            Enemy e = (Enemy) en;
            if (e.timer>0) e.timer--;
            else {
                e.brain.move(e);
                // An enemy that reaches the planet is dropped without being shot and costs the
                // fleet no ship.
                if (e.x==0&&e.y==0) continue;
                // Squared distances compare the same as distances, so no square root is needed.
                // Only enemies that have entered are considered.
                if (nearest==null||e.x*e.x+e.y*e.y<nearest.x*nearest.x+nearest.y*nearest.y) nearest=e;
            }
            jaljella.add(e);
        }
        if (nearest!=null) {
            // At most one enemy is shot per tick, and each shot costs the fleet one ship.
            jaljella.remove(nearest);
            fleet.lessenStrength();
        }
        enemies=jaljella;
        return !enemies.isEmpty();
    }
}
