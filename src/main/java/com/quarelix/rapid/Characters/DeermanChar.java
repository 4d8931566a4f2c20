/*
 * Deerman character: a non-animal moving at speed 3 that switches to its second animation when
 * fleeing.
 */
package com.quarelix.rapid.Characters;

import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;

public class DeermanChar extends CharacterActor{

    public DeermanChar() {
        super(Env.game.getDatabase().movementAnimations.get(Database.DEERMAN).get(0),
              Env.game.getDatabase().unitsSounds.get(8),
              3.0f,Env.game.getDatabase().movementAnimations.get(Database.DEERMAN).get(1));
    }


}
