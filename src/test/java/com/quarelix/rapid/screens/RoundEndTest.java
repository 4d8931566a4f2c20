/*
 * Checks how a round ends, driving the game through GameHarness. Each test opens a region with
 * round() and ends it by setting gameTime or ammo to zero. It then steps frames and checks the
 * banner, the figures the ScoreWindow draws, the bests saved in Preferences, the Play Games and
 * AdMob log lines, and where the OK, Restart or final-window buttons lead. Bests written to prefs
 * before round() decide which regions can be played and what sum is submitted. assertBanner has to
 * run right after the round ends, because it reads the last actor added to the stage.
 */
package com.quarelix.rapid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.Characters.DeerChar;
import com.quarelix.rapid.GameHarness;
import com.quarelix.rapid.ScoreWindow;
import com.quarelix.rapid.effects.FinishWindow;

import org.junit.After;
import org.junit.Test;

public class RoundEndTest {

    /**
     * JUnit builds a new instance for each test, so every test gets its own harness and game.
     */
    private GameHarness harness = new GameHarness();
    /**
     * The game's own preferences. Tests write level_N bests here before calling round(), so that
     * the region they play is open.
     */
    private Preferences prefs = harness.game.getPrefs();

    @After
    public void tearDown() {
        // @After runs even when a test fails, so the harness is always released before the next
        // test.
        harness.dispose();
    }

    /** Menu, then the map (Play signs in; signed out it is opened directly), region, Play. */
    private TestGameScreen round(int region, boolean signIn) {
        harness.startToMenu();
        // Without this flag a first round would open paused with the tutorial, as startRound(true)
        // shows in TestGameScreenTest.
        prefs.putBoolean("IsFirstRun", false);
        if (signIn) {
            // The sign-in path is needed for the Play Games log lines that the signed-in test
            // verifies.
            harness.tap(harness.find(TextButton.class).first());
        } else {
            harness.game.setScreen(MapScreen.class);
        }
        // The region can only be chosen once the map is the current screen.
        harness.runUntil(MapScreen.class);
        return harness.playRegion(region);
    }

    /** One shot that kills two deer standing on each other. */
    private void shootTwoDeer(TestGameScreen screen) {
        // Both deer stand still at (200, 300), so the single tap at (210, 310) hits both as one
        // double kill. At the deer's 140 that scores 140 × 3 × 1 + 140 × 3 × 2 = 1260.
        for (int i = 0; i < 2; i++) {
            DeerChar deer = new DeerChar();
            deer.clearActions();
            deer.setPosition(200, 300);
            screen.charactersGroup.addActor(deer);
        }
        harness.tap(210, 310);
    }

    /** The banner is the last actor put on the stage. */
    private void assertBanner(String texture) {
        // peek returns the last element of the stage's actor Array.
        Image banner = (Image) harness.stage().getActors().peek();
        assertSame(Assets.getTexture(texture), ((TextureRegionDrawable) banner.getDrawable()).getRegion().getTexture());
        // After 7 frames the banner sits centred on the 800-high screen and no ScoreWindow has
        // appeared yet. After 45 more frames the banner has moved up to y 800.
        harness.frames(7);
        assertEquals(400 - banner.getHeight() / 2, banner.getY(), 0);
        assertEquals(0, harness.find(ScoreWindow.class).size);
        harness.frames(45);
        assertEquals(800, banner.getY(), 0);
    }

    /** The OK (a TextButton) or Restart (an ImageButton) beside the score window. */
    private <T extends Actor> T scoreButton(Class<T> buttonClass) {
        // The buttons are searched in the ScoreWindow's parent because they sit beside the window,
        // not inside it.
        return GameHarness.find(harness.find(ScoreWindow.class).first().getParent(), buttonClass).first();
    }

    @Test
    public void timeUpShowsTheBannerThenKillsAndTotalAndOkOpensTheMapWithTheNewBest() {
        TestGameScreen screen = round(0, false);
        shootTwoDeer(screen);
        int score = screen.mScoreManager.getScores();

        // A time of zero ends the round on the next frame.
        screen.gameTime = 0;
        harness.frames(1);
        assertFalse(screen.mInterfaceManager.pauseButton.isVisible());
        assertBanner("ui/timesup.png");

        ScoreWindow window = harness.find(ScoreWindow.class).first();
        // The spy wraps the game's score font so each draw call of the window can be verified. It
        // has to be set before the frame that draws.
        BitmapFont font = spy(harness.game.getScoreFont());
        window.setFont(font);
        harness.frames(1);
        // Deer, rabbit, roe deer: the level's animals, then the total.
        verify(font).draw(any(), eq("2"), anyFloat(), anyFloat());
        verify(font, times(2)).draw(any(), eq("0"), anyFloat(), anyFloat());
        verify(font).draw(any(), eq("Score: " + score), anyFloat(), anyFloat());
        // The round's score becomes region 0's saved best, since no earlier best was stored.
        assertEquals(score, prefs.getInteger("level_0"));
        // Signed out, nothing at all is logged under Play Games.
        verify(Gdx.app, never()).log(eq("Play Games"), anyString());

        harness.tap(scoreButton(TextButton.class));
        harness.runUntil(MapScreen.class);
        // Stage y counts up from the bottom, so 800 - 85 puts the tap 85 units below the top edge.
        harness.tap(48, 800 - 85);
        boolean shown = false;
        for (Label label : harness.find(Label.class)) {
            // Ored over every label: the test passes if any label shows the new best.
            shown |= label.getText().toString().equals("" + score);
        }
        assertTrue(shown);
        // The score reaches region 1's limit of 1000, so region 1 opens.
        assertEquals(1, harness.playRegion(1).currentLevel.getId());
    }

    @Test
    public void outOfAmmoShowsItsBannerAndRestartPlaysTheSameRegionAgain() {
        // A best of 1500 on region 1 is stored first, and the later assertion shows that region 2
        // then opens.
        prefs.putInteger("level_1", 1500);
        TestGameScreen screen = round(2, false);

        screen.ammo = 0;
        harness.frames(1);
        assertBanner("ui/outofammo.png");

        harness.tap(scoreButton(ImageButton.class));
        // Restart keeps the same screen object and resets it: 30 shots, about 30 s, the pause
        // button back and no ScoreWindow.
        assertSame(screen, harness.game.getScreen());
        assertEquals(2, screen.currentLevel.getId());
        assertEquals(TestGameScreen.GameState.GameProcess, screen.currentGameState);
        assertEquals(30, screen.ammo);
        assertEquals(30, screen.gameTime, 0.1f);
        assertTrue(screen.mInterfaceManager.pauseButton.isVisible());
        assertEquals(0, harness.find(ScoreWindow.class).size);
        // At the start and for each of the two rounds.
        verify(Gdx.app, times(3)).log("AdMob", "ad loaded");
    }

    @Test
    public void signedInTheSumOfBestsIsSubmittedAchievementsUnlockOnceAndTheAdWaitsForARoundWithout() {
        // The round makes 1260, which beats region 0's 1000. The submitted sum is then 1260 + 300
        // + 400 = 1960.
        prefs.putInteger("level_0", 1000);
        prefs.putInteger("level_5", 300);
        prefs.putInteger("level_14", 400);
        TestGameScreen screen = round(0, true);
        shootTwoDeer(screen);
        assertEquals(1260, screen.mScoreManager.getScores());

        screen.gameTime = 0;
        // 60 frames cover the banner's 7 + 45 frames, so the ScoreWindow and the end-of-round work
        // have run.
        harness.frames(60);
        assertEquals(1260, prefs.getInteger("level_0"));
        verify(Gdx.app).log("Play Games", "score submitted: 1960");
        verify(Gdx.app).log("Play Games", "achievement unlocked: ACHIEVEMENT_ID_NO_PERSON_SHOT");
        // The unlock is also stored as a preference flag, which is how the second round knows not
        // to unlock it again.
        assertTrue(prefs.getBoolean("ACHIEVEMENT_ID_NO_PERSON_SHOT"));
        verify(Gdx.app, never()).log("AdMob", "showing the loaded ad");

        // A round of 0 keeps the best of 1260 and unlocks nothing new, so the ad shows.
        harness.tap(scoreButton(ImageButton.class));
        screen.gameTime = 0;
        harness.frames(60);
        assertEquals(1260, prefs.getInteger("level_0"));
        // The best stays at 1260, so the same sum of 1960 is submitted a second time.
        verify(Gdx.app, times(2)).log("Play Games", "score submitted: 1960");
        verify(Gdx.app, times(1)).log(eq("Play Games"), startsWith("achievement"));
        verify(Gdx.app).log("AdMob", "showing the loaded ad");
    }

    @Test
    public void regionFourteenShowsTheFinalWindowOnlyOnItsFirstFinish() {
        // A best of 8000 on region 13 makes region 14 playable.
        prefs.putInteger("level_13", 8000);
        TestGameScreen screen = round(14, false);

        screen.gameTime = 0;
        harness.frames(60);
        FinishWindow finish = harness.find(FinishWindow.class).first();
        // After 60 frames the final window's Window sits at y 100, shows the localized "final"
        // string, and stands in place of the ScoreWindow.
        assertEquals(100, GameHarness.find(finish, Window.class).first().getY(), 0);
        assertEquals(harness.game.getLanguagesManager().getString("final"),
                GameHarness.find(finish, Label.class).first().getText().toString());
        assertEquals(0, harness.find(ScoreWindow.class).size);

        harness.tap(GameHarness.find(finish, TextButton.class).first());
        // Closing the final window brings up the usual ScoreWindow within 60 frames.
        harness.frames(60);
        assertEquals(0, harness.find(FinishWindow.class).size);
        assertEquals(1, harness.find(ScoreWindow.class).size);

        harness.tap(scoreButton(ImageButton.class));
        // The second finish of region 14, after Restart, skips the final window.
        screen.gameTime = 0;
        harness.frames(60);
        assertEquals(0, harness.find(FinishWindow.class).size);
        assertEquals(1, harness.find(ScoreWindow.class).size);
    }
}
