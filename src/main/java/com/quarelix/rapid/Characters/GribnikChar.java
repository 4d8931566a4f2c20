/*
 * Gribnik character: a non-animal moving at speed 3 that uses its run animation when fleeing.
 */
package com.quarelix.rapid.Characters;

import com.quarelix.rapid.Env;

public class GribnikChar extends CharacterActor{


    public GribnikChar() {
        super(Env.game.getDatabase().gribnikWalkAnimation,
              Env.game.getDatabase().gribnikSounds,
              3.0f, Env.game.getDatabase().gribnikRunAnimation);
    }

}
