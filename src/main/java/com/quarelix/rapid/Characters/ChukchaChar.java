/*
 * Chukcha character: a non-animal moving at speed 3 that switches to its second animation when
 * fleeing.
 */
package com.quarelix.rapid.Characters;

import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;

public class ChukchaChar extends CharacterActor{

    public ChukchaChar(){
        super(Env.game.getDatabase().movementAnimations.get(Database.CHUKCHA).get(0),
              Env.game.getDatabase().unitsSounds.get(8),
              3.0f,Env.game.getDatabase().movementAnimations.get(Database.CHUKCHA).get(1));

    }

}
