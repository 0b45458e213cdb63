/*
 * Each test drives a new universe from Main.makeUniverse through Main.command, as the player
 * would, then checks map text, owners, fleet strengths and orders. Some tests also set fleet
 * fields directly to stage a case.
 */
package peli;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

/**
 * The campaign as Main sets it up: the map, the AI, battles, the player's orders and radar.
 */

public class CampaignTest {
    /**
     * JUnit makes a new instance for each test, so no test sees another's universe.
     */
    private Universe maailma = Main.makeUniverse();

    /**
     * Unlike Main.findFleet, this also finds fleets the player cannot see.
     */
    private Fleet fleet(int number) {
        for (Fleet f: maailma.getFleets()) if (f.number==number) return f;
        return null;
    }

    private Planet planet(String nimi) {
        for (Planet p: maailma.getPlanets()) if (p.getName().equals(nimi)) return p;
        return null;
    }

    private void run(int ticks) {
        Main.command(maailma, String.valueOf(ticks));
    }

    @Test
    public void mapShowsPlanetsAndOnlyTheFleetsThePlayerSees() {
        // "0" runs no ticks and only returns the map.
        String map = Main.command(maailma, "0");
        assertTrue(map.contains("Terra  Player1  production 0.20 of 1.00  in orbit: fleet 1 (3 ships)"));
        assertTrue(map.contains("Kron   Player2  production 0.20 of 1.00  in orbit: unseen"));
        assertTrue(map.contains("    1 Player1     3 ships  at Terra      (10, 10)  order: none"));
        assertFalse(map.contains("Player2     3 ships"));
    }

    @Test
    public void aiFleetsLeaveOrbitAndColonize() {
        // At 0.2 a tick Terra builds a ship every five ticks, about 100 in 502 ticks, so fleet 1
        // has left orbit strong and a new fleet of 3 holds Terra.
        run(502);
        Fleet f1 = fleet(1);
        assertNull(f1.getCurrent());
        assertEquals(3, planet("Terra").getFleetInOrbit().strength);
        assertTrue(f1.strength>90);
        // Vega is about 16 units from Terra and Sol about 18 from Kron, within these 30 ticks.
        run(30);
        assertEquals("Player1", planet("Vega").owner.nimi);
        assertEquals("Player2", planet("Sol").owner.nimi);
    }

    @Test
    public void battleEndsWithTheLoserOutOfOrbitAndDropped() {
        Fleet f1 = fleet(1), f2 = fleet(2);
        f2.addToStrength(2);
        maailma.battleItOut(f1, f2);
        // battleItOut runs until one side has no ships, so exactly one of the two is the loser.
        Fleet haviaja = f1.strength==0 ? f1 : f2;
        assertTrue(f1.strength+f2.strength>0);
        assertNull(haviaja.getCurrent().getFleetInOrbit());
        run(1);
        assertFalse(maailma.getFleets().contains(haviaja));
    }

    @Test
    public void fleetDestroyedInFlightTakesNoPlanet() {
        Fleet f1 = fleet(1), f2 = fleet(2);
        Planet vega = planet("Vega");
        f1.addToStrength(100);
        f1.xx=f2.xx=vega.xx;
        f1.yy=f2.yy=vega.yy;
        // A null current planet puts fleet 2 in flight, meeting the 103 ships of fleet 1 at Vega.
        f2.current=null;
        f2.getCurrentOrder().setOrder("Colonize", vega);
        f2.liveIt();
        assertEquals(0, f2.strength);
        assertEquals("None", vega.owner.nimi);
    }

    @Test
    public void playerColonizes() {
        assertEquals("Fleet 1: Colonize Vega", Main.command(maailma, "1 Colonize Vega"));
        run(20);
        assertEquals("Player1", planet("Vega").owner.nimi);
    }

    @Test
    public void playerGoesToPlanetMergesAndReturnsToBase() {
        Fleet f1 = fleet(1);
        Main.command(maailma, "1 Go to planet Nova");
        run(6);
        // Six ticks at 0.2 build one ship, which forms a new fleet in Terra's emptied orbit.
        Fleet f3 = planet("Terra").getFleetInOrbit();
        Main.command(maailma, f3.number+" Merge with fleet 1");
        run(1);
        int yhteensa = f1.strength+f3.strength;
        for (int i=0; i<100&&f1.getCurrent()==null; i++) maailma.tick();
        assertSame(planet("Nova"), f1.getCurrent());
        assertEquals(0, f3.strength);
        assertEquals(yhteensa, f1.strength);
        Main.command(maailma, "1 Return to base Terra");
        run(40);
        assertEquals(0, f1.strength);
        // Returning merges fleet 1 into Terra's orbit fleet, which has also kept building, so it
        // ends above the total.
        assertTrue(planet("Terra").getFleetInOrbit().strength>yhteensa);
    }

    @Test
    public void returnToBaseEndsWhenTheBaseIsLostOrNoneIsLeft() {
        Fleet f1 = fleet(1);
        Main.command(maailma, "1 Return to base Terra");
        planet("Terra").setOwner(fleet(2).owner);
        run(1);
        assertEquals("Done", f1.getCurrentOrder().getOrder());
        // With only Kron left, Player1 has no base at all.
        maailma.getPlanets().retainAll(Arrays.asList(planet("Kron")));
        run(1);
        assertEquals("Done", f1.getCurrentOrder().getOrder());
    }

    @Test
    public void enemyShowsOnlyWithinRadarAndIsAttacked() {
        Fleet f1 = fleet(1), f2 = fleet(2);
        f2.getCurrentOrder().setOrder("Go to planet", planet("Terra"));
        // After 40 ticks fleet 2 is still about 32 units from Terra, beyond its radar of 15; after
        // 60 it is about 12 away.
        run(40);
        assertFalse(Main.command(maailma, "0").contains("    2 Player2"));
        run(20);
        assertTrue(Main.command(maailma, "0").contains("    2 Player2"));
        f1.addToStrength(100);
        Main.command(maailma, "1 Attack fleet 2");
        run(10);
        assertEquals(0, f2.strength);
        assertTrue(f1.strength>0);
    }

    @Test
    public void mistakesAreAnsweredAndChangeNothing() {
        // Without this, fleet 2 would be answered as unknown instead of not yours.
        fleet(2).setVisible(true);
        String map = Main.command(maailma, "0");
        assertEquals("Unknown fleet: 9", Main.command(maailma, "9 Colonize Vega"));
        assertEquals("Fleet 2 is not yours", Main.command(maailma, "2 Colonize Vega"));
        assertTrue(Main.command(maailma, "1 Fly to Vega").startsWith("Unknown order: Fly to"));
        assertEquals("Unknown planet: Mars", Main.command(maailma, "1 Go to planet Mars"));
        assertEquals("Unknown fleet: Vega", Main.command(maailma, "1 Attack fleet Vega"));
        assertEquals("Kron is not your base", Main.command(maailma, "1 Return to base Kron"));
        // These three cover the fleet checks: itself, another owner's fleet for a merge, and its
        // own fleet for an attack.
        assertEquals("Fleet 1 cannot merge with fleet 1", Main.command(maailma, "1 Merge with fleet 1"));
        assertEquals("Fleet 1 cannot merge with fleet 2", Main.command(maailma, "1 Merge with fleet 2"));
        assertEquals("Fleet 1 cannot attack fleet 1", Main.command(maailma, "1 Attack fleet 1"));
        // An unchanged map shows that no rejected command set an order.
        assertEquals(map, Main.command(maailma, "0"));
    }
}
