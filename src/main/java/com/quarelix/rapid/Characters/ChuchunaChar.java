package com.quarelix.rapid.Characters;

import com.badlogic.gdx.math.MathUtils;
import com.quarelix.rapid.Env;

/**
 * Scoreless walker that crosses the field once and ignores touches.
 */
public class ChuchunaChar extends CharacterActor{

    public ChuchunaChar() {
        // The two-argument constructor skips setUp, so it is called here after isAnimal is set.
        super(Env.game.getDatabase().chuchunaWalkAnimation, 10F);
        isAnimal = false;
        setUp();
    }

    @Override
    protected void setDeadTime() {
        // Zero wander time, so the first IDLE tick heads for the finish.
        deadTime = 0f;
    }

    @Override
    public boolean mouseDown(float _x, float _y) {
        return false;
    }

    @Override
    protected void setPositionAndMovement() {

        setY(660f - MathUtils.random(getHeight(), 660f));

        int rnd = MathUtils.random(1,2);

        if (rnd == 1){
            setX(MathUtils.random(-getWidth() * 2, -getWidth()));
            finish_x = MathUtils.random(480f, 480f + getWidth());
        }
        else{
            setX(MathUtils.random(480f, 480f + getWidth()));
            finish_x = MathUtils.random(-getWidth() * 2, -getWidth());
        }

        finish_y = 660f - MathUtils.random(getHeight(), 660f);

        // The target equals the finish, so the first move goes straight across.
        next_x = finish_x;
        next_y = finish_y;

    }
}
