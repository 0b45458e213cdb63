package peli;

import java.util.ArrayList;
import java.util.Random;

/**
 * Fleet-class is the class which represents your fleet. It has a ticker which asks every now and then for a new Order (AI) telling what it should do next.
 * Such as maybe it colonizes a planet, has to attack something or the fleet just stays put.
 *
 */

public class Fleet {
    protected float xx;
    protected float yy;
    protected CampaignPlayer owner;
    protected Planet current;
    protected Planet targetPlanet;
    protected Fleet targetFleet;
    protected String mode;
    protected int strength;
    protected String orders;
    boolean retreat;
    boolean inOrbit;
    boolean inFlight;
    Universe maailma;
    private float radius;
    Random r;
    private boolean colonize;
    private boolean intercept;
    private boolean attack;
    private boolean returnBase;
    private Order currentOrder;
    private int ticks = 0;
    int number;
    private boolean wait=false; //is used to halt the movement of fleet when another fleet wants to combine with you. Otherwise they will be always a bit behind trying to catch up.
    private boolean isVisible;

    /**
     * Constructor
     * @param p Planet where the Fleet starts from
     * @param c CampaignPlayer who owns the fleet
     * @param u Universe where the fleet is born
     */

    Fleet(Planet p, CampaignPlayer c, Universe u) {
        currentOrder = new Order();
        radius = 0;
        r = new Random();
        inOrbit=true;
        inFlight=false;
        maailma=u;
        owner=c;
        strength=1;
        current=p;

        xx=p.getXPlace();
        yy=p.getYPlace();
        retreat=false;
        targetPlanet=null;
        // Registering in the planet's orbit here makes the new fleet the planet's fleetInOrbit
        // from birth, so a second fleet arriving later merges or battles instead of overwriting
        // it.
        current.setFleetInOrbit(this);
        current=p;

        // Strings are compared by reference, so this only matches when the owner's name is the
        // same String instance as the literal; the same holds for every order and name comparison
        // in this class.
        if (c.nimi=="Player1") isVisible=true;
    }

    /**
     * Getter for strength of the Fleet.
     * @return strength of the Fleet
     */
    public int getStrength() {
        return strength;
    }

    /**
     * Tells whether two points are closer than "threshold" to each other.
     * @param x1 x-coordinate of first fleet
     * @param y1 y-coordinate of first fleet
     * @param x2 x-coordinate of second fleet
     * @param y2 y-coordinate of second fleet
     * @param threshold number telling how near the fleet has to be
     * @return true, if they are at closer distance than "Threshold" from each other. Otherwise false.
     */
    public boolean areTheyClose(float x1, float y1, float x2, float y2, int threshold) {
        // Strict comparison: points exactly threshold apart are not close. With threshold 1, a
        // fleet must end within distance below 1 of the target to count as arrived.
        if (threshold>Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2))) {
            return true;
        }
        return false;
    }

    /**
     * Returns the closest planet specified in the ArrayList given in parameter. xx and yy are the coordinates calling the method.
     * @param plist ArrayList of Planet objects
     * @return Closest planet. Or null if ArrayList plist is empty.
     */
    private Planet getClosestPlanet(ArrayList<Planet> plist) {
        Planet closest = null;
        for (Planet p: plist) {
            // The first element seeds the result, so on a tie the earliest element in the list
            // wins; an empty list yields null.
            if (closest==null) closest=p;
            if (distance(p.xx, p.yy,xx,yy)<distance(closest.xx, closest.yy,xx,yy)) {
                closest=p;
            }
        }
        return closest;
    }

    /**
     * Computes and returns the closest Fleet object in the ArrayList given as parameter. xx and yy coordinates are the ones calling the method.
     * @param flist ArrayList of Fleet objects
     * @return Fleet which is closest to calling coordinate (was xx and yy at the time of calling). Or null if no fleets in flist.
     */
    private Fleet getClosestFleet(ArrayList<Fleet> flist) {
        Fleet closest = null;
        for (Fleet f: flist) {
            if (closest==null) closest=f;
            if (distance(f.xx, f.yy,xx,yy)<distance(closest.xx, closest.yy,xx,yy)) {
                closest=f;
            }
        }
        return closest;
    }

    /**
     * Returns the place which it should return when base is lost.
     * @return The current planet if the fleet is in orbit, otherwise the closest Planet object of the owner, or null if there are none.
     */
    private Planet getNewbase() {
        // Only null when the fleet is in flight; then it heads for the nearest planet its owner
        // holds, and null results if the owner has none.
        if (current!=null) return current;
        return getClosestPlanet(maailma.getPlanetsByOwner(owner.nimi));
    }

    /**
     * Attacks given fleet
     * @param target Fleet object which is attacked. Null value of this makes order done.
     */
    public void AttackFleet(Fleet target) {
        if (current!=null) leaveOrbit();

        if (target!=null) {
            if (areTheyClose(xx, yy, target.xx, target.yy, 1)) {
                maailma.battleItOut(this, target);
                // After a won battle the fleet takes over the planet the defeated fleet was
                // orbiting, if any.
                if (strength>0&&target.current!=null) Colonize(target.current);
                currentOrder.setOrder("Done");
            } else fleetGetCloserTo(target.xx, target.yy);
        }
        if (target==null) currentOrder.setOrder("Done");
    }

    /**
     * This is the ticker, which decides what has to be done in every situation and makes it happen.
     * It also controls the visibility of a fleet depending of whether the Player has a planet nearby or not.
     */
    public void liveIt() {
        // A fleet with zero strength has been absorbed or destroyed and does nothing further.
        if (strength==0) return;
        if (wait) {
            // Skipping exactly one tick lets a merging fleet gain one step of movement per tick
            // instead of chasing at equal speed.
            wait=false;
            return;
        }
        if (owner.nimi!="Player1"&&current==null) {

            // Enemy fleets in flight are hidden unless within radar coverage of some Player1
            // planet; fleets in orbit keep their last visibility.
            setVisible(false);
            for (Planet p: maailma.getPlanetsByOwner("Player1")) {
                if (areTheyClose(xx, yy, p.xx, p.yy, p.getRadarCoverage())) {
                    setVisible(true);
                    break;
                }
            }
        }

        if (current==null) {
            for (Fleet f: maailma.getOthersFleets(owner)) {
                // Any enemy fleet within distance 1 of a fleet in flight triggers a battle, even
                // if neither is targeting the other.
                if (areTheyClose(xx, yy, f.xx, f.yy,1)) maailma.battleItOut(this,f);
            }
            // A fleet destroyed in these battles carries out no order: it would take planets with no ships.
            if (strength==0) return;
        }

        if (currentOrder.getOrder()=="Done") currentOrder=getNewOrder();
        if (currentOrder.getOrder()=="Stay put" || currentOrder.getOrder()=="") ticks++; //so that a fleet staying put asks the AI for a new order after a while

        // At one tick per liveIt call, a fleet idling for over 500 ticks drops its order and
        // requests a new one.
        if (ticks>500) {
            currentOrder.setOrder("Done");
            ticks=0;
        }
        if (currentOrder.getOrder()=="Colonize") Colonize((Planet) currentOrder.getSubject());
        if (currentOrder.getOrder()=="Attack fleet") AttackFleet((Fleet) currentOrder.getSubject());
        if (currentOrder.getOrder()=="Return to base") returnToBase((Planet) currentOrder.getSubject());
        if (currentOrder.getOrder()=="Merge with fleet") mergeWithFleet((Fleet) currentOrder.getSubject());
        if (currentOrder.getOrder()=="Go to planet") goToPlanet((Planet) currentOrder.getSubject());
    }

    /**
     * Moves the fleet to the given planet. If a fleet of another owner is in its orbit, a battle occurs first; if this fleet survives it arrives to the orbit.
     * @param target planet which is going to be got
     */
    private void goToPlanet(Planet target) {
        if (current!=null) leaveOrbit();

        if (target!=null) {
            if (areTheyClose(xx, yy, target.xx, target.yy, 1)) {
                // Arriving at a planet held by another owner's fleet forces a battle first; a
                // destroyed fleet must not enter orbit.
                if (target.fleetInOrbit!=null&&target.fleetInOrbit.owner!=owner) {
                    maailma.battleItOut(this, target.fleetInOrbit);
                    if (strength==0) return;
                }
                arriveToOrbit(target);
                currentOrder.setOrder("Done");
            } else fleetGetCloserTo(target.xx, target.yy);
        }
    }

    /**
     * Merges Fleet with the target Fleet, if they have the same owner
     * @param target Fleet which is followed and combined with. If the target is null or the same as the caller of the method, the order is done.
     */
    private void mergeWithFleet(Fleet target) {
        if (current!=null) leaveOrbit();

        // Merging into an emptied fleet is abandoned by treating the target as null.
        if (target.strength==0) target=null;
        if (target!=null&&target.owner==owner) {
            if (areTheyClose(xx, yy, target.xx, target.yy, 1)) {
                // Strength moves over in full and this fleet drops to zero, so liveIt ignores it
                // from then on.
                target.strength+=strength;
                strength=0;
                return;
            }
            // Within 20 units the target is asked to hold still so this fleet can catch up.
            if (areTheyClose(xx, yy, target.xx, target.yy, 20)) target.notifyMerging();
            fleetGetCloserTo(target.xx,target.yy);
        }
        // Non-short-circuit |, so both sides are evaluated; target==null is checked first, which
        // avoids nothing here but neither side dereferences target.
        if (target==null|target==this) currentOrder.setOrder("Done");
    }

    /**
     * If a fleet wants to merge with this and this has other orders, then it waits until other fleets
     * catch up. But if this has nothing to do at the moment, then it doesn't need to wait.
     */
    private void notifyMerging() {
        // A fleet that is itself merging keeps moving, so two fleets merging into each other do
        // not both stop.
        if (currentOrder.getOrder()!="Merge with fleet") wait=true;
    }

    public Planet getCurrent() {
        return current;
    }

    /**
     * Returns a new order for the fleet. AI's wish happens through here.
     * @return an Order object with orders for this fleet.
     */
    private Order getNewOrder() {
        ArrayList<Planet> apu = new ArrayList();
        Order palautus = new Order();
        palautus.setOrder("Stay put",null);

        int strengthSub=0; //Stores this fleets strength - the fleet number the planet wishes to hold
        //If there is a planet, then subtract the planet's wish from the strength.
        //This way the AI knows how many fleets it can safely send somewhere.
        if (current!=null) strengthSub=strength-current.getPreferredNumberOfFleets();

        else strengthSub=strength;

        //If there is a planet and the owner of planet is corresponding fleet AND this fleet has only small numbers in it,
        //then the planet needs to concentrate into pumping out ships.
        if (current!=null&&current.owner==owner&&strengthSub<=owner.minFleetStrength) return palautus;

        if (current!=null) {
            //collect other own planets which have no fleet, have weak production,
            //need reinforcements or wish to hold more fleets than this planet
            for (Planet p: maailma.getPlanetsByOwner(owner.nimi)) {
                // A planet is skipped if it has a fleet, adequate production, no reinforcement
                // need (or there are still unowned planets), and no higher preferred fleet count
                // than here; the current planet is always skipped. && binds tighter than ||, so
                // "|| p==current" stands alone.
                if (p.getFleetInOrbit()!=null&&

                        !(p.actualProduction/p.productionPotential<0.2) &&

                        (!(p.getFleetInOrbit().strength+1<p.getPreferredNumberOfFleets()) || maailma.getPlanetsByOwner("None").size()!=0)

                        && !(current.getPreferredNumberOfFleets()<p.getPreferredNumberOfFleets())

                        || p==current) continue;
                apu.add(p);
            }
            // The coin flip sends reinforcements only about half the time, leaving room for the
            // colonization and attack options below.
            if (apu.size()>0 && r.nextBoolean()) {
                palautus.setOrder("Go to planet", getClosestPlanet(apu));
            }
        }

        //If there is no set order yet and this fleet has enough strength and there still are planets to colonize then go colonize a planet.
        if (strength>owner.colonizationThreshold&&palautus.getOrder()=="Stay put" && maailma.getPlanetsByOwner("None").size()!=0) {
            Planet p =getClosestPlanet(maailma.getPlanetsByOwner("None"));
            if (p!=null) palautus.setOrder("Colonize",p);
            // Unreachable in practice, because the outer condition already requires unowned
            // planets, so getClosestPlanet returns non-null.
            if (p==null) {
                apu.clear();
                for (Planet pl: maailma.getPlanets()) {
                    if ((pl.fleetInOrbit==null&&pl.owner!=owner)||(pl.fleetInOrbit==this&&pl.owner!=owner)) apu.add(pl);
                }
                if (apu.size()>0)
                palautus.setOrder("Colonize",getClosestPlanet(apu));
            }

        }

        if (palautus.getOrder()=="Stay put") {
            ArrayList<Fleet> apuf = new ArrayList();
            for (Fleet f: maailma.getFleets()) {
                //Fleets of the Player don't target fleets which are not visible in Player's radar
                if (owner.nimi=="Player1") if (!f.isVisible()) continue;
                // Only enemy fleets weaker than about 1.1 times the surplus strength are attacked,
                // e.g. strengthSub 10 allows targets below strength 11.2.
                if ((f.strength*0.9<strengthSub)&&f.owner!=owner) apuf.add(f);
                // Re-evaluated every iteration, so the final choice is the closest among all
                // qualifying fleets.
                if (apuf.size()>0) palautus.setOrder("Attack fleet", getClosestFleet(apuf));
            }
            if (palautus.getOrder()=="Stay put") {
                apu.clear();
                for (Planet pl: maailma.getPlanets()) {
                    // Planets of other owners are taken when unguarded or when their fleet times
                    // 1.1 is below the surplus strength.
                    if (pl.owner!=owner&& (pl.fleetInOrbit==null|| (pl.fleetInOrbit.strength*1.1<strengthSub)))  apu.add(pl);
                }
                if (apu.size()>0) palautus.setOrder("Colonize",getClosestPlanet(apu));
            }
        }

        // A fleet in flight with nothing to do heads home rather than drifting.
        if (palautus.getOrder()=="Stay put"&&current==null) palautus.setOrder("Return to base", getNewbase());

        return palautus;
    }

    /**
     * Moves the fleet to specified planet's orbit, if the owner is the same as fleet's owner.
     * Otherwise, or if there is no base, the order is done.
     * @param target Planet where fleet is ordered to return.
     */
    private void returnToBase(Planet target) {
        if (current!=null) leaveOrbit(); //shouldn't do anything since current should be null
        if (target!=null&&target.owner==owner) {
            if (areTheyClose(xx, yy, target.xx, target.yy, 1)) {
                arriveToOrbit(target);
                currentOrder.setOrder("Done");
                return;
            } else {
                fleetGetCloserTo(target.xx, target.yy);
            }
        } else currentOrder.setOrder("Done");
    }

    /**
     * This method is used simply to return the distance of two 2-dimensional coordinates
     * @param x1 x-coordinate of the first place
     * @param y1 y-coordinate of the first place
     * @param x2 x-coordinate of the second place
     * @param y2 y-coordinate of the second place
     * @return The distance between those to coordinates.
     */
    private double distance(float x1, float y1, float x2, float y2) {
        return Math.sqrt((x1-x2)*(x1-x2)+(y1-y2)*(y1-y2));
    }

    /**
     * Fleet approaches x and y coordinates according to it's movement speed.
     * @param x x-coordinate of destination
     * @param y y-coordinate of destination
     */
    private void fleetGetCloserTo(float x, float y) {
        // Division by zero when already at the destination gives NaN coordinates; callers only
        // move when the distance is at least 1.
        double length=Math.sqrt((x-xx)*(x-xx)+(y-yy)*(y-yy));
        double unitX = ((x-xx)/length);
        double unitY = ((y-yy)/length);

        // Each step moves exactly fleetSpeed units, so with fleetSpeed above 1 the fleet can
        // overshoot and oscillate around the target.
        xx+=unitX*owner.fleetSpeed;
        yy+=unitY*owner.fleetSpeed;
    }

    /**
     * Makes the calling fleet leave the orbit it is in. If the fleet is stronger than the planet's preferred number of fleets,
     * a new fleet is made at the planet and that number is subtracted from this fleet's strength.
     */
    private void leaveOrbit() {
        int apu= current.getPreferredNumberOfFleets();
        // Example: strength 7, preferred 4 spawns a new fleet at the planet and this fleet leaves
        // with 3. At or below the preferred count the whole fleet leaves and the planet is
        // emptied.
        if (strength>apu) {
            maailma.makeNewFleet(current);
            strength-=apu;
        } else {
            current.currentFleetLeftOrbit();
        }

        current=null;

        maailma.fleetInTransit=true;
    }

    /**
     * Arrives fleet automatically to specified planet's orbit
     * @param p Planet to which fleet goes
     */
    private void arriveToOrbit(Planet p) {
        // An enemy reaching the planet where the player orbits starts the attack mode and does not
        // enter orbit.
        if (p == maailma.getPlayerOrbitingPlanet() && owner.nimi != "Player1") {
            maailma.initiateAttackMode(this);
            return;
        }

        // A friendly fleet arriving at a low-production planet gives up four fifths of its
        // strength, after integer division, to boost production.
        if (p.actualProduction/p.productionPotential<0.2&&owner.nimi==p.owner.nimi) addToPlanetsProduction(p);



        if (p.getFleetInOrbit()!=null) {
            if (p.getFleetInOrbit().owner==owner) {
                // A friendly fleet already in orbit absorbs this one rather than being replaced.
                p.getFleetInOrbit().strength+=strength;
                strength=0;
                return;
            } else {
                maailma.battleItOut(this, p.getFleetInOrbit());
                if (strength==0) {
                    return;
                }
            }
        }

        current=p;

        xx=p.xx;
        yy=p.yy;
        current.fleetInOrbit=this;

    }

    public void setTarget(Planet p) {
        targetPlanet=p;
    }

    public void setTargetFleet(Fleet f) {
        targetFleet=f;
    }

    public Fleet getTargetFleet() {
        return targetFleet;
    }

    public void setMode(String m) {
        mode=m;
    }

    public void addToStrength(int a) {
        strength+=a;
    }

    public void addToPlanetsProduction(Planet target) {
        target.actualProduction += 0.05F*strength;
        // Integer division: strength 4 or less drops to 0, so a small fleet is used up entirely.
        strength /= 5;
    }

    /**
     * This method makes the calling fleet to go to the specified planet and to colonize it if colonization is possible at that time.
     * On arrival part of the fleet's strength is added to the planet's production.
     * @param target Planet where fleet tries to go
     */

    public void Colonize(Planet target) {
        if (current != null) leaveOrbit();

        //If fleet is close to the planet and planet has a fleet from another owner, then battle occurs
            if (areTheyClose(xx, yy, target.xx, target.yy,1)) {
                if (target.owner!=null&&target.owner!=owner &&target.getFleetInOrbit()!=null) {
                    maailma.battleItOut(this,target.getFleetInOrbit());
                    if (strength==0) return;
                }

                arriveToOrbit(target);
                // At the player's planet arriveToOrbit handed this fleet to attack mode instead of
                // letting it enter orbit: the planet keeps its owner and gets none of its ships.
                if (target==maailma.getPlayerOrbitingPlanet()&&owner.nimi!="Player1") {currentOrder.setOrder("Done"); return;}
                // Runs even after arriveToOrbit merged this fleet away, so with strength 0 no
                // production is added.
                addToPlanetsProduction(target);

                target.setPreferredNumberOfFleets(10);

                currentOrder.setOrder("Done");
                target.setOwner(owner);
                target.mode=1;
                target.setDepot(true);

            } else fleetGetCloserTo(target.xx, target.yy);
    }

    public void lessenStrength() {
        strength--;
    }

    private ArrayList<Planet> scanForTargets() {
        ArrayList<Planet> palautus = new ArrayList();
        for (Planet p: maailma.getPlanets()) {
            if (p.owner!=owner) palautus.add(p);
        }
        return palautus;
    }

    private ArrayList<Fleet> scanForFleets(CampaignPlayer c) {
        ArrayList<Fleet> palautus=new ArrayList();
        for (Fleet f: maailma.getFleets()) {
            if (f.owner==c&&f!=this) palautus.add(f);
        }
        return palautus;
    }

    public String getCurrentName() {
        if (current!=null) return current.getName();
        else return "No Current";
    }

    public String getMode() {
        if (colonize) return "Colonize";
        if (intercept) return "Intercept";
        if (attack) return "Attack";
        if (returnBase) return "Return to Base";
        if (mode!=null) return mode;
        return "No Mode";
    }

    public String getTargetPlanet() {
        if (targetPlanet!=null) return targetPlanet.getName();
        else return "No Target Planet";
    }

    public Order getCurrentOrder() {
        return currentOrder;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }

}
