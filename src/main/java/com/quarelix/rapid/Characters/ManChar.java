/*
 * Man character: a non-animal moving at speed 3 that may drop a bottle shortly after it spawns.
 */
package com.quarelix.rapid.Characters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.pers.Bottle;

public class ManChar extends CharacterActor{

    public ManChar() {
        super(Env.game.getDatabase().movementAnimations.get(Database.MAN).get(0),
              Env.game.getDatabase().unitsSounds.get(9),
              3.0f,Env.game.getDatabase().movementAnimations.get(Database.MAN).get(1));
        // Runs after super(), so gameScreen has already been set by setUp.
        produceBottle();
    }

    void produceBottle(){

        // 26 of the 100 possible rolls (0 to 25) succeed, a 26% chance.
        if (MathUtils.random(0,99) <= 25) {

            // Queued on the screen's stage, so the drop happens 3 s later whether or not the man
            // is still walking.
            gameScreen.mStage.addAction(Actions.sequence(Actions.delay(3f), Actions.run(new Runnable() {
                @Override
                public void run() {

                    Bottle bottle = new Bottle();
                    // Placed at the man's horizontal centre and bottom edge at the moment the
                    // action runs.
                    bottle.setPosition(getX() + getWidth() / 2 , getY());

                    gameScreen.addBottle(bottle);
                    Gdx.app.log("Rapid Fire", "Bottle produced! "+ "x = " + bottle.getX() + " y = " + bottle.getY());

                }
            })));
        }

    }
}
