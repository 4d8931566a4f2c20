/*
 * Detects kills made by a single click and announces streaks. mouseDown counts the animals one
 * click kills and records at most one encounter in the static mEncounter. The next act call then
 * shows that encounter's text, plays its sound and flashes the sky red. act does anything only
 * when isClickDetected is set, and it clears that flag every frame, so mouseDown must run before
 * act for an encounter to appear. ScoreManager reads mEncounter between those two calls to choose
 * a score bonus, and act then resets it to NONE.
 */
package com.quarelix.rapid.helpers;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.quarelix.rapid.Characters.CharacterActor;
import com.quarelix.rapid.Env;

public class MultiKillManager extends Group {
	Group groupPersons;
	
	Label killLabel;
	BitmapFont killFont;
	
	/**
	 * Static so ScoreManager can read the encounter of the current click; constructing an instance
	 * resets it to NONE.
	 */
	public static Encounter mEncounter;
	
	Image skyImage;
	Color originalSkyColor;
	
	float startTime = 0;
	/**
	 * Length of the whole sky flash in seconds: half fading to red and half fading back, so 1.5
	 * gives 0.75 each way.
	 */
	float delayTime = 1.5f;
	
	/**
	 * Cleared while a sky flash runs and set again by the flash's last step. An encounter that
	 * arrives during a flash still changes the label and plays its sound but starts no second
	 * flash, and the label is hidden when the first flash ends.
	 */
	boolean isReadyToChangeColor = true;
	
	/**
	 * Set by mouseDown when a click earns an encounter; the next act consumes it and clears it.
	 */
	boolean isClickDetected = false;
	
	
	
	TextureAtlas atlas;
	
	int totalDeadAnimalsCount = 0;
	 
	public enum Encounter {
		NONE, DOUBLEKILL, MULTIKILL, SPORTY, MEAT, ANIMALHATER, GENOCIDE
	}
	/**
	 * Milestone flags start true and each is cleared when its milestone is announced, so SPORTY,
	 * MEAT, ANIMALHATER and GENOCIDE each fire at most once per instance.
	 */
	boolean sporty = true;
	boolean meat = true;
	boolean animalHater = true;
	boolean genocide = true;
	
	public MultiKillManager(Image sky) {
		killFont = Env.game.getFontKill();
		Label.LabelStyle killStyle = new Label.LabelStyle(killFont, Color.WHITE);
		killLabel = new Label("DOUBLE KILL!!!", killStyle);
		
		this.addActor(killLabel);
		this.setPosition(0, 0);
		// Stays hidden until an encounter; act sets its text and position before showing it.
		killLabel.setVisible(false);
		
		mEncounter = Encounter.NONE;
		
		skyImage = sky;
		originalSkyColor = skyImage.getColor();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		if (isClickDetected) {
			
			// Every encounter case shows the label and plays its own sound each time, but starts
			// the sky flash only when no flash is running; NONE reaches default and does nothing.
			switch (mEncounter) {
				case DOUBLEKILL:
					killLabel.setVisible(true);
					killLabel.setText("DOUBLEKILL!!!");
					Env.game.getSoundManager().playSound(Env.game.getSoundManager().doubleKill);
				
					if (isReadyToChangeColor) {
						isReadyToChangeColor = false;
						// Fades the sky to red and back over delayTime, then hides the label and
						// allows the next flash.
						skyImage.addAction(Actions.sequence(Actions.color(Color.RED, delayTime/2), Actions.color(originalSkyColor, delayTime/2), Actions.run(new Runnable() {
							
							@Override
							public void run() {
								killLabel.setVisible(false);
								isReadyToChangeColor = true;							
							}
						})));
					}
					
					break;
				case MULTIKILL:
					killLabel.setVisible(true);
					killLabel.setText("TRIPLEKILL!!!");
					Env.game.getSoundManager().playSound(Env.game.getSoundManager().triple);
					
					if (isReadyToChangeColor) {
						isReadyToChangeColor = false;
						skyImage.addAction(Actions.sequence(Actions.color(Color.RED, delayTime/2), Actions.color(originalSkyColor, delayTime/2), Actions.run(new Runnable() {
							
							@Override
							public void run() {
								killLabel.setVisible(false);
								isReadyToChangeColor = true;							
							}
						})));
					}
					
					break;
					
				case SPORTY:
					killLabel.setVisible(true);
					killLabel.setText("SPORTY!!!");
					Env.game.getSoundManager().playSound(Env.game.getSoundManager().sporty);
					
					if (isReadyToChangeColor) {
						isReadyToChangeColor = false;
						skyImage.addAction(Actions.sequence(Actions.color(Color.RED, delayTime/2), Actions.color(originalSkyColor, delayTime/2), Actions.run(new Runnable() {
							
							@Override
							public void run() {
								killLabel.setVisible(false);
								isReadyToChangeColor = true;							
							}
						})));
					}
					
					break;
					
				case MEAT:
					killLabel.setVisible(true);
					killLabel.setText("MEAT!!!");
					Env.game.getSoundManager().playSound(Env.game.getSoundManager().meat);
					
					if (isReadyToChangeColor) {
						isReadyToChangeColor = false;
						skyImage.addAction(Actions.sequence(Actions.color(Color.RED, delayTime/2), Actions.color(originalSkyColor, delayTime/2), Actions.run(new Runnable() {
							
							@Override
							public void run() {
								killLabel.setVisible(false);
								isReadyToChangeColor = true;							
							}
						})));
					}
					
					break;
					
				case ANIMALHATER:
					killLabel.setVisible(true);
					killLabel.setText("ANIMAL HATER!!!");
					Env.game.getSoundManager().playSound(Env.game.getSoundManager().tutsan);
					
					if (isReadyToChangeColor) {
						isReadyToChangeColor = false;
						skyImage.addAction(Actions.sequence(Actions.color(Color.RED, delayTime/2), Actions.color(originalSkyColor, delayTime/2), Actions.run(new Runnable() {
							
							@Override
							public void run() {
								killLabel.setVisible(false);
								isReadyToChangeColor = true;							
							}
						})));
					}
					
					break;
					
				case GENOCIDE:
					killLabel.setVisible(true);
					killLabel.setText("GENOCIDE!!!");
					Env.game.getSoundManager().playSound(Env.game.getSoundManager().genocide);
					
					if (isReadyToChangeColor) {
						isReadyToChangeColor = false;
						skyImage.addAction(Actions.sequence(Actions.color(Color.RED, delayTime/2), Actions.color(originalSkyColor, delayTime/2), Actions.run(new Runnable() {
							
							@Override
							public void run() {
								killLabel.setVisible(false);
								isReadyToChangeColor = true;							
							}
						})));
					}
					
					break;
				default:
					break;
			}
			// Reset after display, so ScoreManager sees a bonus encounter only for the click that
			// earned it.
			mEncounter = Encounter.NONE;
			// Centres the text on x = 240 at a fixed height of 650; for example, text 200 wide is
			// placed at x = 140.
			killLabel.setPosition(240 - killLabel.getTextBounds().width/2,	650);
		}
		// Cleared every frame, so each encounter is handled once.
		isClickDetected = false;
	}
	
	/**
	 * Each child of gPersonsGroup is cast, so every child must be a CharacterActor. Three or more
	 * kills on one click give MULTIKILL and exactly two give DOUBLEKILL. Otherwise the method
	 * picks the lowest milestone that the running total has reached and whose flag is still set.
	 */
	public void mouseDown(float x, float y, Group gPersonsGroup) {
		groupPersons = gPersonsGroup;
		
		int killedAnimals = 0;
		for (int i = 0; i < groupPersons.getChildren().size; i++) {
			CharacterActor mPers = (CharacterActor) groupPersons.getChildren().get(i);
			// An animal counts only if the click lands on it and checkForKill returns true; each
			// such kill also adds to the running total.
			if (mPers.mouseDown(x, y)) {
				if (mPers.isAnimal) {
					if (mPers.checkForKill()) {
						killedAnimals++;
						totalDeadAnimalsCount++;
					}
				}
			}
		}
		// A multi or double kill takes priority over any milestone on the same click; a milestone
		// passed that way comes with the next click that kills no more than one.
		if (killedAnimals >= 3) {
			mEncounter = Encounter.MULTIKILL;
			isClickDetected = true;
		}
		else if (killedAnimals == 2) {
			mEncounter = Encounter.DOUBLEKILL;
			isClickDetected = true;
		}
		else if (totalDeadAnimalsCount >= 10 && sporty) {
			mEncounter = Encounter.SPORTY;
			sporty = false;
			isClickDetected = true;
		}
		else if (totalDeadAnimalsCount >= 20 && meat) {
			mEncounter = Encounter.MEAT;
			meat = false;
			isClickDetected = true;
		}
		else if (totalDeadAnimalsCount >= 30 && animalHater) {
			mEncounter = Encounter.ANIMALHATER;
			animalHater = false;
			isClickDetected = true;
		}
		else if (totalDeadAnimalsCount >= 40 && genocide) {
			mEncounter = Encounter.GENOCIDE;
			genocide = false;
			isClickDetected = true;
		}
	}
}
