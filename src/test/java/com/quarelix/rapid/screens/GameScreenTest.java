/*
 * Shows GameScreen directly after the first region is chosen on the map. It checks that the count
 * of managed textures returns to its earlier value once the round is left. It also checks that, on
 * a viewport twice the world size, a Pers keeps its targets inside the 480-wide world and switches
 * to GOAWAY once it is past the world's edge.
 */
package com.quarelix.rapid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.quarelix.rapid.GameHarness;
import com.quarelix.rapid.pers.Pers;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Field;

/** The registered round that no screen opens, shown directly once the map has a region chosen. */
public class GameScreenTest {

    private GameHarness harness = new GameHarness();

    @After
    public void tearDown() {
        harness.dispose();
    }

    /** Menu Play, then the first region tapped on the map, which makes it the current level. */
    private void chooseRegion() {
        harness.startToMenu();
        harness.tap(harness.find(TextButton.class).get(0));
        harness.runUntil(MapScreen.class);
        // This is region 0's centre by playRegion's formula: x = 3 + 0 + 45 = 48, y = 800 - (40 +
        // 0 + 45) = 715.
        harness.tap(48, 715);
    }

    @Test
    public void leavingTheRoundFreesTheFontAndEffectsItLoaded() {
        chooseRegion();
        // The count is taken with the map already up, so only textures the round adds and does not
        // free would change it.
        int textures = Texture.getNumManagedTextures();
        harness.game.setScreen(GameScreen.class);
        harness.runUntil(GameScreen.class);
        harness.frames(30);

        harness.game.setScreen(MapScreen.class);
        harness.runUntil(MapScreen.class);
        assertEquals(textures, Texture.getNumManagedTextures());
    }

    @Test
    public void onAScreenWiderThanTheWorldAPersWandersInsideTheWorldAndLeavesPastItsEdge() throws Exception {
        chooseRegion();
        // The screen is doubled to 960x1600 while the world stays 480x800.
        harness.game.getViewport().update(960, 1600, true);
        Pers pers = new Pers();
        // Each step moves the Pers to its last target before it picks a new one; over 50 picks,
        // the target x plus the Pers width never passes 480.
        for (int i = 0; i < 50; i++) {
            pers.x = pers.next_x;
            pers.y = pers.next_y;
            pers.setMovement();
            assertTrue(pers.next_x <= 480 - pers.width);
        }

        // lifeTime is private, so it is set through reflection.
        Field lifeTime = Pers.class.getDeclaredField("lifeTime");
        lifeTime.setAccessible(true);
        lifeTime.setFloat(pers, 100);
        // x = 490 lies past the world's right edge at 480; the current, next and finish points are
        // all the same.
        pers.x = pers.next_x = pers.finish_x = 490;
        pers.y = pers.next_y = pers.finish_y = 100;
        pers.setMovement();
        assertEquals(Pers.Action.GOAWAY, pers.mAction);
    }
}
