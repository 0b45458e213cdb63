/*
 * Runs Main's campaign until an enemy fleet reaches the player's planet and reads the printed
 * attack mode from captured console output, then checks how many enemies Level builds and that a
 * Level filled from a list matches one filled by addWave.
 */
package peli;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/**
 * The attack mode and the waves of enemies that Level makes for it.
 */

public class AttackModeTest {

    @Test
    public void enemyAtThePlayersPlanetLosesShipsInAttackMode() {
        Universe maailma = Main.makeUniverse();
        Planet terra = maailma.getPlayerOrbitingPlanet();
        // Index 1 is Kron's fleet, number 2, since makeUniverse makes Terra's fleet first.
        Fleet f2 = maailma.getFleets().get(1);
        f2.addToStrength(200);
        // Kron (70, 50) is about 72 units from Terra (10, 10), so the 80 ticks run below give it
        // time to arrive.
        f2.getCurrentOrder().setOrder("Colonize", terra);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream vanha = System.out;
        // The attack mode reports only through System.out, so the output is captured; the finally
        // block restores it even if the command throws.
        System.setOut(new PrintStream(out));
        try {
            Main.command(maailma, "80");
        } finally {
            System.setOut(vanha);
        }
        Matcher m = Pattern.compile("fleet 2 \\(Player2\\) comes at Terra with (\\d+) enemies\\s+Attack mode over: fleet 2 has (\\d+) ships left").matcher(out.toString());
        assertTrue(out.toString(), m.find());
        // Model.tick takes one ship from the fleet for each enemy shot, so fewer ships than
        // enemies shows the gun hit.
        assertTrue(Integer.parseInt(m.group(2))<Integer.parseInt(m.group(1)));
        assertEquals("Player1", terra.owner.nimi);
        assertEquals(0.2F, terra.actualProduction, 0);
    }

    @Test(timeout=10000)
    public void levelMakesTheEnemiesOfItsWaves() {
        // A null fleet is enough here, because Model.tick is never called in this test.
        Model model = new Model(null);
        Level level = new Level(model);
        ArrayList<Entity> enemies = level.getEnemiesAmount(50);
        assertEquals(50, enemies.size());
        for (Entity e: enemies) assertNotEquals(1, ((Enemy) e).type);
        // 12 matches four enemies for each of the three types in Model.getTypesOfEnemies.
        assertEquals(12, level.getEnemies(4).size());
        assertEquals(4, level.getWaveByType(3).enemies.size());
        assertNull(level.getWaveByType(7));
        assertEquals(3, level.getEnemy(0, 0, 0, new Brain(), model, 3).type);
        assertEquals(10, level.getSpecial(0).size());

        ArrayList<Wave> waves = new ArrayList<Wave>();
        waves.add(new Wave(model, 2));
        waves.add(new Wave(model, 1));
        Level fromList = new Level(waves);
        Level added = new Level();
        added.addWave(new Wave(model, 1));
        added.addWave(new Wave(model, 2));
        // Both levels hold waves of types 2 and 1, added in opposite orders, and must give the
        // same counts.
        for (Level l: new Level[] {fromList, added}) {
            assertEquals(7, l.getEnemiesAmount(7).size());
            assertEquals(6, l.getEnemies(3).size());
        }
    }
}
