/*
 * Builds a group of thirty already damaged characters and feeds it to Achievements as a round's
 * field. It checks which Play Games achievements unlock, detecting each unlock through the log
 * line the spied Gdx.app receives. Nothing unlocks before sign-in. After loginGPGS, five fixed IDs
 * unlock, and a second Achievements over the same group unlocks nothing more.
 */
package com.quarelix.rapid.helpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.quarelix.rapid.Characters.CharacterActor;
import com.quarelix.rapid.Characters.DuckChar;
import com.quarelix.rapid.Characters.TurpanChar;
import com.quarelix.rapid.Characters.WolfChar;
import com.quarelix.rapid.GameHarness;

import org.junit.After;
import org.junit.Test;

public class AchievementsTest {

    private GameHarness harness = new GameHarness();

    @After
    public void tearDown() {
        harness.dispose();
    }

    /**
     * Damages the character before it joins the group, so Achievements counts it as killed.
     */
    private static CharacterActor killed(CharacterActor character) {
        character.receiveDamage();
        return character;
    }

    /**
     * Mockito counts every matching log call since the harness began, so the count is cumulative
     * across the test.
     */
    private static void unlocks(int count) {
        verify(Gdx.app, times(count)).log(eq("Play Games"), startsWith("achievement unlocked"));
    }

    @Test
    public void killsCountByTypeAndEachThresholdUnlocksOnceAndOnlyWhenSignedIn() {
        harness.startToMenu();
        // Each shot kills 15 wolves and 15 birds, ducks and turpans.
        Group shot = new Group();
        for (int i = 0; i < 15; i++) {
            shot.addActor(killed(new WolfChar()));
            shot.addActor(killed(i % 2 == 0 ? new DuckChar() : new TurpanChar()));
        }
        Achievements achievements = new Achievements(shot);
        // Two shots over the same group add up to 30 wolves and 30 of the duck and turpan kills.
        achievements.mouseDown();
        achievements.mouseDown();

        achievements.checkForAchievements(15000000);
        unlocks(0);
        assertFalse(achievements.isAchievementUnlocked());

        harness.game.getActionResolver().loginGPGS();
        // Checks are made at just under 5000000 and at 5000000; after both, exactly five unlocks
        // are logged, one for each ID listed below.
        achievements.checkForAchievements(4999999);
        achievements.checkForAchievements(5000000);
        for (String id : new String[] {"THIRTY_WOLFS", "THIRTY_BIRDS", "MONSTER_KILL", "NO_PERSON_SHOT", "LUCKY"}) {
            verify(Gdx.app).log("Play Games", "achievement unlocked: ACHIEVEMENT_ID_" + id);
        }
        unlocks(5);
        assertTrue(achievements.isAchievementUnlocked());

        // The next round's counts reach them again, but they stay unlocked.
        Achievements next = new Achievements(shot);
        next.mouseDown();
        next.mouseDown();
        next.checkForAchievements(5000000);
        unlocks(5);
        // The new instance reports no unlock of its own, because every goal it reached was already
        // unlocked.
        assertFalse(next.isAchievementUnlocked());
        // Thirty wolves per instance never log the FOURTY_WOLFS ID.
        verify(Gdx.app, never()).log("Play Games", "achievement unlocked: ACHIEVEMENT_ID_FOURTY_WOLFS");
    }
}
