/*
 * Base scene2d actor for the characters: it spawns just off one side of the play area, wanders
 * between random points inside it, then walks off the opposite side and removes itself. Each walk
 * is a queued moveTo sequence whose final Runnable returns the state to IDLE, and act picks the
 * next step from the current state on every frame the screen is in GameProcess. Once Health drops
 * below one and the character is hit, animals switch to a dead frame and the others flee off
 * screen at a faster pace. draw renders whatever frame act chose, tinted by alphaColor.
 */
package com.quarelix.rapid.Characters;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.RapidFire;
import com.quarelix.rapid.screens.TestGameScreen;

public abstract class CharacterActor extends Actor {

    /**
     * Tint used by draw; act copies the actor colour's alpha into it every frame so alpha actions
     * such as a fade become visible.
     */
    Color alphaColor;


    public static enum CharacterState {IDLE,RUN,DIE,GOAWAY,RUNAWAY}
    public CharacterState currentState = CharacterState.IDLE;

    /**
     * Target of the current wander step, always inside the play area.
     */
    float next_x,next_y;

    /**
     * Off-screen exit point on the side opposite the spawn, used by GOAWAY and RUNAWAY.
     */
    float finish_x,finish_y;

    /**
     * Drives animation key frames; it only advances during GameProcess.
     */
    float stateTime = 0f;
    /**
     * LifeTime after which an IDLE actor stops wandering and heads for the exit.
     */
    float deadTime  = 0f;
    float lifeTime  = 0f;
    /**
     * Movement takes distance / speed / speedMultiplier seconds, so with speed 3 a 300-unit step
     * takes 300 / 3 / 50 = 2 s.
     */
    float speedMultiplier = 50.0f;

    TestGameScreen.GameState currentGameState;

    TextureRegion currentFrame;
           Animation movement;
               float speed;

            Rectangle bounds;

    Array<Sound> unitSound;

    /**
     * Hits to kill; subclasses raise it after super(), and checkForKill reports a kill once it
     * falls below 1.
     */
    int Health = 1;


    TextureRegion deadRegion;
    int scores;
    public boolean isAnimal;

    TestGameScreen gameScreen;

    /**
     * Set only by the non-animal constructor and played while fleeing.
     */
    Animation running;


    /**
     * Does not call setUp and leaves sounds, the dead frame and the running animation unset; a
     * subclass using it must set isAnimal as needed and call setUp itself.
     */
    public CharacterActor(Animation movement, float speed){
        this.movement = movement;
        this.speed = speed;
    }



    /**
     * Animal constructor: isAnimal is true, so a kill leads to the DIE state and deadRegion.
     */
    public CharacterActor(Animation movement, Array<Sound> unitSound, float speed, int scores, TextureRegion deadRegion){
        this.movement = movement;
        this.unitSound = unitSound;
        this.speed = speed;
        this.scores = scores;
        this.deadRegion = deadRegion;
        this.isAnimal = true;

        setUp();
    }

    /**
     * Non-animal constructor: a kill leads to RUNAWAY using the running animation.
     */
    public CharacterActor(Animation movement, Array<Sound> unitSound, float speed, Animation running){
        this.movement = movement;
        this.unitSound = unitSound;
        this.speed = speed;
        this.running = running;
        this.isAnimal = false;

        setUp();
    }


    public void setUp(){

        // Cached so act can poll currentGameState on every frame.
        gameScreen = (TestGameScreen) Env.game.getScreen(TestGameScreen.class);
        currentGameState = gameScreen.currentGameState;

        // Runs before setPositionAndMovement, so an override there can still replace deadTime.
        setDeadTime();

        // Size and origin are taken from the first frame before positioning, because
        // setPositionAndMovement uses width and height to place the actor off screen.
        currentFrame = movement.getKeyFrame(stateTime,true);
        setWidth(currentFrame.getRegionWidth());
        setHeight(currentFrame.getRegionHeight());
        setOriginX(getWidth() / 2f);
        setOriginY(getHeight() / 2f);

        setPositionAndMovement();
        // A negative X scale mirrors the frame around the centre origin when the target lies to
        // the right.
        setScaleX(next_x > getX() ? -1 : 1);

        // Starts the first walk at once, so the actor enters from its off-screen spawn.
        moveToNextPosition();

        alphaColor = Color.WHITE.cpy();
    }

    protected void setDeadTime(){
        // Whole seconds from 5 to 15, inclusive.
        deadTime = MathUtils.random(5,15);
    }


    @Override
    public void act(float delta) {
        currentGameState = gameScreen.currentGameState;

            alphaColor.a = getColor().a;


        // Size is refreshed every frame because the dead frame can differ in size from the walk
        // frames.
        if (currentFrame != null){
            setWidth(currentFrame.getRegionWidth());
            setHeight(currentFrame.getRegionHeight());
            setOriginX(getWidth() / 2f);
            setOriginY(getHeight() / 2f);
        }

        // Outside GameProcess neither actions nor timers advance, so movement and animation freeze
        // in place.
        if (currentGameState == TestGameScreen.GameState.GameProcess) {

            super.act(delta);

            lifeTime += delta;
            stateTime += delta;

            switch (currentState) {

                case IDLE:
                            // keep wandering until the life time runs out, then leave the field
                            if (lifeTime < deadTime)
                            {
                                // IDLE is only reached after the previous step's sequence has run
                                // out, so no earlier movement may remain when the new step is
                                // queued.
                                clearActions();

                                // x keeps the whole sprite on screen; y ranges from 0 to
                                // areaHeight minus the height.
                                next_x = MathUtils.random(0f, RapidFire.WIDTH - getWidth());
                                next_y = RapidFire.areaHeight - MathUtils.random(getHeight(), RapidFire.areaHeight);

                                moveToNextPosition();
                                setScaleX(next_x > getX() ? -1 : 1);
                            } else
                            {
                                moveToFinishPosition();
                                setScaleX(finish_x > getX() ? -1 : 1);
                            }

                            currentFrame = movement.getKeyFrame(stateTime,true);

                    break;

                // While a step runs, only the walk animation advances; the queued Runnable
                // switches the state back to IDLE.
                case RUN:
                            currentFrame = movement.getKeyFrame(stateTime,true);

                    break;

                case DIE:

                            // Nothing in this class removes a dead animal; it simply keeps showing
                            // its dead frame.
                            if (currentFrame != deadRegion)
                                currentFrame = deadRegion;

                    break;

                // The sequence queued by moveToFinishPosition removes the actor on arrival.
                case GOAWAY:

                            currentFrame = movement.getKeyFrame(stateTime,true);

                    break;

                case RUNAWAY:

                            // Fleeing runs 1.5 times faster than walking. setForDead cleared the
                            // actions, so the flight is queued once, on the first fleeing frame.
                            if (getActions().size == 0)
                                addAction(Actions.sequence(
                                        Actions.moveTo(finish_x, finish_y, Vector2.dst(getX(), getY(),
                                                finish_x, finish_y) / speed / speedMultiplier /1.5f),
                                        Actions.removeActor(this)));


                            // Non-animals switch to their running animation while fleeing.
                            currentFrame = running.getKeyFrame(stateTime,true);

                    break;

                default:
                    break;
            }



        }

    }



    @Override
    public void draw(Batch batch, float parentAlpha) {
        batch.setColor(alphaColor);
        batch.draw(currentFrame,getX(),getY(),getOriginX(),getOriginY(),getWidth(),getHeight(),getScaleX(),getScaleY(),getRotation());
        // Reset so that later draws in the same batch are not tinted.
        batch.setColor(Color.WHITE);
    }

    /**
     * Returns true whenever the point lies inside the current bounds, even for an actor that is
     * dying or fleeing. It never lowers Health itself, so a kill only registers once receiveDamage
     * has brought Health below 1.
     */
    public boolean mouseDown(float _x, float _y){

        boolean rezult = false;

        if ((new Rectangle(getX(),getY(),getWidth(),getHeight())).contains(_x,_y))
        {
            // Once dying or fleeing, further hits do not trigger setForDead again.
            if (currentState != CharacterState.DIE && currentState != CharacterState.RUNAWAY){

                if (checkForKill())
                    setForDead();

            }

            rezult = true;
        }

        return rezult;
    }



    protected void setPositionAndMovement(){

        // With areaHeight 400 and height 50, random(50, 400) gives y between 0 and 350.
        setY(RapidFire.areaHeight - MathUtils.random(getHeight(), RapidFire.areaHeight));

        // Picks the side to enter from at random, with equal odds.
        int rnd = MathUtils.random(1, 2);

        if (rnd == 1){
            // The spawn x lies between -2w and -w, fully off the left edge, and the exit lies
            // within one width past the right edge.
            setX(MathUtils.random(-getWidth() * 2, -getWidth()));
            finish_x = MathUtils.random(RapidFire.WIDTH, RapidFire.WIDTH + getWidth());
        }
        else{
            setX(MathUtils.random(RapidFire.WIDTH, RapidFire.WIDTH + getWidth()));
            finish_x = MathUtils.random(-getWidth() * 2, -getWidth());
        }

        // Truncated to an int before subtracting, so the exit y is a whole number.
        finish_y = RapidFire.areaHeight - (int) MathUtils.random(getHeight(), RapidFire.areaHeight);

        next_x = MathUtils.random(0f, RapidFire.WIDTH - getWidth());
        next_y = RapidFire.areaHeight - MathUtils.random(getHeight(), RapidFire.areaHeight);

        setScaleX(next_x > getX() ? -1 : 1);

    }



    /**
     * Sets the state to RUN now; the Runnable at the end of the sequence sets it back to IDLE on
     * arrival.
     */
    protected void moveToNextPosition(){
        currentState = CharacterState.RUN;
        addAction(Actions.sequence(
                            Actions.moveTo(next_x, next_y, Vector2.dst(getX(), getY(),
                                next_x, next_y) / speed / speedMultiplier),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    currentState = CharacterState.IDLE;
                                }
                            }
                )));
    }



    /**
     * Drops any wander step, walks to the exit at normal pace, and then removes the actor from the
     * stage.
     */
    protected void moveToFinishPosition(){
        clearActions();
        currentState = CharacterState.GOAWAY;
        addAction(Actions.sequence(
                Actions.moveTo(finish_x,finish_y,Vector2.dst(getX(), getY(),
                        finish_x, finish_y) / speed / speedMultiplier),
                Actions.removeActor(this)));
    }



    /**
     * Cancels any walk and turns the character to face the exit; for non-animals act then queues
     * the flight on the next frame.
     */
    protected void setForDead(){
        clearActions();
        currentState = isAnimal ? CharacterState.DIE : CharacterState.RUNAWAY;
        setScaleX(finish_x > getX() ? -1 : 1);
    }

    public void receiveDamage(){
        // random(0, size - 1) is inclusive at both ends, so every sound in the array can play.
        unitSound.get(MathUtils.random(0,unitSound.size - 1)).play();
        Health--;
    }



    /**
     * A bear starting at Health 3 reaches 0 after three receiveDamage calls, and only then returns
     * true.
     */
    public boolean checkForKill(){
        boolean rezult = false;
        if (Health < 1) rezult = true;
        return rezult;
    }


    public int getScores() {
        return scores;
    }

    public int getHealth() {
        return Health;
    }
}
