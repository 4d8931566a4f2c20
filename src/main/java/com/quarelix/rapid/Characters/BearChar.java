/*
 * Bear character: an animal that takes three hits, worth 300 points, moving at speed 3.
 */
package com.quarelix.rapid.Characters;

import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;

public class BearChar extends CharacterActor {

    public BearChar(){
        super(Env.game.getDatabase().movementAnimations.get(Database.BEAR).get(0),
              Env.game.getDatabase().unitsSounds.get(1),
              3.0f, 300, Env.game.getDatabase().bearDeadRegion);
        // Raised after super(), so checkForKill stays false until the third receiveDamage.
        Health = 3;
    }
}
