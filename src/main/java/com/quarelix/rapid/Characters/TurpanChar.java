/*
 * Defines a character that crosses the screen in one straight horizontal pass near the top,
 * entering just beyond one side and leaving just beyond the other. On death it fades out while a
 * particle effect plays at its centre.
 */
package com.quarelix.rapid.Characters;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.RapidFire;
import com.quarelix.rapid.effects.ParticleEffectActor;

public class TurpanChar extends CharacterActor {
    ParticleEffect duckEffect = new ParticleEffect(Assets.duckEffect);
    ParticleEffectActor mEffectActor = new ParticleEffectActor(duckEffect);

    public TurpanChar() {
        super(Env.game.getDatabase().turpanWalkAnimation, Env.game.getDatabase().duckSounds, 9, 180, Env.game.getDatabase().turpanDeadRegion);
    }

    /**
     * y falls between HEIGHT - 140 and HEIGHT minus the sprite height, so the sprite stays in the
     * top band.
     */
    @Override
    protected void setPositionAndMovement() {
        //Set turpan pos
        setY(RapidFire.HEIGHT - MathUtils.random(getHeight(), 140f));

        //Where to go to
        int rnd = MathUtils.random(1,2);
        // Each direction is equally likely: with a width of 50 the start is in -100..-50 and the
        // finish in WIDTH..WIDTH+50, or the reverse.
        if(rnd == 1) {
            setX(MathUtils.random(-getWidth() * 2, -getWidth()));
            finish_x = MathUtils.random(RapidFire.WIDTH, RapidFire.WIDTH + getWidth());
        } else {
            setX(MathUtils.random(RapidFire.WIDTH, RapidFire.WIDTH + getWidth()));
            finish_x = MathUtils.random(-getWidth() * 2, -getWidth());
        }
        // The finish y equals the start y and the next point equals the finish, so the route is a
        // single horizontal leg.
        finish_y = getY();
        next_x = finish_x;
        next_y = finish_y;
        deadTime = 0;

        setScaleX(next_x > getX() ? 1: -1);
    }
    @Override
    protected void setForDead() {
        // Clearing actions first stops any move still running before the fade is queued.
        clearActions();

        currentState = isAnimal ? CharacterState.DIE : CharacterState.RUNAWAY;
        setScaleX(finish_x > getX() ? -1: 1);

        //Fade out and play the feather effect
        addAction(Actions.sequence(Actions.alpha(0, 0.2f), Actions.removeActor(this)));
        // getStage() is used here, so this must only run while the character is on a stage; the
        // effect is centred on the sprite and removed after four seconds.
        getStage().addActor(mEffectActor);
        mEffectActor.setPosition(getX() + getWidth()/2, getY() + getHeight()/2);
        mEffectActor.start();
        mEffectActor.addAction(Actions.sequence(Actions.delay(4), Actions.removeActor(mEffectActor)));

    }
}
