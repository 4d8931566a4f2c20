/*
 * Builds a character from the wolf's first movement animation, the fourth entry of unitsSounds and
 * the wolf's dead region, and adds no behaviour of its own.
 */
package com.quarelix.rapid.Characters;

import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;

public class WolfChar extends CharacterActor {
    public WolfChar() {
        super(Env.game.getDatabase().movementAnimations.get(Database.WOLF).get(0),
                Env.game.getDatabase().unitsSounds.get(3), 5,
                180, Env.game.getDatabase().wolfDeadRegion);
    }
}
