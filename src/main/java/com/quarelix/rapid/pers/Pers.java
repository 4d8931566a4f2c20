/*
 * A pooled scene2d actor for a moving target. On creation or reset it rolls a type from the
 * current level's chance ranges and takes that type's animations, lives and speed. Each act call
 * during GameProcess picks a facing toward the next waypoint, chooses a new random waypoint once
 * the current one is reached, and steps toward it. After a random 5 to 15 seconds it heads for
 * finish_x/finish_y and switches to GOAWAY once it is off screen. Field initializers at the bottom
 * run before the constructor body, so the game, both screens and the current level must exist when
 * a Pers is built.
 */
package com.quarelix.rapid.pers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.RapidFire;
import com.quarelix.rapid.levels.Chance;
import com.quarelix.rapid.levels.Level;
import com.quarelix.rapid.levels.LevelsManager;
import com.quarelix.rapid.screens.GameScreen;
import com.quarelix.rapid.screens.MapScreen;

public class Pers extends Actor implements Pool.Poolable {

    public enum Action {
        IDLE, RUN, DIE, LIE, GOAWAY, RUNAWAY
    };

    public enum Position {
        DOWN_LEFT, DOWN_RIGHT, UP_LEFT, UP_RIGHT, STAND
    };

    /**
     * Null until the first act in RUN, RUNAWAY or DIE sets it; while it is null, draw only logs.
     */
    public   TextureRegion   currentFrame;
    /**
     * Index 0 plays during RUN and index 1 during RUNAWAY.
     */
    public   Array<Animation> animationsPers;

    public Action    mAction;
    public Position  mPosition;

    public int type;
    public int width;
    public int height;
    private int lifes;
    public float speed;
    private float stateTime;
    /**
     * Counts seconds in RUN, RUNAWAY or DIE during GameProcess; it is compared with deadTime to
     * start leaving and with 3 to trigger the drop roll.
     */
    private float lifeTime;
    /**
     * A whole number of seconds from 5 to 15 inclusive, because MathUtils.random(int, int)
     * includes both ends.
     */
    private float deadTime;
    /**
     * Each is a roll from 0 to 99; below 35 a hunter drops ammo and below 25 a man drops a bottle,
     * giving 35% and 25% odds.
     */
    private float ammoChance;
    private float bottleChance;
    public int x;
    public int y;
    public int next_x;
    public int next_y;
    public int finish_x;
    public int finish_y;
    public int score_x;
    public int score_y;
    /**
     * Makes the drop roll happen at most once per life; reset clears it.
     */
    public boolean checked;
    public Pers() {
        int randomNumber = MathUtils.random(0, 99);
        type = getPersType(randomNumber);
        animationsPers = data.movementAnimations.get(type);
        lifes = setLifesNumber(type);
        speed = setSpeed(type);
        stateTime = 0f;
        lifeTime = 0f;
        deadTime = MathUtils.random(5, 15);
        ammoChance = MathUtils.random(0, 99);
        bottleChance = MathUtils.random(0, 99);
        width = 0;
        height = 0;
        checked = false;

        // Width and height come from the first frame of animation 0, and act copies them into the
        // actor size used by MouseDown.
        TextureRegion tempFrame = animationsPers.get(0).getKeyFrame(0f, true);
        // The filter is set on the whole texture, so it applies to every region that shares that
        // texture.
        tempFrame.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        width = tempFrame.getRegionWidth();
        height = tempFrame.getRegionHeight();
    }

    @Override
    public void act(float delta) {
        // Nothing moves or ages outside GameProcess, so stateTime and lifeTime pause as well.
        if (gameScreen.state == GameScreen.State.GameProcess) {
            if (mAction == Action.RUN) {
                tmpPosition = mPosition;
                setPosition();
                setMovement();
                Motion(delta);
                // STAND matches neither branch, so the frame and scale keep their previous values.
                if (mPosition == Position.DOWN_LEFT || mPosition == Position.UP_LEFT) {
                    currentFrame = animationsPers.get(0).getKeyFrame(stateTime, true);
                    // Scale 1 is used for leftward facing; -1 mirrors the frame for rightward
                    // movement.
                    this.setScale(1, 1);
                } else if (mPosition == Position.DOWN_RIGHT || mPosition == Position.UP_RIGHT) {
                    currentFrame = animationsPers.get(0).getKeyFrame(stateTime, true);
                    this.setScale(-1, 1);
                }

                // Fires on the first RUN frame after three seconds of life; checked is set even
                // when the roll produces no drop.
                if (lifeTime > 3f && !checked) {
                    if (type == Database.HUNTER && ammoChance < 35f) {
                        AmmoBox box = new AmmoBox();
                        // The drop is placed at the centre of the actor's box.
                        box.setPosition(x + width / 2, y + height / 2);

                        gameScreen.addBox(box);
                    } else if (type == Database.MAN && bottleChance < 25f) {
                        Bottle bottle = new Bottle();
                        bottle.setPosition(x + width / 2, y + height / 2);

                        gameScreen.addBottle(bottle);
                    }
                    checked = true;
                }
            }
            else if (mAction == Action.RUNAWAY) {
                setPosition();
                setMovementForRun();
                Motion(delta);

                if (mPosition == Position.DOWN_LEFT || mPosition == Position.UP_LEFT) {
                    currentFrame = animationsPers.get(1).getKeyFrame(stateTime, true);
                    this.setScale(1, 1);
                } else if (mPosition == Position.DOWN_RIGHT || mPosition == Position.UP_RIGHT) {
                    currentFrame = animationsPers.get(1).getKeyFrame(stateTime, true);
                    this.setScale(-1, 1);
                }
            } else if (mAction == Action.DIE) {
                if (mPosition == Position.DOWN_LEFT || mPosition == Position.UP_LEFT) {
                    // DIE shows one still frame: the first region of the type's second atlas.
                    currentFrame = data.movementAtlases.get(type).get(1).getRegions().get(0);
                    this.setScale(1, 1);
                } else if (mPosition == Position.DOWN_RIGHT || mPosition == Position.UP_RIGHT) {
                    currentFrame = data.movementAtlases.get(type).get(1).getRegions().get(0);
                    this.setScale(-1, 1);
                }
            } else if (mAction == Action.LIE || mAction == Action.GOAWAY) {
                // Returning here skips the timer updates, so stateTime and lifeTime freeze in LIE
                // and GOAWAY.
                return;
            }

            stateTime += delta;
            lifeTime += delta;
            this.setSize(width, height);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (batch == null && currentFrame != null) {
            Gdx.app.log("Rapid Fire", "batch is null");
        } else if (currentFrame == null) {
            Gdx.app.log("Rapid Fire", "CurrentFrame is null");
        } else {
            // The origin is the frame centre, so a scale of -1 flips the frame about its middle
            // instead of its left edge.
            batch.draw(currentFrame, x, y, currentFrame.getRegionWidth() / 2, currentFrame.getRegionHeight() / 2, currentFrame.getRegionWidth(), currentFrame.getRegionHeight(), this.getScaleX(), this.getScaleY(), this.getRotation());
        }
    }

    public void setPosition() {
        if (x != next_x || y != next_y) {
            // areaHeight - next_y > areaHeight - y reduces to next_y < y, so DOWN means heading
            // toward smaller y. Purely horizontal or vertical moves match no branch and keep the
            // old facing.
            if (next_x > x && (RapidFire.areaHeight - next_y > RapidFire.areaHeight - y)) {
                if (mPosition != Position.DOWN_RIGHT)
                    mPosition = Position.DOWN_RIGHT; //bottom to right angle
            } else if (next_x > x && (RapidFire.areaHeight - next_y < RapidFire.areaHeight - y)) {
                if (mPosition != Position.UP_RIGHT)
                    mPosition = Position.UP_RIGHT;
            } else if (next_x < x && (RapidFire.areaHeight - next_y > RapidFire.areaHeight - y)) {
                if (mPosition != Position.DOWN_LEFT)
                    mPosition = Position.DOWN_LEFT; //bottom to left angle
            } else if (next_x < x && (RapidFire.areaHeight - next_y < RapidFire.areaHeight - y)) {
                if (mPosition != Position.UP_LEFT)
                    mPosition = Position.UP_LEFT;
            }
        }
    }

    public void setMovement() {
        // Acts only when the waypoint is reached exactly, which Motion guarantees by landing on it
        // in its final step.
        if (x == next_x && y == next_y) {
            if (lifeTime > deadTime) {
                if (next_x == finish_x && next_y == finish_y) {
                    // The bounds are not strict here, so reaching exactly 0 or the world width
                    // counts as off screen.
                    if ((x >= finish_x && x >= viewport.getWorldWidth()) || (x <= finish_x && x <= 0)) {
                        mAction = Action.GOAWAY;
                    }
                } else {
                    next_x = finish_x;
                    next_y = finish_y;
                }
            } else {
                // Keeps the whole sprite width inside the world; for example, a world width of
                // 1280 and a width of 100 give x from 0 to 1180.
                next_x = MathUtils.random(0, (int) viewport.getWorldWidth() - width);
                // The cast applies to the float roll, giving an int from height to 659, so y runs
                // from 1 to 660 - height; a height of 60 gives 1 to 600.
                next_y = 660 - (int) MathUtils.random(height, 660f);
            }
        }
    }

    /**
     * Unlike setMovement, this uses strict bounds, so x must pass beyond 0 or the world width to
     * trigger GOAWAY.
     */
    public void setMovementForRun() {
        // There is no arrival check here: the target switches to the finish point at once,
        // whatever waypoint was current.
        if (next_x == finish_x && next_y == finish_y) {
            if ((x >= finish_x && x > viewport.getWorldWidth()) || (x <= finish_x && x < 0))
                mAction = Action.GOAWAY;
        } else {
            next_x = finish_x;
            next_y = finish_y;
        }
    }

    public void Motion(float _delta) {
        if (x != next_x || y != next_y) {
            float dx = next_x - x;
            float dy = next_y - y;
            float aVector;

            // aVector is the distance divided by speed, that is, the number of steps left;
            // dividing dx and dy by it gives a step of about speed pixels. _delta is not used, so
            // speed is measured in pixels per act call.
            aVector = (float)Math.sqrt(dx * dx + dy * dy) / speed;
            // Within two steps, the whole remaining offset is applied so the actor lands on the
            // waypoint. With speed 3 and dx 4, dy 3, the distance is 5 and aVector 1.67 becomes 1,
            // so it jumps (4, 3). With dx 30, dy 40, aVector is 16.67 and truncation gives a step
            // of (1, 2).
            if (aVector < 2f) aVector = 1f;
            int xOffset = (int)(dx / aVector);
            int yOffset = (int)(dy / aVector);

            x += xOffset;
            y += yOffset;

            this.setPosition(x, y);
        }
    }

    public int getPersType(int _randomNumber) {
        // Ranges are checked in list order and the first match wins; a roll that falls in no range
        // logs and gives type 0. With ranges 0–60 and 60–100, a roll of 60 picks the second.
        Array<Chance> chances = current.getChances();
        int type = 0;

        for (int i = 0; i < chances.size; i++) {
            int l_mark = chances.get(i).getLowMark();
            int h_mark = chances.get(i).getHighMark();
            type = chances.get(i).getType();
            if (_randomNumber >= l_mark && _randomNumber < h_mark)
                return type;
        }

        Gdx.app.log("Rapid Fire", "getPersType() fail");
        return 0;
    }

    private int setLifesNumber(int _type) {
        int lifes = 0;
        // Deer gets 1 life, bear 3, and the other listed types 1. Unknown types log and get 0, so
        // their first hit kills.
        if (_type == Database.DEER || _type == Database.BEAR)
            lifes = _type == Database.DEER ? 1 : 3;
        else if (_type == Database.SABLE || _type == Database.WOLF || _type == Database.CASULA || _type == Database.RABBIT ||
                 _type == Database.RAM || _type == Database.DEREBAS || _type == Database.HUNTER || _type == Database.CHUKCHA ||
                 _type == Database.MAN || _type == Database.DEERMAN) {
            lifes = 1;
        } else {
            Gdx.app.log("Rapid Fire", "setLifesNumber() fail");
        }

        return lifes;
    }

    private float setSpeed(int _type) {
        // Speed is in pixels per act call; 3 is both the default and the fallback for unknown
        // types.
        float speed = 3f;

        switch (_type) {
            case Database.DEER: case Database.BEAR: speed = 3f; break;
            case Database.SABLE: speed = 6f; break;
            case Database.WOLF: speed = 5f; break;
            case Database.CASULA: speed = 3f; break;
            case Database.RABBIT: speed = 5f; break;
            case Database.RAM: case Database.DEREBAS: case Database.HUNTER: case Database.CHUKCHA: case Database.MAN: case Database.DEERMAN: speed = 3f; break;

            default: Gdx.app.log("Rapid Fire", "setSpeed() fail");
        }

        return speed;
    }

    public int getLifesNumber() {
        return lifes;
    }

    /**
     * Every call decrements, so hits after death keep returning true.
     */
    public boolean hitMe() {
        lifes --;
        boolean dead;

        if (lifes < 1) {
            mAction = Action.DIE;
            dead = true;
        }
        else {
            dead = false;
        }

        return dead;
    }

    public boolean MouseDown(float _x, float _y) {
        // The inequalities are strict, so a point exactly on an edge misses; the test uses the
        // actor bounds that Motion updates from x and y.
        if (_x > this.getX() && _x < this.getX() + this.getWidth() &&
            _y > this.getY() && _y < this.getY() + this.getHeight()) {
            return true;
        }

        return false;
    }

    @Override
    public void reset() {
        Gdx.app.debug("Rapid Fire", "resetPooledPers");
        int randomNumber = MathUtils.random(0, 99);
        type = getPersType(randomNumber);
        animationsPers = data.movementAnimations.get(type);
        lifes = setLifesNumber(type);
        speed = setSpeed(type);
        stateTime = 0f;
        lifeTime = 0f;
        deadTime = MathUtils.random(5, 15);
        bottleChance = MathUtils.random(0, 99);
        ammoChance = MathUtils.random(0, 99);
        width =  0;
        height = 0;
        checked = false;

        TextureRegion tempFrame = animationsPers.get(0).getKeyFrame(0f, true);
        width = tempFrame.getRegionWidth();
        height = tempFrame.getRegionHeight();
    }

    /**
     * These run before the constructor body, in this order; current depends on manager, which
     * depends on mapScreen.
     */
    private Database data = Env.game.getDatabase();
    private Viewport viewport = Env.game.getViewport();
    private GameScreen gameScreen = (GameScreen)Env.game.getScreen(GameScreen.class);
    private MapScreen mapScreen = (MapScreen)Env.game.getScreen(MapScreen.class);
    private LevelsManager manager = mapScreen.getLevelsManager();
    /**
     * Captured once per object, so later setCurrentLevel calls do not reach existing or pooled
     * instances, which keep rolling from this level's chances.
     */
    private Level current = manager.getCurrentLevel();

    public Position tmpPosition;
    boolean changedPosition = false;


}
