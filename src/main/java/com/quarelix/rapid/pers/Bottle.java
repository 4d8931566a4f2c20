/*
 * A scene2d actor sized to the bottle texture and drawn at its own position and size; MouseDown
 * hit-tests a tap point against that box.
 */
package com.quarelix.rapid.pers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quarelix.rapid.Assets;

/**
 * Bottle a drunk man drops. Tapping it gives back the round's time.
 */
public class Bottle extends Actor {

    private Texture texture;

    public Bottle() {
        texture = Assets.getTexture(Assets.TextureBottle);
        setSize(texture.getWidth(), texture.getHeight());
    }

    /**
     * True only when the point lies strictly inside the box: with the box at (10,10) sized 20x20,
     * (10,15) misses and (11,15) hits.
     */
    public boolean MouseDown(float _x, float _y) {
        return _x > getX() && _x < getX() + getWidth() &&
               _y > getY() && _y < getY() + getHeight();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
