package com.quarelix.rapid;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * One row of the score window: a unit type, its icon and how many of that type were killed.
 */
public class ScoreItem {

    private int type;
    private int score;
    private TextureRegion region;

    public void setType(int _type) {

        type = _type;
    }

    public int getType() {
        return type;
    }

    public void setRegion(TextureRegion _region) {

        region = _region;
    }

    public TextureRegion region() {
        return region;
    }

    public void increaseScore() {

        score++;
    }

    public int getScore() {
        return score;
    }
}
