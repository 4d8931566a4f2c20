/*
 * Duck character: an animal worth 130 points that flies one straight horizontal pass near the top
 * of the screen at speed 6. When killed it fades out and is removed, and it leaves a particle
 * effect at its centre for four seconds.
 */
package com.quarelix.rapid.Characters;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.RapidFire;
import com.quarelix.rapid.effects.ParticleEffectActor;

public class DuckChar extends CharacterActor{

    /**
     * Each duck builds its own effect and effect actor when it is constructed.
     */
    ParticleEffect duckEffect = new ParticleEffect(Assets.duckEffect);
    ParticleEffectActor mEffectActor = new ParticleEffectActor(duckEffect);

    public DuckChar(){
        super(Env.game.getDatabase().movementAnimations.get(Database.DUCK).get(0),
              Env.game.getDatabase().duckSounds,
              6.0f, 130, Env.game.getDatabase().duckDeadRegion);
    }



    @Override
    protected void setPositionAndMovement() {
        // y runs from HEIGHT - 140 to HEIGHT minus the sprite height, near the top edge rather
        // than inside the ground area.
        setY(RapidFire.HEIGHT - MathUtils.random(getHeight(), 140));

        int rnd = MathUtils.random(1, 2);

        if (rnd == 1){
            setX(MathUtils.random(-getWidth() * 2, -getWidth()));
            finish_x = MathUtils.random(RapidFire.WIDTH, RapidFire.WIDTH + getWidth());
        }
        else{
            setX(MathUtils.random(RapidFire.WIDTH, RapidFire.WIDTH + getWidth()));
            finish_x = MathUtils.random(-getWidth() * 2, -getWidth());
        }

        // Flies level, since the exit keeps the spawn height.
        finish_y = getY();

        next_x = finish_x;
        next_y = finish_y;

        // Overrides the random value, because setUp calls setDeadTime before this method; the duck
        // therefore leaves right after its single pass.
        deadTime = 0f;

        setScaleX(next_x > getX() ? -1 : 1);
    }


    @Override
    protected void setForDead() {

        clearActions();
        currentState = isAnimal ? CharacterState.DIE : CharacterState.RUNAWAY;
        setScaleX(finish_x > getX() ? -1 : 1);

        // Fades out over 0.2 s and then removes itself, so the dead frame only shows briefly.
        addAction(Actions.sequence(Actions.alpha(0f,0.2f),Actions.removeActor(this)));

        // getStage() must be non-null, so the duck has to be on a stage when it dies.
        getStage().addActor(mEffectActor);
        mEffectActor.setPosition(getX() + getWidth() / 2, getY() + getHeight() / 2);
        mEffectActor.start();
        // The effect is removed after 4 s, independently of the duck.
        mEffectActor.addAction(Actions.sequence(Actions.delay(4f) , Actions.removeActor(mEffectActor)));

    }
}
