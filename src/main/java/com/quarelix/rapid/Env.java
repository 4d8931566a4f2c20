/*
 * Static game holder; init must run before Clouds reads Env.game.
 */
package com.quarelix.rapid;

public class Env {
    public static RapidFire game;

    public static void init(RapidFire _game) {
        game = _game;
    }
}
