package com.quarelix.rapid.effects;

import com.badlogic.gdx.utils.Pool;

public class PooledParticleActors extends Pool<ParticleEffectActor> {

    private final ParticleEffectActor effect;

    public PooledParticleActors(ParticleEffectActor _effect) {
        effect = _effect;
    }

    @Override
    protected ParticleEffectActor newObject() {
        // Every created actor shares the template's single ParticleEffect instance.
        return new ParticleEffectActor(effect.getParticleEffect());
    }
}
