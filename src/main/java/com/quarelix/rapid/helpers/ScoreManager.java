/*
 * Turns each click into points. mouseDown first lets Achievements and MultiKillManager react to
 * the click. It then scores every animal under the click that checkForKill reports as killed,
 * shows the points as a label that floats up and fades, and adds them to the running total and to
 * the matching ScoreItem. The points grow with a multiplier and with the bonus MultiKillManager
 * has just chosen for the same click. The multiplier rises after each animal hit and drops back to
 * 1 when a non-animal is hit.
 */
package com.quarelix.rapid.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.quarelix.rapid.Characters.CharacterActor;
import com.quarelix.rapid.Characters.CharactersBase;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.ScoreItem;
import com.quarelix.rapid.screens.TestGameScreen;

public class ScoreManager {
	BitmapFont fontScore;
	
	Stage stage;
	
	Group charactersGroup;
	Group floatingScores;
	
	Label.LabelStyle floatingLabelStyle;
	Array<Label> floatingLabels;
	
	int totalScore;
	Array<ScoreItem> scoreItems;
	
	/**
	 * Starts at 1. For example, if a click kills two animals while the multiplier is 1, the first
	 * animal uses 1, the second uses 2, and 3 is left for the next hit.
	 */
	int multiplier;
	float duration = .75f;
	
	MultiKillManager mMultiKillManager;
	
	Achievements mAchievements;
	
	public ScoreManager(Stage gStage, Group group, Image sky) {
		stage = gStage;
		charactersGroup = group;
		
		floatingScores = new Group();
		
		multiplier = 1;
		
		// FONT
		fontScore = new BitmapFont(Gdx.files.internal("fonts/EfirHiero.fnt"), false);
		fontScore.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		floatingLabelStyle = new Label.LabelStyle(fontScore, fontScore.getColor());
		// POOL
		floatingLabels = new Array<Label>();
		// A pool of 20 reused labels, indexed by a character's position in charactersGroup, so a
		// scoring character must have an index below 20.
		for (int i = 0; i < 20; i++) {
			floatingLabels.add(new Label("", floatingLabelStyle));
		}
		
		// Added to the stage before the MultiKillManager, so scene2d draws the announcement above
		// the floating scores.
		stage.addActor(floatingScores);
		
		// MULTIKILL MANAGER
		mMultiKillManager = new MultiKillManager(sky);
		stage.addActor(mMultiKillManager);
		
		
		
		// The TestGameScreen the game returns must already exist, because its Achievements are
		// taken here.
		TestGameScreen screen = (TestGameScreen) Env.game.getScreen(TestGameScreen.class); 
		mAchievements = screen.getAchievements();
	}
	
	public void mouseDown(float x, float y) {
		
		mAchievements.mouseDown();
		
		// Must run before the loop below. It sets MultiKillManager.mEncounter, which the scoring
		// reads before the next act resets it.
		mMultiKillManager.mouseDown(x, y, charactersGroup);
		
		for (int i = 0; i < charactersGroup.getChildren().size; i++) {
			CharacterActor character = (CharacterActor) charactersGroup.getChildren().get(i);
			// A hit is tested against the actor's bounding rectangle, in the same coordinates as x
			// and y.
			if ((new Rectangle(character.getX(), character.getY(), character.getWidth(), character.getHeight())).contains(x, y)) {
				if (character.isAnimal) {
					if (character.checkForKill()) {
						// SCORES
						int tmpScores;
						// With a base score of 10 and a multiplier of 2, a double kill gives
						// 10*3*2 = 60, a multi kill gives 120, and any other click gives 20.
						if (MultiKillManager.mEncounter == MultiKillManager.Encounter.DOUBLEKILL) {
							tmpScores = character.getScores()*3*multiplier;
						} else if (MultiKillManager.mEncounter == MultiKillManager.Encounter.MULTIKILL) {
							tmpScores = character.getScores()*6*multiplier;
						} else {
							tmpScores = character.getScores() * multiplier;
						}
						// FLYING SCORE
						Label tmpScoreLabel = createNewFloatingScoreLabel(i, tmpScores);
						tmpScoreLabel.setPosition(character.getX(), character.getY() + character.getHeight());
						tmpScoreLabel.addAction(Actions.sequence(Actions.parallel(Actions.alpha(0, duration), Actions.moveBy(0, 50, duration)), Actions.removeActor(tmpScoreLabel)));
						floatingScores.addActor(tmpScoreLabel);
						totalScore += tmpScores;
						// SCORE ITEM
						for (ScoreItem item : scoreItems) {
							if (item.getType() == CharactersBase.checkAnimalType(character)) {
								item.increaseScore();
							}
						}
					}
					// Raised for every animal under the click, whether or not it was killed.
					multiplier++;
					Gdx.app.log("Rapid Fire", "multiplier = " + multiplier);
				}
				else if (!character.isAnimal) {
					multiplier = 1;
				}
			}
		}
	}
	
	Label createNewFloatingScoreLabel(int position, int scores) {
		// Clearing stops a fade that may still be running on the reused label. The instant
		// alpha(1) is queued before the caller's fade, so opacity is back to 1 before the fade
		// starts.
		floatingLabels.get(position).clearActions();
		floatingLabels.get(position).setText("" + scores);
		floatingLabels.get(position).addAction(Actions.alpha(1));
		return floatingLabels.get(position);
	}
	
	/**
	 * Releases what this class created: the children of the floating-score group and its own font.
	 */
	public void dispose() {
		floatingScores.clear();
		fontScore.dispose();
	}
	
	public void setScoreItems(Array<ScoreItem> gScoreItems) {
		scoreItems = gScoreItems;
	}
	
	public int getScores() {
		return totalScore;
	}
	
}
