/*
 * Loads translated strings from the bundled XML file into a key-to-text map and answers lookups
 * from it. The constructor asks the platform resolver, reached through Env.game, for the device
 * language and tries to load it. If that language is not in the file, it loads DEFAULT_LANGUAGE
 * and records that name. getString falls back to the key itself, so an untranslated key appears on
 * screen as its own key.
 */
package com.quarelix.rapid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.badlogic.gdx.utils.XmlReader.Element;

import java.util.HashMap;

/**
 * Description: class for working with languages
 */


public class LanguagesManager {

    private final static String DEFAULT_LANGUAGE = "en_UK";
    private final static String LANGUAGES_FILE = "xml/languages.xml";

    /**
     * Strings of the current language only; cleared and refilled only when loadLanguage finds a
     * matching language element.
     */
    private HashMap<String, String> language = null;
    private String languageName = null;


    public LanguagesManager() {

        language = new HashMap<String, String>();

        // Loading first phone language
        PlatformResolver resolver = Env.game.getPlatformResolver();
        if (resolver != null) {
            languageName = resolver.getDefaultLanguage();
        }

        // A null languageName never matches a name attribute, because equals(null) is false, so a
        // missing resolver also ends in the default language.
        if (!loadLanguage(languageName)) {
            // Default language
            loadLanguage(DEFAULT_LANGUAGE);
            languageName = DEFAULT_LANGUAGE;
        }
    }

    /**
     * Returning current language
     */
    public String getLanguage() {
        return languageName;
    }

    /**
     * Returns the translation, or the key unchanged when no entry exists.
     */
    public String getString(String key) {
        String s = key;

        if (language != null) {
            String text = language.get(key);
            if (text != null) {
                s = text;
            }
        }

        return s;
    }

    /**
     * Loading language from XML file
     *
     * @return true if the language was found in the file
     */
    public boolean loadLanguage(String _languageName) {

        boolean isLoaded = false;

        try {

            XmlReader reader = new XmlReader();
            Element root = reader.parse(Gdx.files.internal(LANGUAGES_FILE).read());

            Array<Element> mLanguages = root.getChildrenByName("language");

            for (int i = 0; i < mLanguages.size; i++) {
                Element aLanguage = mLanguages.get(i);

                // In libGDX, getAttribute throws when the attribute is absent, so a language
                // element without a name aborts the whole load through the catch below.
                if (aLanguage.getAttribute("name").equals(_languageName)) {

                    // Clearing only after a match keeps the old strings when the requested
                    // language is absent.
                    language.clear();

                    Array<Element> strings = aLanguage.getChildrenByName("string");
                    for (int j = 0; j < strings.size; j++) {
                        Element string = strings.get(j);
                        String key = string.getAttribute("key");
                        String value = string.getAttribute("value");

                        // Turns the escaped double line break into one newline, so "A&lt;br
                        // /&gt;&lt;br /&gt;B" becomes "A\nB".
                        value = value.replace("&lt;br /&gt;&lt;br /&gt;", "\n");

                        language.put(key, value);
                    }

                    isLoaded = true;
                    break;
                }
            }

        } catch (Exception e) {
            System.out.println("Error loading languages file " + LANGUAGES_FILE);
        }

        return isLoaded;
    }

}
