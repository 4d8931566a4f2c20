package com.quarelix.rapid.effects;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.utils.Pool;

public class PooledParticleActors extends Pool<ParticleEffectActor> {

    private final ParticleEffectActor effect;

    public PooledParticleActors(ParticleEffectActor _effect) {
        effect = _effect;
    }

    @Override
    protected ParticleEffectActor newObject() {
        // Every created actor gets its own copy of the template's ParticleEffect; the copies share
        // the template's images, which the template owns.
        return new ParticleEffectActor(new ParticleEffect(effect.getParticleEffect()));
    }
}
