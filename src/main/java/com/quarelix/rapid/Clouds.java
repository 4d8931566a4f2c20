package com.quarelix.rapid;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Two copies of one texture scroll right at y 700; x2 starts one world width ahead of x1, so one
 * copy is always coming back in.
 */
public class Clouds extends Actor {
    private float x1_pos = 0;
    /**
     * Read when the actor is built, so Env.init must already have run.
     */
    private Viewport viewport = Env.game.getViewport();
    private float x2_pos = viewport.getWorldWidth();
    private Texture texture;
    public void setTexture(Texture _texture){
        texture = _texture;
    }

    public Clouds(){

    }
    @Override
    public void act(float delta) {

        x1_pos+=delta*10;
        // Past the right edge a copy jumps back to minus one world width.
        if(x1_pos>viewport.getWorldWidth())x1_pos = -viewport.getWorldWidth();
        x2_pos+=delta*10;
        if(x2_pos>viewport.getWorldWidth())x2_pos = -viewport.getWorldWidth();

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture,x1_pos,700);
        batch.draw(texture,x2_pos,700);
    }
}
