package peli;

import java.util.ArrayList;

/**
 * A wave of enemies of one type. The enemies of a wave enter around the player's planet, in groups one after another.
 */

public class Wave {
    protected int type;
    protected ArrayList<Entity> enemies = new ArrayList<Entity>();
    private Model model;

    Wave(Model model, int type) {
        this.model=model;
        this.type=type;
    }

    public Enemy returnEnemy(int x, int y, int timer, Brain b, Model w, int type) {
        return new Enemy(x, y, timer, b, w, type);
    }

    /**
     * Makes enemies of the wave's type in a circle 100 units from the planet.
     * @param amount number of enemies
     * @param k the group they enter as: the k-th group enters after 20*k ticks
     * @return the enemies
     */
    public ArrayList<Entity> getEnemies(int amount, int k) {
        ArrayList<Entity> palautus = new ArrayList<Entity>();
        for (int i=0; i<amount; i++) {
            // Enemies are spaced evenly around the circle; 4 of them stand 90 degrees apart. With
            // an amount of 0 the loop makes none.
            double kulma=2*Math.PI*i/amount;
            // The int cast truncates toward zero, so every start is within 100 units. All enemies
            // of one call share the timer 20*k.
            palautus.add(returnEnemy((int) (100*Math.cos(kulma)), (int) (100*Math.sin(kulma)), 20*k, new Brain(), model, type));
        }
        return palautus;
    }

    /**
     * Fills the wave anew with its enemies for the given level: as many as the level's number, entering together.
     * @param level number of the level
     */
    public void populateEnemies(int level) {
        // The old enemies are replaced, and group 1 enters after 20 ticks.
        enemies=getEnemies(level, 1);
    }
}
