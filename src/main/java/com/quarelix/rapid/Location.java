/*
 * A scene2d actor for one map location. It draws its texture region at the actor's position and
 * tints it a translucent dark grey while selected. MouseDown reports whether a point lies strictly
 * inside the actor's bounds.
 */
package com.quarelix.rapid;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Location extends Actor {

    private TextureRegion region;
    private int id;
    private int limit;
    private String description;
    /**
     * A copy, so that setting its alpha leaves the shared Color.DARK_GRAY constant unchanged.
     */
    private Color selectedColor = new Color(Color.DARK_GRAY);
    private boolean isSelected = false;

    public Location() {

        selectedColor.a = 0.8f;
    }

    public void setSelection(boolean _isSelected) {

        isSelected = _isSelected;
    }

    public void setRegion(TextureRegion _region) {

        region = _region;
    }

    public void setDescription(String _description) {

        description = _description;
    }

    public String description() {

        return description;
    }

    public int id() {

        return id;
    }

    public int limit() {

        return limit;
    }

    /**
     * The comparisons are strict, so a point on an edge counts as outside; for example, _x equal
     * to getX() returns false.
     */
    public boolean MouseDown(float _x, float _y) {
        boolean isDown = false;

        if (_x > getX() && _x < getX() + getWidth() &&
                _y > getY() && _y < getY() + getHeight()) {

            isDown = true;
        }

        return isDown;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        Color oldColor = batch.getColor();
        if (isSelected) {
            batch.setColor(selectedColor);
        }
        // The region is drawn at its own pixel size, not at the actor's width and height.
        batch.draw(region, getX(), getY());
        // Restores the previous tint so that actors drawn later are not darkened.
        batch.setColor(oldColor);
    }
}
