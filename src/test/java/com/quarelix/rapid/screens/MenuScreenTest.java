/*
 * Exercises the menu's three buttons and the back key against the desktop resolvers, whose Play
 * Games calls show up as Gdx.app log lines. Play signs in and opens the map, while Scores signs in
 * on the first tap and shows the leaderboard only on the second. Back toggles an exit window whose
 * Exit button ends the game and unloads everything. The button labels come from the platform's
 * language.
 */
package com.quarelix.rapid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.GameHarness;

import org.junit.After;
import org.junit.Test;

import java.util.Locale;

public class MenuScreenTest {

    private GameHarness harness = new GameHarness();

    @After
    public void tearDown() {
        harness.dispose();
    }

    /**
     * Buttons come in stage drawing order: 0 Play, 1 Scores, 2 Help, then the buttons of any open
     * window.
     */
    private TextButton button(int index) {
        return harness.find(TextButton.class).get(index);
    }

    @Test
    public void playSignsInAndOpensTheMap() {
        harness.startToMenu();

        harness.tap(button(0));

        verify(Gdx.app).log("Play Games", "signed in");
        assertTrue(harness.game.getActionResolver().getSignedInGPGS());
        assertTrue(harness.game.getScreen() instanceof MapScreen);
    }

    @Test
    public void scoresSignsInFirstAndThenOpensTheLeaderboard() {
        harness.startToMenu();

        harness.tap(button(1));
        verify(Gdx.app).log("Play Games", "signed in");
        // The first tap only signs in; the leaderboard log, with a best score of 0, comes on the
        // second tap.
        verify(Gdx.app, never()).log("Play Games", "leaderboard, best score: 0");

        harness.tap(button(1));
        verify(Gdx.app).log("Play Games", "leaderboard, best score: 0");
        assertTrue(harness.game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void backTogglesTheExitWindowAndExitEndsTheGame() {
        harness.startToMenu();

        harness.key(Input.Keys.BACK);
        assertEquals(1, harness.find(Window.class).size);
        harness.key(Input.Keys.BACK);
        assertEquals(0, harness.find(Window.class).size);

        harness.key(Input.Keys.BACK);
        harness.frames(10);
        Array<TextButton> buttons = harness.find(TextButton.class);
        // Resume, then Exit, after the menu's three.
        harness.tap(buttons.get(3));
        assertEquals(0, harness.find(Window.class).size);

        harness.key(Input.Keys.BACK);
        harness.frames(10);
        // Exit requests the end of the game; the harness sees that after the frame and disposes
        // the game, which unloads the music and logs the database unload.
        harness.tap(harness.find(TextButton.class).get(4));
        assertTrue(harness.disposed);
        assertFalse(Assets.assetManager.isLoaded(Assets.MusicGame_2));
        verify(Gdx.app).log("Rapid Fire", "database unload");
    }

    @Test
    public void wordsComeFromThePlatformLanguage() {
        // The language is read while the game is built, so the harness is replaced. The default
        // locale is ru_RU only while it is constructed, and it is restored even if construction
        // throws.
        harness.dispose();
        Locale locale = Locale.getDefault();
        Locale.setDefault(new Locale("ru", "RU"));
        try {
            harness = new GameHarness();
        } finally {
            Locale.setDefault(locale);
        }
        harness.startToMenu();

        assertEquals("Играть", button(0).getText().toString());
        assertEquals("Рекорды", button(1).getText().toString());
        // Each Cyrillic letter of both labels must have a glyph in the button font, or those
        // letters would have nothing to draw.
        for (char c : "ИгратьРекорды".toCharArray()) {
            assertNotNull("no glyph for " + c, button(0).getStyle().font.getData().getGlyph(c));
        }
    }
}
