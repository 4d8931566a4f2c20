/*
 * Draws a corpse region as a scene2d actor. Once setRemoving is called, its alpha falls linearly
 * from 1 to 0 over one second, and then the actor removes itself from the stage. Until then it
 * draws at full opacity for as long as it lives.
 */
package com.quarelix.rapid.pers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class DeadPers extends Actor {

    private TextureAtlas.AtlasRegion region;

    private float timer;
    private boolean removingDead;
    private float p;

    private Color textureColor = Color.WHITE.cpy();
    private static final float duration = 1f;

    public DeadPers(TextureAtlas.AtlasRegion _region) {
        region = _region;
        setSize(region.getRegionWidth(), region.getRegionHeight());
        timer = 0f;
        p = 1f;
        removingDead = false;
    }

    public void setRemoving() {
        removingDead = true;
    }

    @Override
    public void act(float delta) {
        if(removingDead == true) {
            // The timer advances only while p is positive; the first act call after p reaches zero
            // removes the actor. At 60 fps, p drops by about 0.0167 per frame.
            if (p > 0f) {
                timer += delta;
            }
            else {
                remove();
                Gdx.app.log("Rapid Fire", "remove dead");
            }
            p = 1f - timer / duration;
        }

        textureColor.a = p;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (p > 0f) {
            batch.setColor(textureColor);
            batch.draw(region, getX(), getY());
            // Alpha is set back to 1 and reapplied, so later actors drawn with this batch are not
            // faded; act writes p back into alpha on the next frame.
            textureColor.a = 1f;
            batch.setColor(textureColor);
        }
    }
}
