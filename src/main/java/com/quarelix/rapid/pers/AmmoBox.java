package com.quarelix.rapid.pers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quarelix.rapid.Assets;

/**
 * Box a hunter drops. Tapping it gives AMMO_COUNT more shots.
 */
public class AmmoBox extends Actor {

    private static final int AMMO_COUNT = 10;

    private Texture texture;

    public AmmoBox() {
        texture = Assets.getTexture(Assets.TextureAmmo);
        setSize(texture.getWidth(), texture.getHeight());
    }

    public int getAmmoCount() {
        return AMMO_COUNT;
    }

    public boolean MouseDown(float _x, float _y) {
        // Strict comparisons, as in Pers: a point exactly on an edge is not a hit.
        return _x > getX() && _x < getX() + getWidth() &&
               _y > getY() && _y < getY() + getHeight();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
    }
}
