/*
 * Checks that LanguagesManager takes its language from the PlatformResolver's getDefaultLanguage,
 * returns translated strings for it, and falls back to en_UK when that language is unknown or
 * null. Each case builds a RapidFire that has only a platform resolver, registers it through
 * Env.init, and then creates a new manager.
 */
package com.quarelix.rapid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessFiles;

import org.junit.Test;

public class LanguagesManagerTest {

    /**
     * Gdx.files is set to headless files before the manager is built, so it can read its string
     * files; the action resolver and ad helper are left null.
     */
    private static LanguagesManager languagesFor(final String language) {
        Gdx.files = new HeadlessFiles();
        RapidFire game = new RapidFire(null, new PlatformResolver() {
            public String format(String pattern, Object... arguments) {
                return String.format(pattern, arguments);
            }

            public String getDefaultLanguage() {
                return language;
            }
        }, null);
        Env.init(game);
        return new LanguagesManager();
    }

    @Test
    public void russianFromThePlatformWithTutorialLineBreaks() {
        LanguagesManager lang = languagesFor("ru_RU");

        assertEquals("ru_RU", lang.getLanguage());
        assertEquals("Играть", lang.getString("Play"));
        // The "\n" in the expected text shows that tutorial strings come back with real line
        // breaks.
        assertTrue(lang.getString("tutor1").startsWith("Нажми на экран, чтобы выстрелить.\nУ тебя"));
    }

    @Test
    public void unknownOrNoLanguageFallsBackToEnglishAndAMissingKeyIsItself() {
        for (String language : new String[] {"de_DE", null}) {
            LanguagesManager lang = languagesFor(language);

            assertEquals("en_UK", lang.getLanguage());
            assertEquals("Birch Grove", lang.getString("Name_0"));
            assertEquals("Tap the screen to shoot.\nYou have 30 shots and 30 seconds.", lang.getString("tutor1"));
            // A key with no entry comes back unchanged.
            assertEquals("No such key", lang.getString("No such key"));
        }
    }
}
