/*
 * Non-animal character that cannot be hit: it crosses straight from its spawn to the far side at
 * speed 10 and then leaves. Because next equals finish and deadTime is 0, the first walk already
 * ends at the exit, and the next IDLE frame calls moveToFinishPosition. That call has zero
 * distance, so it removes the actor at once.
 */
package com.quarelix.rapid.Characters;

import com.badlogic.gdx.math.MathUtils;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.RapidFire;

public class ChuchunaChar extends CharacterActor{

    public ChuchunaChar() {
        super(Env.game.getDatabase().chuchunaWalkAnimation, 10F);
        isAnimal = false;
        // Called here because the two-argument super constructor does not run setUp.
        setUp();
    }

    @Override
    protected void setDeadTime() {
        deadTime = 0f;
    }

    @Override
    public boolean mouseDown(float _x, float _y) {
        // Clicks never hit this character, so it is never damaged or killed.
        return false;
    }

    @Override
    protected void setPositionAndMovement() {

        setY(RapidFire.areaHeight - MathUtils.random(getHeight(), RapidFire.areaHeight));

        int rnd = MathUtils.random(1,2);

        if (rnd == 1){
            setX(MathUtils.random(-getWidth() * 2, -getWidth()));
            finish_x = MathUtils.random(RapidFire.WIDTH, RapidFire.WIDTH + getWidth());
        }
        else{
            setX(MathUtils.random(RapidFire.WIDTH, RapidFire.WIDTH + getWidth()));
            finish_x = MathUtils.random(-getWidth() * 2, -getWidth());
        }

        finish_y = RapidFire.areaHeight - MathUtils.random(getHeight(), RapidFire.areaHeight);

        // The first step is the whole crossing; for example, 1000 units at speed 10 takes 1000 /
        // 10 / 50 = 2 s.
        next_x = finish_x;
        next_y = finish_y;

    }
}
