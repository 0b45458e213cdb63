package peli;

import java.util.ArrayList;
import java.util.Random;

/**
 * The universe of the campaign: its planets and fleets. Every tick the planets build ships and every fleet lives.
 * An enemy fleet arriving at the planet the player's ship orbits starts the attack mode.
 */

public class Universe {
    private ArrayList<Planet> planets = new ArrayList<Planet>();
    private ArrayList<Fleet> fleets = new ArrayList<Fleet>();
    protected Planet playerOrbitingPlanet;
    boolean fleetInTransit;
    private int fleetNumbers = 0;
    private Random r = new Random();

    public ArrayList<Planet> getPlanets() {
        return planets;
    }

    public ArrayList<Fleet> getFleets() {
        return fleets;
    }

    public ArrayList<Planet> getPlanetsByOwner(String nimi) {
        ArrayList<Planet> palautus = new ArrayList<Planet>();
        for (Planet p: planets) {
            if (p.owner.nimi.equals(nimi)) palautus.add(p);
        }
        return palautus;
    }

    /**
     * Returns the fleets of all other owners than the one given.
     * @param c CampaignPlayer whose fleets are left out
     * @return fleets of the other owners
     */
    public ArrayList<Fleet> getOthersFleets(CampaignPlayer c) {
        ArrayList<Fleet> palautus = new ArrayList<Fleet>();
        for (Fleet f: fleets) {
            if (f.owner!=c) palautus.add(f);
        }
        return palautus;
    }

    public Planet getPlayerOrbitingPlanet() {
        return playerOrbitingPlanet;
    }

    /**
     * Makes a new fleet of the planet's owner in the planet's orbit, with the planet's preferred number of ships.
     * @param p Planet where the fleet is made
     * @return the new fleet
     */
    public Fleet makeNewFleet(Planet p) {
        Fleet f = new Fleet(p, p.owner, this);
        f.strength=p.getPreferredNumberOfFleets();
        // Numbers start at 1 and are never reused, even after fleets are dropped.
        f.number=++fleetNumbers;
        fleets.add(f);
        return f;
    }

    /**
     * Two fleets fight until one of them has no ships left. Each lost ship is drawn at random, the stronger fleet hitting more often.
     * The destroyed fleet no longer holds the orbit of its planet.
     * @param a first Fleet
     * @param b second Fleet
     */
    public void battleItOut(Fleet a, Fleet b) {
        // A fleet with no ships neither fights nor is reported.
        if (a.strength==0||b.strength==0) return;
        while (a.strength>0&&b.strength>0) {
            // This hits b with probability a/(a+b); at 3 against 5 that is 3/8. The bound is
            // positive because both strengths are above 0.
            if (r.nextInt(a.strength+b.strength)<a.strength) b.lessenStrength();
            else a.lessenStrength();
        }
        Fleet voittaja = a.strength>0 ? a : b;
        Fleet haviaja = a.strength>0 ? b : a;
        // current is null for a fleet in flight, which holds no orbit.
        if (haviaja.current!=null&&haviaja.current.getFleetInOrbit()==haviaja) haviaja.current.currentFleetLeftOrbit();
        System.out.println("Battle: fleet "+voittaja.number+" ("+voittaja.owner.nimi+") destroyed fleet "+haviaja.number+" ("+haviaja.owner.nimi+") and has "+voittaja.strength+" ships left");
    }

    /**
     * The attack mode: the fleet's ships come at the player's planet as enemies, in waves, and the player's gun
     * shoots them one a tick. Every enemy shot is a ship lost from the fleet. Runs until no enemy is left.
     * @param fleet Fleet which attacks the planet the player's ship orbits
     */
    public void initiateAttackMode(Fleet fleet) {
        Model model = new Model(fleet);
        model.enemies=new Level(model).getEnemiesAmount(fleet.strength);
        System.out.println("Attack mode: fleet "+fleet.number+" ("+fleet.owner.nimi+") comes at "+playerOrbitingPlanet.getName()+" with "+model.enemies.size()+" enemies");
        while (model.tick());
        System.out.println("Attack mode over: fleet "+fleet.number+" has "+fleet.strength+" ships left");
    }

    /**
     * One tick of the campaign: the planets of the players build ships, as many as their production but no more than
     * their potential, every fleet lives, and fleets left with no ships are dropped.
     */
    public void tick() {
        for (Planet p: planets) {
            if (p.owner.nimi.equals("None")) continue;
            // Production beyond the potential is lost.
            p.built+=Math.min(p.actualProduction, p.productionPotential);
            // Only whole ships leave; the remainder stays in built.
            int ships = (int) p.built;
            if (ships==0) continue;
            p.built-=ships;
            // A new fleet starts at the planet's preferred number, which is then replaced by the
            // ships just built.
            if (p.getFleetInOrbit()==null) makeNewFleet(p).strength=ships;
            else p.getFleetInOrbit().addToStrength(ships);
        }
        // Iterating over a copy lets fleets be added or removed meanwhile; fleets added this tick
        // first live next tick.
        for (Fleet f: new ArrayList<Fleet>(fleets)) f.liveIt();
        for (Planet p: planets) {
            // Orbits are cleared before fleets at 0 are dropped, so no planet keeps a dropped
            // fleet.
            if (p.getFleetInOrbit()!=null&&p.getFleetInOrbit().strength==0) p.currentFleetLeftOrbit();
        }
        fleets.removeIf(f -> f.strength==0);
    }
}
