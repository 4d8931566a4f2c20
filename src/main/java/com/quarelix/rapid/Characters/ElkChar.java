/*
 * Elk character: an animal worth 200 points, moving at speed 3, with its own sound set.
 */
package com.quarelix.rapid.Characters;

import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;

public class ElkChar extends CharacterActor{

    public ElkChar() {
        super(Env.game.getDatabase().movementAnimations.get(Database.ELK).get(0),
              Env.game.getDatabase().elkSounds,
                3.0f, 200, Env.game.getDatabase().elkDeadRegion);
        // Needs two receiveDamage calls before checkForKill returns true.
        Health = 2;
    }


}
