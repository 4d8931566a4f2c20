/*
 * Ram character: a one-hit animal worth 150 points, moving at speed 3, with its own dead frame.
 */
package com.quarelix.rapid.Characters;

import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;

public class RamChar extends CharacterActor{
    public RamChar(){
        super(Env.game.getDatabase().movementAnimations.get(Database.RAM).get(0),
                Env.game.getDatabase().unitsSounds.get(6),
                3.0f, 150, Env.game.getDatabase().ramDeadRegion);
    }
}
