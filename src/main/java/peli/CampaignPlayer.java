package peli;

/**
 * A player of the campaign: "Player1" is the person playing, "Player2" the computer and "None" owns the unowned planets.
 * The numbers steer the AI of the player's fleets.
 */

public class CampaignPlayer {
    /**
     * Main compares this with "Player1" by reference, so owner names must be passed as string
     * literals, not built strings.
     */
    protected String nimi;
    protected int minFleetStrength = 5; //a fleet with no more ships than this above its planet's wish stays to guard it
    protected int colonizationThreshold = 10; //a fleet stronger than this goes to colonize unowned planets
    protected float fleetSpeed = 1F; //distance moved in one tick, at most 1 so that fleets can arrive

    CampaignPlayer(String nimi) {
        this.nimi=nimi;
    }
}
