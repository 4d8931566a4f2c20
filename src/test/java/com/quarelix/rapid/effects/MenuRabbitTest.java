/*
 * Opens the map, finds the MenuRabbit on its stage and swaps its three sounds for mocks, then
 * counts frames until the rabbit's animate flag turns on, twice. At each peek the rabbit must sit
 * at its high position and must have played one more sound in total than before. After 60 further
 * frames, two seconds at 30 per second, it must be back at its low position.
 */
package com.quarelix.rapid.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.quarelix.rapid.GameHarness;
import com.quarelix.rapid.screens.MapScreen;

import org.junit.After;
import org.junit.Test;

public class MenuRabbitTest {

    private GameHarness harness = new GameHarness();

    @After
    public void tearDown() {
        harness.dispose();
    }

    @Test
    public void theRabbitPeeksInFromAnEdgeEvery10To35SecondsAndSaysOneOfItsSounds() {
        harness.startToMenu();
        harness.tap(harness.find(TextButton.class).get(0));
        harness.runUntil(MapScreen.class);
        MenuRabbit rabbit = harness.find(MenuRabbit.class).first();
        // The sounds are swapped once the map is open, so only plays from here on are counted.
        rabbit.eySound = mock(Sound.class);
        rabbit.oiSound = mock(Sound.class);
        rabbit.fuuSound = mock(Sound.class);

        int frames = 0;
        for (int peek = 0; peek < 2; peek++) {
            while (!rabbit.animate) {
                harness.frames(1);
                frames++;
            }
            // 10 to 35 s from one peek to the next; the first also slides in for 0.6 s.
            float seconds = frames * GameHarness.FRAME;
            assertTrue(seconds + " s", seconds >= 10 && seconds <= 35.7f);
            assertEquals(rabbit.getHighPosition().x, rabbit.getX(), 0.01f);
            assertEquals(rabbit.getHighPosition().y, rabbit.getY(), 0.01f);
            int said = 0;
            for (Sound sound : new Sound[] {rabbit.eySound, rabbit.oiSound, rabbit.fuuSound}) {
                said += mockingDetails(sound).getInvocations().size();
            }
            assertEquals(peek + 1, said);

            harness.frames(60);
            // The wait for the next peek starts counting at 60, since the 60 frames just run are
            // part of it.
            frames = 60;
            assertEquals(rabbit.getLowPosition().x, rabbit.getX(), 0.01f);
            assertEquals(rabbit.getLowPosition().y, rabbit.getY(), 0.01f);
        }
    }
}
