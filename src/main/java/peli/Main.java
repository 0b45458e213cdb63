package peli;

import java.util.Arrays;
import java.util.Scanner;

/**
 * The start of the game: sets up a small universe, prints its map and carries out the commands typed by the player.
 */

public class Main {
    /** The orders a player can give, spelled as Fleet compares them. */
    static final String[] ORDERS = {"Colonize", "Go to planet", "Return to base", "Attack fleet", "Merge with fleet"};

    public static void main(String[] args) {
        Universe maailma = makeUniverse();
        System.out.print(map(maailma));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String rivi = in.nextLine().trim();
            // Only the exact word counts, after trimming.
            if (rivi.equals("quit")) break;
            if (!rivi.isEmpty()) System.out.println(command(maailma, rivi));
        }
    }

    /**
     * Makes the universe of the game: the home planets of Player1 and Player2 with a fleet each, and four unowned planets.
     * The player's ship orbits Player1's home.
     * @return the universe
     */
    static Universe makeUniverse() {
        CampaignPlayer player1 = new CampaignPlayer("Player1");
        CampaignPlayer player2 = new CampaignPlayer("Player2");
        CampaignPlayer none = new CampaignPlayer("None");
        Universe maailma = new Universe();
        Planet terra = new Planet("Terra", 10, 10, player1, 0.2F, 3);
        Planet kron = new Planet("Kron", 70, 50, player2, 0.2F, 3);
        maailma.getPlanets().add(terra);
        maailma.getPlanets().add(kron);
        maailma.getPlanets().add(new Planet("Vega", 25, 15, none, 0.1F, 0));
        maailma.getPlanets().add(new Planet("Nova", 20, 45, none, 0.1F, 0));
        maailma.getPlanets().add(new Planet("Sol", 55, 40, none, 0.1F, 0));
        maailma.getPlanets().add(new Planet("Orion", 60, 15, none, 0.1F, 0));
        maailma.makeNewFleet(terra);
        maailma.makeNewFleet(kron);
        maailma.playerOrbitingPlanet=terra;
        return maailma;
    }

    /**
     * Carries out one typed command: a number of ticks to run, or an order "fleet order target" for a fleet of Player1.
     * @param maailma the universe
     * @param rivi the command
     * @return the map after the ticks, or one line answering the order
     */
    static String command(Universe maailma, String rivi) {
        // At most nine digits keep parseInt within int range: 999999999 is below 2147483647.
        if (rivi.matches("\\d{1,9}")) {
            // Each tick may print battle or attack-mode lines before the map is returned.
            for (int i=Integer.parseInt(rivi); i>0; i--) maailma.tick();
            return map(maailma);
        }
        // Runs of spaces split as one, so "1  Colonize Vega" gives three parts.
        String[] osat = rivi.split(" +");
        Fleet f = findFleet(maailma, osat[0]);
        if (f==null) return "Unknown fleet: "+osat[0];
        // This is a reference comparison; it holds because every owner name is a literal.
        if (f.owner.nimi!="Player1") return "Fleet "+f.number+" is not yours";
        String nimi = osat[osat.length-1];
        // The order is the text between the first and last word; "1 Go to planet Nova" gives "Go
        // to planet". With two words it is "", which no order matches. intern() lets the ==
        // comparisons with literals below hold.
        String kasky = osat.length>2 ? rivi.substring(osat[0].length(), rivi.length()-nimi.length()).trim().intern() : "";
        if (!Arrays.asList(ORDERS).contains(kasky)) return "Unknown order: "+kasky+" (orders: "+String.join(", ", ORDERS)+")";
        // Orders ending in "fleet" take a fleet number as their target; the rest take a planet
        // name.
        boolean laivasto = kasky.endsWith("fleet");
        Object kohde = laivasto ? findFleet(maailma, nimi) : findPlanet(maailma, nimi);
        if (kohde==null) return "Unknown "+(laivasto ? "fleet: " : "planet: ")+nimi;
        // The cast holds because this order is not a fleet order, so kohde is a Planet.
        if (kasky=="Return to base"&&((Planet) kohde).owner!=f.owner) return nimi+" is not your base";
        // A fleet never targets itself. Merge needs a fleet of the same owner, Attack one of
        // another owner; the != of the two booleans rejects the other pairings.
        if (laivasto&&(kohde==f||(((Fleet) kohde).owner==f.owner)!=(kasky=="Merge with fleet"))) return "Fleet "+f.number+" cannot "+kasky.toLowerCase()+" "+nimi;
        f.getCurrentOrder().setOrder(kasky, kohde);
        return "Fleet "+f.number+": "+kasky+" "+nimi;
    }

    /**
     * Finds the fleet the player can see with the given number, or null.
     */
    private static Fleet findFleet(Universe maailma, String numero) {
        for (Fleet f: maailma.getFleets()) {
            // Fleets the player cannot see answer as unknown, so unseen fleets cannot be named.
            if (f.isVisible()&&String.valueOf(f.number).equals(numero)) return f;
        }
        return null;
    }

    private static Planet findPlanet(Universe maailma, String nimi) {
        for (Planet p: maailma.getPlanets()) {
            if (p.getName().equals(nimi)) return p;
        }
        return null;
    }

    /**
     * The map: every planet with its owner, production and fleet in orbit, then the fleets the player can see.
     * @param maailma the universe
     * @return the map as text
     */
    static String map(Universe maailma) {
        StringBuilder palautus = new StringBuilder("Planets:\n");
        for (Planet p: maailma.getPlanets()) {
            Fleet f = p.getFleetInOrbit();
            // A fleet outside radar shows as "unseen", hiding its strength.
            String orbit = f==null ? "none" : f.isVisible() ? "fleet "+f.number+" ("+f.strength+" ships)" : "unseen";
            palautus.append(String.format("  %-6s %-8s production %.2f of %.2f  in orbit: %s%n", p.getName(), p.owner.nimi, p.actualProduction, p.productionPotential, orbit));
        }
        palautus.append("Fleets:\n");
        for (Fleet f: maailma.getFleets()) {
            if (f.isVisible()) palautus.append(String.format("  %3d %-8s %4d ships  at %-10s (%.0f, %.0f)  order: %s%n",
                    f.number, f.owner.nimi, f.strength, f.getCurrentName(), f.xx, f.yy, f.getCurrentOrder().getOrder().isEmpty() ? "none" : f.getCurrentOrder().getOrder()));
        }
        return palautus.toString();
    }
}
