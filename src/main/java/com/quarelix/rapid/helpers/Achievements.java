/*
 * Counts kills of characters in a group across calls to mouseDown and turns them into achievement
 * unlocks. mouseDown must run once per shot so the per-type counters and the two flags build up.
 * checkForAchievements then compares those totals, and the score it is given, against fixed
 * thresholds. Every unlock goes through unlockAchievement, which reports it to the ActionResolver
 * and records it in Preferences so it is sent only once.
 */
package com.quarelix.rapid.helpers;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quarelix.rapid.ActionResolver;
import com.quarelix.rapid.Characters.CharacterActor;
import com.quarelix.rapid.Characters.CharactersBase;
import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;

public class Achievements {
	Group characters;
	Preferences preferences;
	ActionResolver actionResolver;
	
	boolean isAnyManShot = false;
	
	/**
	 * Each ID is both the key passed to unlockAchievementGPGS and the preferences key that marks
	 * it as already unlocked.
	 */
	String thirtyWolfsKilled = "ACHIEVEMENT_ID_THIRTY_WOLFS";
	String fourtyWolfsKilled = "ACHIEVEMENT_ID_FOURTY_WOLFS";
	String thirtySablesKilled = "ACHIEVEMENT_ID_THIRTY_SABLES";
	String thirtyBirdsKilled = "ACHIEVEMENT_ID_THIRTY_BIRDS";
	String twentyBearsKilled = "ACHIEVEMENT_ID_TWENTY_BEARS";
	String notASinglePersonShot = "ACHIEVEMENT_ID_NO_PERSON_SHOT";
	String fourtyRabbitsKilled = "ACHIEVEMENT_ID_FOURTY_RABBITS";
	String monsterKill = "ACHIEVEMENT_ID_MONSTER_KILL";
	String lucky = "ACHIEVEMENT_ID_LUCKY";
	String master = "ACHIEVEMENT_ID_MASTER";
	String legendary = "ACHIEVEMENT_ID_LEGENDARY";
	
	/**
	 * Set when any call to unlockAchievement reports a new unlock; nothing here resets it after
	 * construction.
	 */
	public boolean achievementUnlocked = false;
	
	/**
	 * Per-type kill totals, which only grow across every mouseDown call on this object.
	 */
	int deers;
	int bears;
	int sables;
	int wolfs;
	int birds;
	int rabbit;
	
	boolean isMonsterKill = false;
	
	public Achievements(Group charactersGroup) {
		this.characters = charactersGroup;
		this.preferences = Env.game.getPrefs();
		this.actionResolver = Env.game.getActionResolver();
		
		achievementUnlocked = false;
	}
	/**
	 * Every child of the group must be a CharacterActor, or the cast throws; checkForKill decides
	 * whether each actor was hit by this shot.
	 */
	public void mouseDown() {
		int killedAnimals = 0;
		for (int i = 0; i < characters.getChildren().size; i++) {
			CharacterActor tmpCharacter = (CharacterActor) characters.getChildren().get(i);
			if (tmpCharacter.isAnimal) {
				if (tmpCharacter.checkForKill()) {
					int type = CharactersBase.checkAnimalType(tmpCharacter);
					killedAnimals++;
					if (type == Database.DEER)
						deers++;
					else if (type == Database.BEAR)
						bears++;
					else if (type == Database.SABLE)
						sables++;
					else if (type == Database.WOLF)
						wolfs++;
					else if (type == Database.RABBIT)
						rabbit++;
					else if (type == Database.DUCK || type == Database.TURPAN) // birds
						birds++;
				}
			} else if (!tmpCharacter.isAnimal) {
				if (tmpCharacter.checkForKill()) {
					// in case player killed any helpless man
					isAnyManShot = true;
				}
			}
		}
		// Counts only this shot: four animals killed at once, for example a deer, two wolves and a
		// rabbit, set the flag, while three do not.
		if (killedAnimals > 3)
			isMonsterKill = true;
	}
	
	/**
	 * Thresholds are inclusive and independent, so a score of 9000000 unlocks both lucky and
	 * master in one call. The no-person achievement unlocks whenever no person has been shot by
	 * the time of the call.
	 */
	public void checkForAchievements(int scores) {
		
		if (wolfs >= 30)
			unlockAchievement(thirtyWolfsKilled);
		
		if (wolfs >= 40)
			unlockAchievement(fourtyWolfsKilled);
		
		if (sables >= 30)
			unlockAchievement(thirtySablesKilled);
		
		if (bears >= 20)
			unlockAchievement(twentyBearsKilled);
		
		if (birds >= 30)
			unlockAchievement(thirtyBirdsKilled);
		
		if (rabbit >= 40)
			unlockAchievement(fourtyRabbitsKilled);
		
		if (!isAnyManShot)
			unlockAchievement(notASinglePersonShot);
		
		if (scores >= 5000000)
			unlockAchievement(lucky);
		
		if (scores >= 8000000)
			unlockAchievement(master);
		
		if (scores >= 15000000)
			unlockAchievement(legendary);
		
		if (isMonsterKill)
			unlockAchievement(monsterKill);
		
	}
	
	/**
	 * When the player is not signed in nothing is stored, so a later check tries the same
	 * achievement again.
	 */
	private void unlockAchievement(final String achievementTitle) {
		// unlock only once; the unlocked state is remembered in preferences
		if (actionResolver.getSignedInGPGS() && !preferences.getBoolean(achievementTitle, false)) {
			actionResolver.unlockAchievementGPGS(achievementTitle);
			preferences.putBoolean(achievementTitle, true);
			preferences.flush();
			achievementUnlocked = true;
		}
	}
	
	public boolean isAchievementUnlocked() {
		return achievementUnlocked;
	}

}
