/*
 * Casula character: a one-hit animal worth 130 points, moving at speed 3, with its own dead frame.
 */
package com.quarelix.rapid.Characters;

import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;

public class CasulaChar extends CharacterActor {

    public CasulaChar(){
        super(Env.game.getDatabase().movementAnimations.get(Database.CASULA).get(0),
              Env.game.getDatabase().unitsSounds.get(4),
              3.0f, 130, Env.game.getDatabase().casulaDeadRegion);
    }
}
