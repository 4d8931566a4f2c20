/*
 * Deer character: a one-hit animal worth 140 points, moving at speed 3, with a dedicated dead
 * frame.
 */
package com.quarelix.rapid.Characters;

import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;

public class DeerChar extends CharacterActor{

    public DeerChar(){
        super(Env.game.getDatabase().movementAnimations.get(Database.DEER).get(0),
                Env.game.getDatabase().unitsSounds.get(0),
                3.0f, 140, Env.game.getDatabase().deerDeadRegion
        );
    }

}
