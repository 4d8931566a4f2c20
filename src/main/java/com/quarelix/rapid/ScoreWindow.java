/*
 * A scene2d actor that draws a score summary. It draws the background, then up to eight score
 * items in a grid of four rows and two columns, each as its image with its score beside it, and
 * then the total points. The background, font and items are used with no null checks, so their
 * setters must be called before the first draw.
 */
package com.quarelix.rapid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class ScoreWindow extends Actor {

    private int points;
    private BitmapFont font;
    private Texture background;
    private Array<ScoreItem> scoreItems;

    public void setPoints(int _points) {

        points = _points;
    }

    public void setScoreItems(Array<ScoreItem> _scoreItems) {

        scoreItems = _scoreItems;
    }

    public void setBackground(Texture _background) {

        background = _background;
    }

    public void setFont(BitmapFont _font) {

        font = _font;
    }

    @Override
    public void act(float delta) {

        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        batch.draw(background, getX(), getY());

        int index = 0;
        int x_start = 50;
        int y_start = 490;
        int dx = 130;
        int dy = 80;
        int width = 85;
        int height = 50;
        // Items after the eighth are not drawn. Item 3, for example, has i=1 and j=1, so it is
        // drawn at x = getX()+180 and y = 800-(getY()+570); each row sits 80 lower than the one
        // above, because y is subtracted from HEIGHT.
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 2; j++) {
                if (index < scoreItems.size) {
                    if (scoreItems.get(index).region() != null) {

                        batch.draw(scoreItems.get(index).region(),
                                (getX() + (x_start + j * dx)),
                                (RapidFire.HEIGHT - (getY() + (y_start + i * dy))));
                    } else {
                        // A missing region is only logged; the item's score is still drawn.
                        Gdx.app.log(RapidFire.TAG, "Region " + index + " is null");
                    }

                    // The score is placed 85 to the right of the image and 50 higher, because
                    // height is subtracted inside the flipped y.
                    font.draw(batch, "" + scoreItems.get(index).getScore(), (getX() + (x_start + j * dx) + width),
                            (RapidFire.HEIGHT - (getY() + (y_start + i * dy - height))));

                    index++;
                }
            }
        }

        // The total uses plain offsets from the actor's origin, not the flipped grid coordinates.
        font.draw(batch, "Score: " + points, getX() + 50, getY() + 100);
    }
}
