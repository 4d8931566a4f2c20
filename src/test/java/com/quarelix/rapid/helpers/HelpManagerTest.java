/*
 * Opens help from the menu's third button and pages through the tutorial with its arrows. It
 * checks the text of the first and last pages and which arrows show at each end. It then closes
 * help with OK and checks that Play on the menu still opens the map.
 */
package com.quarelix.rapid.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.quarelix.rapid.GameHarness;
import com.quarelix.rapid.screens.MapScreen;

import org.junit.After;
import org.junit.Test;

public class HelpManagerTest {

    private GameHarness harness = new GameHarness();

    @After
    public void tearDown() {
        harness.dispose();
    }

    /**
     * Reads the tutor label of the first HelpManager on the stage; this fails once help has been
     * closed.
     */
    private String page() {
        return harness.find(HelpManager.class).first().tutorLabel.getText().toString();
    }

    @Test
    public void helpStepsThroughSixPagesOverTheMenuAndOkClosesIt() {
        harness.startToMenu();
        TextButton helpButton = harness.find(TextButton.class).get(2);

        harness.tap(helpButton);
        HelpManager help = harness.find(HelpManager.class).first();
        harness.frames(1);
        assertTrue(page().startsWith("Tap the screen to shoot.\n"));
        assertFalse(help.leftArrow.isVisible());

        // Five right taps go from page 1 to page 6, the last page, where the right arrow hides.
        for (int i = 0; i < 5; i++) {
            harness.tap(help.rightArrow);
        }
        assertTrue(page().startsWith("The pause button"));
        assertFalse(help.rightArrow.isVisible());
        assertTrue(help.leftArrow.isVisible());

        // One step back lands on page 5, and the right arrow shows again.
        harness.tap(help.leftArrow);
        assertTrue(page().startsWith("A drunk man"));
        assertTrue(help.rightArrow.isVisible());

        harness.tap(help.okayButton);
        // OK removes the help from the stage; Play then opens the map, which shows the menu takes
        // taps again.
        assertEquals(0, harness.find(HelpManager.class).size);
        harness.tap(harness.find(TextButton.class).get(0));
        assertTrue(harness.game.getScreen() instanceof MapScreen);
    }
}
