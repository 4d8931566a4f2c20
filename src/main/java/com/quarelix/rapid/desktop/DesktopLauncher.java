package com.quarelix.rapid.desktop;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.quarelix.rapid.PlatformResolver;
import com.quarelix.rapid.RapidFire;

import java.util.Locale;

/**
 * Starts the game in a 480x800 desktop window, with the Play Games and AdMob stand-ins.
 */
public class DesktopLauncher {

    public static void main(String[] arg) {

        LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        cfg.title = RapidFire.TAG;
        cfg.width = (int) RapidFire.WIDTH;
        cfg.height = (int) RapidFire.HEIGHT;
        cfg.resizable = false;
        // Exit ends the loop and disposes the game; the JVM then ends by itself.
        cfg.forceExit = false;

        new LwjglApplication(createGame(), cfg);
    }

    public static RapidFire createGame() {
        return new RapidFire(new DesktopActionResolver(), new DesktopPlatformResolver(), new DesktopAdMobHelper());
    }

    /**
     * The JVM's default locale as language_COUNTRY, e.g. ru_RU.
     */
    static class DesktopPlatformResolver implements PlatformResolver {

        @Override
        public String format(String pattern, Object... arguments) {
            return String.format(pattern, arguments);
        }

        @Override
        public String getDefaultLanguage() {
            return Locale.getDefault().toString();
        }
    }
}
