/*
 * Hunter character: a non-animal moving at speed 3 that may drop an ammo box shortly after it
 * spawns.
 */
package com.quarelix.rapid.Characters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.pers.AmmoBox;

public class HunterChar extends CharacterActor{

    public HunterChar(){
        super(Env.game.getDatabase().movementAnimations.get(Database.HUNTER).get(0),
              Env.game.getDatabase().unitsSounds.get(7),
              3.0f,Env.game.getDatabase().movementAnimations.get(Database.HUNTER).get(1));
        // Runs after super(), so gameScreen has already been set by setUp.
        produceAmmo();
    }

    void produceAmmo(){

        // 36 of the 100 possible rolls (0 to 35) succeed, a 36% chance.
        if (MathUtils.random(0,99) <= 35) {

            // Queued on the screen's stage rather than on the hunter, so it still runs 3 s later
            // if the hunter has left by then.
            gameScreen.mStage.addAction(Actions.sequence(Actions.delay(3f), Actions.run(new Runnable() {
                @Override
                public void run() {

                    AmmoBox ammoBox  = new AmmoBox();
                    // Uses the hunter's position at the moment the action runs: its horizontal
                    // centre and bottom edge.
                    ammoBox.setPosition(getX() + getWidth() / 2,getY());
                    gameScreen.addAmmoBox(ammoBox);
                    Gdx.app.log("Rapid Fire", "Ammo produced! "+ "x = " + ammoBox.getX() + " y = " + ammoBox.getY());
                }
            })));
        }

    }
}
