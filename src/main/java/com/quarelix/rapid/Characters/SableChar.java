/*
 * Sable character: a one-hit animal worth 400 points, moving at speed 6, with its own dead frame.
 */
package com.quarelix.rapid.Characters;

import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;

public class SableChar extends CharacterActor {

    public SableChar(){
        super(Env.game.getDatabase().movementAnimations.get(Database.SABLE).get(0),
              Env.game.getDatabase().unitsSounds.get(2),
              6.0f, 400, Env.game.getDatabase().sableDeadRegion);
    }

}
