/*
 * Opens the map from the menu before each test and checks the region tiles, the sliding info panel
 * and the Back and Play buttons. A region tap shows the region's name, best score and description,
 * darkens its tile and, when the region is unlocked, makes it the current level. Region 1 opens
 * once region 0's stored best reaches 1000. Back, by button or by key, returns to the menu.
 */
package com.quarelix.rapid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.quarelix.rapid.GameHarness;
import com.quarelix.rapid.Location;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MapScreenTest {

    /**
     * Each test gets a new harness, which clears the stored preferences, so every region's best
     * starts at 0.
     */
    private GameHarness harness = new GameHarness();
    private MapScreen map;

    @Before
    public void openTheMap() {
        harness.startToMenu();
        harness.tap(harness.find(TextButton.class).get(0));
        map = harness.runUntil(MapScreen.class);
    }

    @After
    public void tearDown() {
        harness.dispose();
    }

    /**
     * Taps the region's Location actor, then gives the panel 15 frames, half a second, to slide
     * up.
     */
    private void tapRegion(int id) {
        Location location = harness.find(Location.class).get(id);
        harness.tap(location);
        harness.frames(15);
    }

    private Array<String> texts() {
        Array<String> texts = new Array<String>();
        for (Label label : harness.find(Label.class)) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    /**
     * The panel's Play button is the second TextButton, and its stage y shows whether the panel is
     * up or hidden.
     */
    private float playButtonY() {
        TextButton play = harness.find(TextButton.class).get(1);
        return play.localToStageCoordinates(new Vector2()).y;
    }

    /**
     * Draws the tile into a mocked batch whose colour is white, then reports whether a colour with
     * red below 0.5 was set. verify throws an AssertionError when no such call was made, and that
     * is caught and read as not darkened.
     */
    private static boolean drawsDarkened(Location location) {
        Batch batch = mock(Batch.class);
        when(batch.getColor()).thenReturn(Color.WHITE.cpy());
        location.draw(batch, 1);
        try {
            verify(batch).setColor(argThat((Color color) -> color.r < 0.5f));
            return true;
        } catch (AssertionError notDarkened) {
            return false;
        }
    }

    @Test
    public void regionZeroIsOpenWithNoScoresAndTheRoundStartsFromIt() {
        // Before any tap the panel waits below the screen at y -361; a region tap raises it to 25.
        assertEquals(-361, playButtonY(), 0.5f);

        tapRegion(0);
        assertEquals(25, playButtonY(), 0.5f);
        assertTrue(texts().contains("Birch Grove", false));
        // "0" is region 0's best score, read from the cleared preferences.
        assertTrue(texts().contains("0", false));
        assertTrue(texts().contains("Deer, rabbits and roe deer graze among the birches. A good place to learn. Do not shoot people!", false));
        assertTrue(drawsDarkened(harness.find(Location.class).get(0)));
        assertEquals(0, map.getLevelsManager().getCurrentLevel().getId());

        // A tap near the top edge, away from the tiles and the panel, sends the panel back down
        // and lifts the darkening.
        harness.tap(240, 790);
        harness.frames(15);
        assertEquals(-361, playButtonY(), 0.5f);
        assertFalse(drawsDarkened(harness.find(Location.class).get(0)));

        tapRegion(0);
        harness.tap(harness.find(TextButton.class).get(1));
        harness.frames(1);
        assertTrue(harness.game.getScreen() instanceof TestGameScreen);
    }

    @Test
    public void aRegionOpensWhenThePreviousBestReachesItsLimit() {
        // 999 is one point under the limit of 1000, so region 1 stays locked: its name and unlock
        // hint show, no level becomes current, and Play leaves the map up.
        harness.game.getPrefs().putInteger("level_0", 999);
        tapRegion(1);
        assertTrue(texts().contains("Autumn Field", false));
        assertTrue(texts().contains("To unlock it, score 1000 points in Birch Grove", false));
        assertNull(map.getLevelsManager().getCurrentLevel());
        assertTrue(drawsDarkened(harness.find(Location.class).get(1)));
        assertFalse(drawsDarkened(harness.find(Location.class).get(0)));
        harness.tap(harness.find(TextButton.class).get(1));
        harness.frames(1);
        assertTrue(harness.game.getScreen() instanceof MapScreen);

        // Both 1000 and 1001 unlock region 1, so a best equal to the limit is enough; the
        // description replaces the hint.
        for (int best : new int[] {1000, 1001}) {
            harness.game.getPrefs().putInteger("level_0", best);
            tapRegion(1);
            assertTrue(texts().contains("Rabbits and rams feed on the harvested field. Deer come out of the woods.", false));
            assertEquals(1, map.getLevelsManager().getCurrentLevel().getId());
        }
    }

    @Test
    public void backButtonAndBackKeyReturnToTheMenu() {
        // With a panel up, the first TextButton is Back.
        tapRegion(3);
        harness.tap(harness.find(TextButton.class).get(0));
        harness.frames(1);
        assertTrue(harness.game.getScreen() instanceof MenuScreen);

        harness.tap(harness.find(TextButton.class).get(0));
        harness.runUntil(MapScreen.class);
        // The back key does the same as the Back button.
        harness.key(Input.Keys.BACK);
        assertTrue(harness.game.getScreen() instanceof MenuScreen);
    }
}
