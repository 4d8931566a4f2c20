/*
 * Rabbit character: a one-hit animal worth 100 points, moving at speed 5, with its own dead frame.
 */
package com.quarelix.rapid.Characters;

import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;

public class RabbitChar extends CharacterActor{

    public RabbitChar(){

        super(Env.game.getDatabase().movementAnimations.get(Database.RABBIT).get(0),
                Env.game.getDatabase().unitsSounds.get(5),
                5.0f, 100, Env.game.getDatabase().rabbitDeadRegion);
    }
}
