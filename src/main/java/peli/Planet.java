package peli;

/**
 * A planet of the campaign. Its owner builds ships on it, which join the fleet in its orbit.
 */

public class Planet {
    protected float xx;
    protected float yy;
    protected CampaignPlayer owner;
    /**
     * Ships built on the planet join this fleet, or a new fleet is made when it is null.
     */
    protected Fleet fleetInOrbit;
    protected float actualProduction;
    /**
     * This caps actualProduction in Universe.tick.
     */
    protected float productionPotential = 1F;
    /**
     * Fractions carry over between ticks; at 0.2 a tick a whole ship comes about every 5 ticks.
     */
    protected float built; //ships built but not yet whole
    protected int mode;
    private String nimi;
    private int preferredNumberOfFleets;
    private int radarCoverage = 15;
    private boolean depot;

    /**
     * Constructor
     * @param nimi name of the planet
     * @param x x-coordinate of the planet
     * @param y y-coordinate of the planet
     * @param c CampaignPlayer who owns the planet, "None" for an unowned one
     * @param production ships built in one tick
     * @param preferred number of ships the planet wishes to keep in its orbit
     */
    Planet(String nimi, float x, float y, CampaignPlayer c, float production, int preferred) {
        this.nimi=nimi;
        xx=x;
        yy=y;
        owner=c;
        actualProduction=production;
        // This is also the strength makeNewFleet gives; Main's unowned planets get 0.
        preferredNumberOfFleets=preferred;
    }

    public float getXPlace() {
        return xx;
    }

    public float getYPlace() {
        return yy;
    }

    public String getName() {
        return nimi;
    }

    public Fleet getFleetInOrbit() {
        return fleetInOrbit;
    }

    public void setFleetInOrbit(Fleet f) {
        fleetInOrbit=f;
    }

    /**
     * Empties the orbit when its fleet leaves or is destroyed.
     */
    public void currentFleetLeftOrbit() {
        // Left set, the planet would keep pointing at a destroyed fleet; Universe.tick clears
        // orbits whose fleet reaches 0.
        fleetInOrbit=null;
    }

    public int getPreferredNumberOfFleets() {
        return preferredNumberOfFleets;
    }

    public void setPreferredNumberOfFleets(int n) {
        preferredNumberOfFleets=n;
    }

    public int getRadarCoverage() {
        return radarCoverage;
    }

    public void setOwner(CampaignPlayer c) {
        owner=c;
    }

    public void setDepot(boolean depot) {
        this.depot=depot;
    }
}
