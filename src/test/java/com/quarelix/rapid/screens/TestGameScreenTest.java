/*
 * Checks a round on TestGameScreen as a player meets it, through GameHarness taps, back-key
 * presses and frames. The frame counts used (24 for 0.8 s, 16 for just over 0.5 s) show 30 frames
 * per second. Most tests begin with quietRound, which empties the characters and stops spawning,
 * then place still characters with put and shoot them. Sounds and music are replaced by Mockito
 * mocks so that plays can be verified. The shared static MathUtils.random is swapped for a fixed
 * Random and restored in a finally block. The later tests call MultiKillManager and CharactersBase
 * directly to pin down the scoring and picking rules.
 */
package com.quarelix.rapid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.quarelix.rapid.Characters.BearChar;
import com.quarelix.rapid.Characters.CasulaChar;
import com.quarelix.rapid.Characters.CharacterActor;
import com.quarelix.rapid.Characters.CharactersBase;
import com.quarelix.rapid.Characters.ChuchunaChar;
import com.quarelix.rapid.Characters.DeerChar;
import com.quarelix.rapid.Characters.DuckChar;
import com.quarelix.rapid.Characters.ElkChar;
import com.quarelix.rapid.Characters.HunterChar;
import com.quarelix.rapid.Characters.ManChar;
import com.quarelix.rapid.Characters.RabbitChar;
import com.quarelix.rapid.Characters.TurpanChar;
import com.quarelix.rapid.GameHarness;
import com.quarelix.rapid.Sun;
import com.quarelix.rapid.effects.ParticleEffectActor;
import com.quarelix.rapid.helpers.HelpManager;
import com.quarelix.rapid.helpers.MultiKillManager;
import com.quarelix.rapid.helpers.MultiKillManager.Encounter;
import com.quarelix.rapid.helpers.SoundManager;
import com.quarelix.rapid.levels.Chance;
import com.quarelix.rapid.levels.Level;
import com.quarelix.rapid.pers.AmmoBox;
import com.quarelix.rapid.pers.Bottle;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Random;

/** The round as the map opens it: characters, shots, scores and the pause and help windows. */
public class TestGameScreenTest {

    private GameHarness harness = new GameHarness();
    /**
     * Set by quietRound or by the test itself. put adds to round.charactersGroup, so it works only
     * after round is assigned.
     */
    private TestGameScreen round;

    @After
    public void tearDown() {
        harness.dispose();
    }

    /** The round with no spawning, so only the characters a test puts in walk it. */
    private TestGameScreen quietRound() {
        round = harness.startRound(false);
        round.charactersGroup.clear();
        // With the timer this far below zero, the 0.8 s spawn interval is not reached during a
        // test. The first test shows a spawn about 24 frames after setting it to 0.
        round.respawnTime = -1000;
        return round;
    }

    /** A character standing still at (x, y) among the round's living characters. */
    private <T extends CharacterActor> T put(T character, float x, float y) {
        // Dropping the character's actions stops its walk, so it stays where it is placed.
        character.clearActions();
        character.setPosition(x, y);
        round.charactersGroup.addActor(character);
        return character;
    }

    /** A tap on the actor, then the 0.5 s the gun needs before the next shot. */
    void shoot(Actor actor) {
        harness.tap(actor);
        // 16 frames at 1/30 s is about 0.53 s, just past the gun's wait, so the next tap fires.
        harness.frames(16);
    }

    boolean shows(String text) {
        for (Label label : harness.find(Label.class)) {
            // Only visible labels count, so a banner that has been hidden no longer matches.
            if (label.isVisible() && label.getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void charactersSpawnEveryEightTenthsOfASecondWalkInAndLeavePastTheOtherEdge() {
        round = harness.startRound(false);
        Group characters = round.charactersGroup;
        characters.clear();
        round.respawnTime = 0;
        // A long game time keeps the round from ending while the walker crosses.
        round.gameTime = 1000;

        int frames = 0;
        while (!characters.hasChildren()) {
            harness.frames(1);
            frames++;
        }
        // 0.8 s is 24 frames; the character has not walked yet.
        assertEquals(24.5f, frames, 0.5f);

        CharacterActor walker = (CharacterActor) characters.getChildren().first();
        // A new character starts fully outside the 480-wide field, past the left edge or at or
        // beyond the right edge.
        boolean fromLeft = walker.getX() <= -walker.getWidth();
        assertTrue(fromLeft || walker.getX() >= 480);
        round.respawnTime = -1000;
        boolean inField = false;
        // The loop allows up to 900 frames (30 s) for the walker to cross and be removed.
        for (int i = 0; i < 30 * 30 && walker.hasParent(); i++) {
            harness.frames(1);
            inField |= walker.getX() >= 0 && walker.getX() <= 480 - walker.getWidth();
        }
        assertFalse(walker.hasParent());
        assertTrue(inField);
        assertTrue(fromLeft ? walker.getX() >= 480 : walker.getX() <= -walker.getWidth());

        // No more than 16 alive.
        for (int i = 0; i < 16; i++) {
            characters.addActor(new RabbitChar());
        }
        // With 16 rabbits already present, a zeroed timer and 30 frames (over one 0.8 s interval)
        // must add no one.
        round.respawnTime = 0;
        harness.frames(30);
        assertEquals(16, characters.getChildren().size);
    }

    @Test
    public void birdsFlyStraightAcrossTheTopAndTheChuchunaCrossesOnceUnhurt() {
        quietRound();
        CharacterActor[] crossers = {new DuckChar(), new TurpanChar(), new ChuchunaChar()};
        float[] startX = new float[3];
        float[] startY = new float[3];
        for (int i = 0; i < 3; i++) {
            round.charactersGroup.addActor(crossers[i]);
            startX[i] = crossers[i].getX();
            startY[i] = crossers[i].getY();
        }
        CharacterActor chuchuna = crossers[2];
        boolean tapped = false;
        for (int i = 0; i < 300 && round.charactersGroup.hasChildren(); i++) {
            // The Chuchuna is tapped once, only while it is wholly inside the field. The tap still
            // spends a shot (30 to 29).
            if (!tapped && chuchuna.getX() > 0 && chuchuna.getX() < 480 - chuchuna.getWidth()) {
                harness.tap(chuchuna);
                tapped = true;
                assertEquals(29, round.ammo);
            } else {
                harness.frames(1);
            }
        }
        assertTrue(tapped);
        // Health stays 1 and nothing reaches the dead group, so the shot neither hurt nor killed
        // it.
        assertEquals(1, chuchuna.getHealth());
        assertEquals(0, round.deadCharactersGroup.getChildren().size);
        for (int i = 0; i < 3; i++) {
            assertFalse(crossers[i].hasParent());
            // Each crosser leaves at the edge opposite the one it started beyond.
            assertTrue(startX[i] < 0 ? crossers[i].getX() >= 480 : crossers[i].getX() < 0);
            if (i < 2) {
                // The duck and the turpan start at y 660 or higher and keep that height all the
                // way across.
                assertTrue(startY[i] >= 660);
                assertEquals(startY[i], crossers[i].getY(), 0);
            }
        }
    }

    @Test
    public void aTapShootsAndTheNextWithinHalfASecondDryFires() {
        quietRound();
        SoundManager sounds = harness.game.getSoundManager();
        sounds.soundShotgun = mock(Sound.class);
        sounds.soundDryFire = mock(Sound.class);

        // The first tap fires: shot sound, one shot effect, and the ammo label and score label
        // updated.
        harness.tap(240, 300);
        verify(sounds.soundShotgun).play();
        assertEquals(1, round.groupEffectsShot.getChildren().size);
        assertEquals(29, round.ammo);
        assertTrue(shows("29"));
        assertTrue(shows("Score: 0"));

        // The second tap comes within the wait, so it dry-fires and spends nothing.
        harness.tap(240, 300);
        verify(sounds.soundDryFire).play();
        assertEquals(29, round.ammo);

        // After 15 more frames (0.5 s) the gun fires again, 29 to 28.
        harness.frames(15);
        harness.tap(240, 300);
        verify(sounds.soundShotgun, times(2)).play();
        assertEquals(28, round.ammo);
        assertTrue(shows("28"));
    }

    @Test
    public void animalsBleedAndDieAfterTheirHitsAndScoreWhilePeopleRunAway() {
        quietRound();
        BearChar bear = put(new BearChar(), 50, 100);
        ElkChar elk = put(new ElkChar(), 300, 100);
        HunterChar hunter = put(new HunterChar(), 200, 400);

        shoot(bear);
        shoot(bear);
        // The bear survives two hits with health 1 and scores nothing until it dies.
        assertEquals(1, bear.getHealth());
        assertEquals(0, round.mScoreManager.getScores());
        harness.tap(bear);
        assertEquals(1, round.groupEffects.getChildren().size);
        assertEquals(CharacterActor.CharacterState.DIE, bear.currentState);
        assertEquals(round.deadCharactersGroup, bear.getParent());
        // Two hits before raised the multiplier to 3.
        assertEquals(900, round.mScoreManager.getScores());
        assertTrue(shows("900"));
        assertTrue(shows("Score: 900"));
        harness.frames(16);

        harness.tap(hunter);
        // Shooting a person draws no blood effect; it sets the hunter running away.
        assertEquals(0, round.groupEffects.getChildren().size);
        assertEquals(CharacterActor.CharacterState.RUNAWAY, hunter.currentState);
        harness.frames(16);
        // One flight, queued once.
        assertEquals(1, hunter.getActions().size);

        shoot(elk);
        assertEquals(CharacterActor.CharacterState.RUN, elk.currentState);
        shoot(elk);
        assertEquals(CharacterActor.CharacterState.DIE, elk.currentState);
        // The hunter set the multiplier back to 1; the first elk hit raised it to 2.
        assertEquals(900 + 400, round.mScoreManager.getScores());

        harness.frames(60);
        assertFalse(hunter.hasParent());
    }

    @Test
    public void aDoubleKillShowsItsBannerPlaysItsSoundAndFlashesTheSkyRed() {
        quietRound();
        SoundManager sounds = harness.game.getSoundManager();
        sounds.doubleKill = mock(Sound.class);
        RabbitChar rabbit = put(new RabbitChar(), 200, 200);
        // Two rabbits at the same spot, so one tap kills both.
        put(new RabbitChar(), 200, 200);
        Color sky = round.groupBackground.getChildren().first().getColor();

        harness.tap(rabbit);
        harness.frames(1);
        // Each rabbit bleeds from an effect of its own.
        Array<Actor> blood = round.groupEffects.getChildren();
        assertEquals(2, blood.size);
        // Two effects that share no ParticleEffect object, one per rabbit.
        assertNotSame(((ParticleEffectActor) blood.first()).getParticleEffect(), ((ParticleEffectActor) blood.peek()).getParticleEffect());
        verify(sounds.doubleKill).play();
        assertTrue(shows("DOUBLEKILL!!!"));
        // 21 frames after the kill the sky colour is red (r 1, g below 0.2). After 25 more it is
        // white again and the banner is gone.
        harness.frames(21);
        assertEquals(1, sky.r, 0);
        assertTrue(sky.g < 0.2f);
        harness.frames(25);
        assertEquals(Color.WHITE, sky);
        assertFalse(shows("DOUBLEKILL!!!"));
    }

    @Test
    public void aHuntersBoxGivesShotsAndADrunkMansBottleGivesTheTimeBack() throws Exception {
        quietRound();
        // The original random source is kept so it can be restored. Only the two constructors
        // below run with the fixed roll.
        Random random = MathUtils.random;
        // Every whole-number roll is 0, so both drop what they carry.
        MathUtils.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0;
            }
        };
        HunterChar hunter;
        ManChar man;
        try {
            hunter = put(new HunterChar(), 50, 100);
            man = put(new ManChar(), 300, 100);
        } finally {
            MathUtils.random = random;
        }
        // After 95 frames the hunter has dropped one ammo box and the man one bottle.
        harness.frames(95);
        assertEquals(1, round.groupAmmoBoxes.getChildren().size);
        assertEquals(1, round.groupBottles.getChildren().size);
        SoundManager sounds = harness.game.getSoundManager();
        sounds.soundShotgun = mock(Sound.class);

        // Picking up the box adds 10 shots (30 to 40), removes the box and leaves the hunter
        // unhurt.
        harness.tap(round.groupAmmoBoxes.getChildren().first());
        assertEquals(40, round.ammo);
        assertEquals(0, round.groupAmmoBoxes.getChildren().size);
        assertEquals(1, hunter.getHealth());

        float time = round.gameTime;
        harness.tap(round.groupBottles.getChildren().first());
        assertTrue(round.gameTime > time);
        assertEquals(30, round.gameTime, 0.1f);
        // sunRotation is private, so reflection reads it. The sun is turned back to -30 along with
        // the 30 s of time.
        Field sun = Sun.class.getDeclaredField("sunRotation");
        sun.setAccessible(true);
        assertEquals(-30, sun.getFloat(round.mSun), 0.1f);
        assertEquals(0, round.groupBottles.getChildren().size);
        assertEquals(1, man.getHealth());
        assertEquals(40, round.ammo);
        // Neither pick-up counts as a shot: no shotgun sound and no shot spent.
        verify(sounds.soundShotgun, never()).play();
    }

    @Test
    public void pauseButtonOrBackStopsTheRoundAndItsMusicUntilResume() {
        quietRound();
        Music music = mock(Music.class);
        // The mock's play, pause and isPlaying all share this one flag, so the round sees
        // consistent music state.
        boolean[] playing = {true};
        doAnswer(i -> playing[0] = true).when(music).play();
        doAnswer(i -> playing[0] = false).when(music).pause();
        when(music.isPlaying()).thenAnswer(i -> playing[0]);
        round.mMusic = music;
        DeerChar deer = put(new DeerChar(), 100, 300);
        // The deer moves 100 units a second, so frozen movement during the pause is measurable.
        deer.addAction(Actions.moveBy(300, 0, 3));

        harness.tap(round.mInterfaceManager.pauseButton);
        // 10 frames let the pause window slide to the vertical centre.
        harness.frames(10);
        Window window = harness.find(Window.class).first();
        assertEquals(400 - window.getHeight() / 2, window.getY(), 0.01f);
        assertEquals(TestGameScreen.GameState.Pause, round.currentGameState);
        assertFalse(playing[0]);
        // The tap on the pause button spent no shot.
        assertEquals(30, round.ammo);
        float time = round.gameTime;
        float x = deer.getX();
        harness.frames(30);
        assertEquals(time, round.gameTime, 0);
        assertEquals(x, deer.getX(), 0);

        // The first TextButton in the pause window is Resume.
        harness.tap(GameHarness.find(window, TextButton.class).first());
        harness.frames(1);
        assertEquals(0, harness.find(Window.class).size);
        assertEquals(TestGameScreen.GameState.GameProcess, round.currentGameState);
        assertTrue(playing[0]);
        assertTrue(deer.getX() > x);

        // Back toggles the pause both ways without waiting for the window to appear.
        harness.key(Input.Keys.BACK);
        assertEquals(TestGameScreen.GameState.Pause, round.currentGameState);
        assertFalse(playing[0]);
        harness.key(Input.Keys.BACK);
        assertEquals(TestGameScreen.GameState.GameProcess, round.currentGameState);
        assertTrue(playing[0]);
    }

    @Test
    public void theSoundSwitchMutesTheMusicInThisAndTheNextRoundAndExitOpensTheMap() {
        quietRound();
        SoundManager sounds = harness.game.getSoundManager();
        harness.key(Input.Keys.BACK);
        harness.frames(10);
        CheckBox soundSwitch = harness.find(CheckBox.class).first();
        assertTrue(soundSwitch.isChecked());

        // Unchecking the switch mutes the sound.
        harness.tap(soundSwitch);
        assertFalse(soundSwitch.isChecked());
        Music music = mock(Music.class);
        // The mock music is put in after the switch, so the volume set on Resume is the one
        // verified.
        round.mMusic = music;
        harness.tap(GameHarness.find(harness.find(Window.class).first(), TextButton.class).first());
        harness.frames(1);
        verify(music, atLeastOnce()).setVolume(0);
        verify(music, never()).setVolume(1);
        verify(music, atLeastOnce()).play();

        harness.key(Input.Keys.BACK);
        harness.frames(10);
        Window window = harness.find(Window.class).first();
        // The Exit button, after Resume and the switch (a CheckBox is a TextButton).
        harness.tap(GameHarness.find(window, TextButton.class).peek());
        harness.runUntil(MapScreen.class);

        // The next round's switch starts unchecked, so the muted setting outlives the round.
        round = harness.playRegion(0);
        harness.key(Input.Keys.BACK);
        harness.frames(10);
        soundSwitch = harness.find(CheckBox.class).first();
        assertFalse(soundSwitch.isChecked());
        harness.tap(soundSwitch);
        // Checking it again sets the volume back to 1.
        assertEquals(1, sounds.mVolume, 0);
    }

    @Test
    public void theFirstRoundEverOpensPausedWithTheTutorialAndItsOkStartsIt() {
        round = harness.startRound(true);
        assertEquals(TestGameScreen.GameState.Pause, round.currentGameState);
        assertEquals(1, harness.find(HelpManager.class).size);
        // The default of true means this passes only if the flag was stored as false.
        assertFalse(harness.game.getPrefs().getBoolean("IsFirstRun", true));
        float time = round.gameTime;
        harness.frames(30);
        assertEquals(time, round.gameTime, 0);

        Window tutor = harness.find(Window.class).first();
        // The tutorial's OK is its second TextButton.
        TextButton ok = GameHarness.find(tutor, TextButton.class).get(1);
        harness.tap(ok);
        assertEquals(0, harness.find(HelpManager.class).size);
        assertEquals(TestGameScreen.GameState.GameProcess, round.currentGameState);
        harness.frames(30);
        // Once OK is tapped, the round time counts down.
        assertTrue(round.gameTime < time);
    }

    // The rules the round rests on.

    @Test
    public void eachAnimalHitRaisesTheMultiplierAndDoubleAndMultiKillsPayThreeAndSixTimes() {
        quietRound();
        DeerChar deer = put(new DeerChar(), 50, 100);
        put(new DeerChar(), 50, 100);
        shoot(deer);
        // The multiplier starts at 1 and each deer hit raises it. The double kill pays 3 times:
        // 140 × 3 × 1 + 140 × 3 × 2 = 1260.
        assertEquals(140 * 3 * 1 + 140 * 3 * 2, round.mScoreManager.getScores());

        RabbitChar rabbit = put(new RabbitChar(), 300, 100);
        put(new RabbitChar(), 300, 100);
        put(new RabbitChar(), 300, 100);
        shoot(rabbit);
        // The multiplier continues at 3, 4 and 5 for the three rabbits, and the multi kill pays 6
        // times: 100 × 6 × 12 = 7200, for 8460.
        assertEquals(1260 + 100 * 6 * (3 + 4 + 5), round.mScoreManager.getScores());

        // A person in the same shot resets the multiplier after the animal is scored.
        rabbit = put(new RabbitChar(), 50, 400);
        put(new HunterChar(), 50, 400);
        shoot(rabbit);
        shoot(put(new DeerChar(), 300, 400));
        // The rabbit scores at multiplier 6 (100 × 6) and the hunter then resets it, so the deer
        // adds 140 × 1.
        assertEquals(8460 + 100 * 6 + 140, round.mScoreManager.getScores());
    }

    /**
     * Deer already killed by one receiveDamage, handed to MultiKillManager as a shot's victims.
     */
    private Group killedDeer(int count) {
        Group group = new Group();
        for (int i = 0; i < count; i++) {
            DeerChar deer = new DeerChar();
            deer.setPosition(0, 0);
            deer.receiveDamage();
            group.addActor(deer);
        }
        return group;
    }

    /** Shots one frame apart, each killing the given animals; the encounter of the last one. */
    private Encounter shots(MultiKillManager kills, Group killed, int count) {
        Encounter encounter = null;
        for (int i = 0; i < count; i++) {
            // Only the last shot may yield an encounter. A milestone earlier in the run fails the
            // test.
            assertTrue(encounter == null || encounter == Encounter.NONE);
            kills.mouseDown(10, 10, killed);
            encounter = MultiKillManager.mEncounter;
            // act(0) runs a frame of MultiKillManager after each shot.
            kills.act(0);
        }
        return encounter;
    }

    @Test
    public void aDoubleOrMultiKillComesBeforeAMilestoneAndEachMilestoneComesOnce() {
        quietRound();
        SoundManager sounds = harness.game.getSoundManager();
        sounds.sporty = mock(Sound.class);
        MultiKillManager kills = harness.find(MultiKillManager.class).first();
        Group one = killedDeer(1);

        // Ten single kills give SPORTY on the tenth.
        assertEquals(Encounter.SPORTY, shots(kills, one, 10));
        assertTrue(shows("SPORTY!!!"));
        verify(sounds.sporty).play();
        // A shot that kills nothing yields no encounter.
        assertEquals(Encounter.NONE, shots(kills, new Group(), 1));

        // A milestone passed by a double or multi kill comes with the next shot.
        shots(kills, one, 8);
        // 18 singles plus this double make 20 kills. The double kill wins, and MEAT waits for the
        // next shot.
        assertEquals(Encounter.DOUBLEKILL, shots(kills, killedDeer(2), 1));
        assertEquals(Encounter.MEAT, shots(kills, one, 1));
        assertEquals(Encounter.NONE, shots(kills, one, 6));
        // 21 + 6 = 27, then this triple makes 30: MULTIKILL, with ANIMALHATER on the next shot.
        // Nine more reach 40 and GENOCIDE.
        assertEquals(Encounter.MULTIKILL, shots(kills, killedDeer(3), 1));
        assertEquals(Encounter.ANIMALHATER, shots(kills, one, 1));
        assertEquals(Encounter.GENOCIDE, shots(kills, one, 9));
    }

    @Test
    public void charactersBasePicksByTheChanceRangesAndClassesAnimals() {
        quietRound();
        Random random = MathUtils.random;
        final int[] roll = {0};
        MathUtils.random = new Random() {
            @Override
            public int nextInt(int bound) {
                // Each whole-number roll returns roll[0], capped at bound - 1 so it stays inside
                // the range.
                return Math.min(roll[0], bound - 1);
            }
        };
        try {
            Array<Level> levels = round.levelsManager.getLevels();
            CharactersBase firstLevel = new CharactersBase(levels.first());
            // On the first level, rolls up to 2999 pick a deer and 3000 a rabbit. 7999 picks a
            // Casula, 8000 a hunter and 9999 a man.
            int[] rolls = {2999, 3000, 7999, 8000, 9999};
            Class<?>[] picked = {DeerChar.class, RabbitChar.class, CasulaChar.class, HunterChar.class, ManChar.class};
            for (int i = 0; i < rolls.length; i++) {
                roll[0] = rolls[i];
                assertEquals(picked[i], firstLevel.getRandomCharacter().getClass());
            }
            for (Level level : levels) {
                for (Chance chance : level.getChances()) {
                    // Both ends of each chance range must give a character whose animal flag and
                    // animal type match the chance's type. People get type 0.
                    for (int mark : new int[] {chance.getLowMark(), chance.getHighMark() - 1}) {
                        roll[0] = mark;
                        CharacterActor character = new CharactersBase(level).getRandomCharacter();
                        assertEquals(CharactersBase.checkCharacterIsAnimal(chance.getType()), character.isAnimal);
                        assertEquals(character.isAnimal ? chance.getType() : 0, CharactersBase.checkAnimalType(character));
                    }
                }
            }
        } finally {
            MathUtils.random = random;
        }
    }

    @Test
    public void aDryFireSpendsNoShotHurtsNoOneAndDoesNotRestartTheWait() throws Exception {
        quietRound();
        SoundManager sounds = harness.game.getSoundManager();
        sounds.soundDryFire = mock(Sound.class);
        DeerChar deer = put(new DeerChar(), 200, 200);

        // The shot at an empty spot starts the wait, and the tap 8 frames later dry-fires without
        // hurting the deer.
        harness.tap(100, 600);
        harness.frames(8);
        harness.tap(deer);
        assertEquals(1, deer.getHealth());
        assertEquals(29, round.ammo);
        // 15 frames after the real shot the deer dies, so the dry fire did not restart the wait.
        harness.frames(7);
        harness.tap(deer);
        assertEquals(CharacterActor.CharacterState.DIE, deer.currentState);

        // The pause button during the wait neither shoots nor dry-fires.
        harness.tap(round.mInterfaceManager.pauseButton);
        // The pause tap during the wait spent no shot, and it adds no dry fire to the count
        // checked below.
        assertEquals(28, round.ammo);
        harness.key(Input.Keys.BACK);
        harness.frames(16);
        // The button looks pressed, and keeps taps from dry-firing, for 0.1 s of real time.
        Thread.sleep(150);

        DeerChar other = put(new DeerChar(), 300, 400);
        // With no ammo, a tap on a deer dry-fires and hurts nothing. That is the second dry fire,
        // after the one 8 frames into the wait.
        round.ammo = 0;
        harness.tap(other);
        assertEquals(1, other.getHealth());
        assertEquals(0, round.ammo);
        verify(sounds.soundDryFire, times(2)).play();
    }

    @Test
    public void aPickUpWorksDuringTheWaitTakesOneThingAndNeedsATapInside() {
        quietRound();
        SoundManager sounds = harness.game.getSoundManager();
        sounds.soundDryFire = mock(Sound.class);
        AmmoBox box = new AmmoBox();
        box.setPosition(100, 100);
        round.addAmmoBox(box);
        AmmoBox second = new AmmoBox();
        second.setPosition(100, 100);
        round.addAmmoBox(second);
        Bottle bottle = new Bottle();
        bottle.setPosition(300, 100);
        round.addBottle(bottle);

        // The shot at an empty spot starts the wait, yet the pick-ups below still work.
        harness.tap(240, 600);
        harness.tap(box);
        // One tap on two stacked boxes takes only one: 29 + 10 = 39, with one box left.
        assertEquals(39, round.ammo);
        assertEquals(1, round.groupAmmoBoxes.getChildren().size);
        round.gameTime = 10;
        harness.tap(bottle);
        // The bottle sets the time from 10 back to 30.
        assertEquals(30, round.gameTime, 0.1f);
        verify(sounds.soundDryFire, never()).play();

        harness.frames(16);
        // A tap at the second box's left edge, 20 above its bottom, is not taken as inside. It
        // fires a shot (39 to 38) and the box stays.
        harness.tap(second.getX(), second.getY() + 20);
        assertEquals(38, round.ammo);
        assertEquals(1, round.groupAmmoBoxes.getChildren().size);
    }
}
