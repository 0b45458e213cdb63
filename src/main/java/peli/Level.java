package peli;

import java.util.ArrayList;
import java.util.Random;

/**
 * Controls the creation of the enemy as well as the amount of which there might be in the different waves.<br>
 * The names of the "Level" are quite misleading here because you should call it a "Wave" but Wave was already
 * used to handle only individual waves.
 * 
 *
 */

public class Level {
	protected ArrayList<Wave> waves=new ArrayList<Wave>();
	/**
	 * Setup to control waves in a Level. Call methods to add new waves here to level.
	 */
	Level() {
	
	}
	
	Level (ArrayList<Wave> ww) {
		waves=ww;
	}
	
	public void addWave(Wave w) {waves.add(w);}
	
	Level(Model w) {
		for (int i: w.getTypesOfEnemies()) {
			waves.add(new Wave(w,i));
		}
	}
	
	
	
	public Enemy getEnemy(int x, int y, int timer, Brain b, Model w, int type) {
		// Every enemy is produced by the first wave, regardless of type; fails if there are no
		// waves.
		return waves.get(0).returnEnemy(x, y, timer, b, w,type);
	}
	
	public ArrayList<Entity> getEnemies(int level) {
		ArrayList<Entity> palautus = new ArrayList<Entity>();
		for (Wave w : waves) {
			w.populateEnemies(level);
			palautus.addAll(w.enemies);
		}
		return palautus;
	}
	
	public Wave getWaveByType(int type) {
		for (Wave w: waves) {
			if (w.type == type) return w;
		}
		return null;
	}

	public ArrayList<Entity> getSpecial(int i) {
		return getEnemiesAmount(10);
	}
	
	public ArrayList<Entity> getEnemiesAmount(int totalAmountOfEnemies) {
		int k=0;
		Random r = new Random();
		ArrayList<Entity> palautus = new ArrayList<Entity>();
		
		while (totalAmountOfEnemies>0) {
			++k;
			// nextInt throws for bounds of 0, but the loop guard keeps the bound positive; 0 is
			// bumped to 1 so the loop always makes progress.
			int amount = r.nextInt(totalAmountOfEnemies);
			if (amount == 0) amount =1;
			int aalto = r.nextInt(waves.size());
			// Waves of type 1 are never drawn here; if every wave is type 1, the loop never ends.
			if (amount>0&&(waves.get(aalto).type!=1)) {totalAmountOfEnemies-=amount; palautus.addAll(waves.get(aalto).getEnemies(amount, k));}
		}
		return palautus;
	}

	
}
