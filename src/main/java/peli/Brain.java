package peli;

/**
 * The AI of an enemy: it flies straight at the player's planet.
 */

public class Brain {
    /**
     * Moves the enemy toward the planet at (0, 0) by as many units as its type; the last step ends on the planet.
     * @param e Enemy which is moved
     */
    public void move(Enemy e) {
        double length=Math.sqrt(e.x*e.x+e.y*e.y);
        // Snapping to (0, 0) is what Model checks for to let the enemy through; a step past it
        // would miss that.
        if (length<=e.type) {
            e.x=0;
            e.y=0;
            return;
        }
        e.x-=e.x/length*e.type;
        e.y-=e.y/length*e.type;
    }
}
