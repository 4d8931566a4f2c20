/*
 * Drives the game from its first frame through the splash and loading screens to the menu. It
 * checks that loading filled the database and the asset manager, and that disposing the harness
 * emptied both.
 */
package com.quarelix.rapid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quarelix.rapid.screens.LoadingScreen;
import com.quarelix.rapid.screens.MenuScreen;
import com.quarelix.rapid.screens.SplashScreen;

import org.junit.Test;

public class StartTest {

    @Test
    public void startsOnTheSplashLoadsEverythingOpensTheMenuAndUnloadsOnDispose() {
        GameHarness harness = new GameHarness();
        RapidFire game = harness.game;

        // One frame is enough for the first screen set by create, the splash, to be current.
        harness.frames(1);
        assertTrue(game.getScreen() instanceof SplashScreen);
        harness.runUntil(LoadingScreen.class);
        harness.startToMenu();

        assertTrue(((LoadingScreen) game.getScreen(LoadingScreen.class)).getInitialized());
        assertEquals(14, game.getDatabase().movementAnimations.size);
        assertTrue(Assets.assetManager.isLoaded(Assets.MusicGame_2));
        assertTrue(game.getScreen() instanceof MenuScreen);

        // The loading screen is initialized by now, so RapidFire.dispose unloads the assets and
        // the database; the two asserts below see both emptied.
        harness.dispose();
        assertFalse(Assets.assetManager.isLoaded(Assets.MusicGame_2));
        assertEquals(0, game.getDatabase().movementAnimations.size);
    }
}
