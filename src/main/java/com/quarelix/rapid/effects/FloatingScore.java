package com.quarelix.rapid.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Score number that drifts upward for 0.75 s. It never removes itself; its owner polls
 * isFinished() and takes it down.
 */
public class FloatingScore extends Actor {

    private BitmapFont font;
    private Color backColor;
    private Color frontColor;

    private Vector2 currentPos;

    private String text;
    private Vector2 pos;
    private float time;

    private static final float duration = .750f;

    public FloatingScore() {
        backColor = Color.BLACK.cpy();
        frontColor = Color.WHITE.cpy();
        currentPos = Vector2.Zero.cpy();

        text = "";
        pos = Vector2.Zero.cpy();
        time = 0;
    }

    /**
     * Must be set before the first draw.
     */
    public void setFont(BitmapFont _font) {
        font = _font;
    }

    public void setScore(int _score) {
        text = "" + _score;
    }

    public void setScorePosition(float _x, float _y) {
        pos.x = _x;
        pos.y = _y;
    }

    @Override
    public void act(float delta) {
        time += delta;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // p runs from 1 to 0 over the duration. At time 0.375, p is 0.5, so y = pos.y + 210. Past
        // the duration p goes negative and the text keeps rising, clamped to fully faded.
        float p = 1 - (time / duration);

        currentPos.x = pos.x - 20;
        currentPos.y = pos.y + 200 + (1 - p) * 20;

        // The font is shared, so its own colour is put back after the faded draw.
        Color fontColor = font.getColor().cpy();
        backColor.a = p;
        frontColor.a = p;

        font.setColor(frontColor.clamp());
        font.draw(batch, text, (int) currentPos.x, (int) currentPos.y);
        font.setColor(fontColor);

    }

    public boolean isFinished() {
        if(time >= duration) {
            return true;
        }
        return false;
    }
}
