/*
 * Wraps a ParticleEffect as a stage actor that updates and draws it. It is also a pool object
 * whose reset rewinds both the effect and a 0.5 s countdown.
 */
package com.quarelix.rapid.effects;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Pool;

public class ParticleEffectActor extends Actor implements Pool.Poolable {
    private ParticleEffect effect;
    private float lifeTime;

    public ParticleEffectActor(ParticleEffect _effect) {
        effect = _effect;
        lifeTime = 0.5f;
    }

    public void start() {
        effect.start();
    }

    /**
     * Only the effect moves; the actor's own x and y are left unchanged.
     */
    @Override
    public void setPosition(float _x, float _y) {
        effect.setPosition(_x, _y);
    }

    public boolean isComplete() {
        return effect.isComplete();
    }

    public ParticleEffect getParticleEffect() {return  effect;}
    public float getParticleLifeTime() {return lifeTime;}

    @Override
    public void act(float delta) {
        // lifeTime is not clamped and goes negative after 0.5 s; callers read it through
        // getParticleLifeTime.
        lifeTime -= delta;
        effect.update(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.draw(batch);
    }

    @Override
    public void reset() {
        lifeTime = 0.5f;
        effect.reset();
    }
}
