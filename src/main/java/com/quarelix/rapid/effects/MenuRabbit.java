/*
 * Animates a rabbit built from separate images that, every 10 to 35 seconds, pops in from a random
 * screen edge, makes one of three sounds with a moving face, wiggles its paws and ears, then
 * slides back out of sight. act drives the timing. When the random wait runs out, it snaps the
 * group to the chosen edge's hidden spot and calls animateRabbit. That method's action sequence
 * slides to the peeking spot, then sets animationTime, stateTime and the animate flag. While
 * animate is set, act counts animationTime down and swaps face frames; when the time runs out, it
 * queues the slide back and clears the flag.
 */
package com.quarelix.rapid.effects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.RapidFire;

public class MenuRabbit extends Group {

    Image rabbit_main;
    Image ear_left;
    Image ear_right;
    Image paw_left;
    Image paw_right;
    Image face;
    /**
     * Seconds since the last appearance, compared with rabbitTriggerTime in act.
     */
    float elapsedTime;
    float rabbitTriggerTime;
    /**
     * Seconds of face animation still to play; animateRabbit sets it for each sound and act counts
     * it down.
     */
    float animationTime = 0.3f;
    /**
     * Time into the current face animation; its starting value 0.1 also serves as the mouth frame
     * duration in the constructor.
     */
    float stateTime = 0.1f;

    //Rotation values for each side of the screen
    float southRotation = 0;
    /**
     * Rotation in degrees applied to the whole group for each edge, turning about the origin set
     * in the constructor.
     */
    float westRotation = -90;
    float northRotation = 180;
    float eastRotation = 90;

    //Low and high values for y-axis
    float southLowY = -350;
    /**
     * Low is the hidden spot and high the peeking spot: from the south the group rises from y =
     * -350 to y = -25, a move of 325.
     */
    float southHighY = -25;
    float southX = 0;

    //Low and high values for x-axis
    float westLowX = -350;
    /**
     * From the west, x moves from -350 to -25 at y = 525.
     */
    float westHighX = -25;
    float westY = 525;

    //Low and high values for y-axis
    float northLowY = 1150;
    /**
     * From the north, y falls from 1150 to 725, so here the high value is smaller than the low
     * one.
     */
    float northHighY = 725;
    float northX = 430;

    //Low and high values for x-axis
    float eastY = 125;
    /**
     * From the east, x falls from 830 to 455 at y = 125.
     */
    float eastLowX = 830;
    float eastHighX = 455;

    //Animations
    Animation mouthAnimation;
    Animation noseAnimation;

    AnimationType selectedAnimationType;
    /**
     * Chooses which spots getLowPosition and getHighPosition return.
     */
    public RabbitPosition currentRabbitPosition;

    //Sounds
    Sound oiSound;
    Sound eySound;
    Sound fuuSound;

    public enum RabbitPosition {
        WEST,
        EAST,
        NORTH,
        SOUTH
    }

    public enum AnimationType {
        Hey,
        Oi,
        Foo,
        /**
         * act never picks None; passed to animateRabbit, it plays no sound and leaves
         * animationTime and the frame duration as they were.
         */
        None
    }

    /**
     * True only from the moment the sound starts until animationTime runs out.
     */
    boolean animate = false;

    public MenuRabbit() {

        rabbit_main = new Image(Assets.getTexture(Assets.rabbitMain));
        ear_left = new Image(Assets.getTexture(Assets.rabbit_ear_left));
        ear_right = new Image(Assets.getTexture(Assets.rabbit_ear_right));
        paw_left = new Image(Assets.getTexture(Assets.rabbit_paw_left));
        paw_right = new Image(Assets.getTexture(Assets.rabbit_paw_right));
        face = new Image(Assets.getTexture(Assets.rabbit_nose[0]));

        // This is set before any child is placed, while paw_right and ear_right are still at 0.
        // The origin is therefore half the paw's width and half the ear's height.
        setOrigin((paw_right.getWidth() + paw_right.getX()) / 2, (ear_right.getHeight() + ear_right.getY()) / 2);

        Array<TextureRegion> mouthArray = new Array<TextureRegion>();
        Array<TextureRegion> noseArray = new Array<TextureRegion>();
        // The nose array is indexed by the mouth count, so rabbit_nose needs at least as many
        // entries as rabbit_mouth.
        for (int i = 0; i < Assets.rabbit_mouth.length; i++) {
            mouthArray.add(new TextureRegion(Assets.getTexture(Assets.rabbit_mouth[i])));
            noseArray.add(new TextureRegion(Assets.getTexture(Assets.rabbit_nose[i])));
        }
        // Mouth frames start at 0.1 s each, but animateRabbit changes this for each sound; nose
        // frames stay at 0.075 s.
        mouthAnimation = new Animation(stateTime, mouthArray);
        noseAnimation = new Animation(0.075f, noseArray);

        mouthArray.clear();
        noseArray.clear();

        // Children are added before they are positioned, because setActorsPosition flips every
        // child. The add order is the draw order, so the face is drawn over the body and the body
        // over the ears and paws.
        addAllActors();
        setActorsPosition();

        setStartPosition(RabbitPosition.WEST);

        // MathUtils.random with ints includes both ends, so the wait is a whole number of seconds
        // from 10 to 35.
        rabbitTriggerTime = MathUtils.random(10, 35);

        oiSound = Assets.assetManager.get(Assets.menuRabbit_Oy);
        eySound = Assets.assetManager.get(Assets.menuRabbit_Ey);
        fuuSound = Assets.assetManager.get(Assets.menuRabbit_Fuu);

        Gdx.app.log("Rapid Fire", "x = " + getX() + " width = " + getWidth());
    }

    public void setStartPosition(RabbitPosition startPosition) {

        currentRabbitPosition = startPosition;

        switch (startPosition) {
            case WEST:
                setX(westLowX);
                setY(westY);
                setRotation(westRotation);
                break;
            case EAST:
                setX(eastLowX);
                setY(eastY);
                setRotation(eastRotation);
                break;
            case NORTH:
                setX(northX);
                setY(northLowY);
                setRotation(northRotation);
                break;
            case SOUTH:
                setX(southX);
                setY(southLowY);
                setRotation(southRotation);
                break;
        }

    }

    public void act(float delta) {
        super.act(delta);

        if (animate) {

            animationTime -= delta;

            // A negative animationTime ends the face animation on this frame.
            if (animationTime >= 0) {

                if (selectedAnimationType == AnimationType.Hey) {
                    stateTime += delta;
                    face.setDrawable(new TextureRegionDrawable(mouthAnimation.getKeyFrame(stateTime, true)));
                } else if (selectedAnimationType == AnimationType.Foo) {
                    // For Foo, the first 0.23 s show nose frames at 0.075 s each, so frames 0 to
                    // 3, then mouth frames. stateTime keeps running, so at 0.3 s with 0.2 s frames
                    // the mouth shows frame 1, not frame 0.
                    stateTime += delta;

                    //todo -> this is hard coded!
                    if (stateTime <= 0.23f) {
                        face.setDrawable(new TextureRegionDrawable(noseAnimation.getKeyFrame(stateTime, true)));
                    } else {
                        face.setDrawable(new TextureRegionDrawable(mouthAnimation.getKeyFrame(stateTime, true)));
                    }

                } else if (selectedAnimationType == AnimationType.Oi) {
                    stateTime += delta;

                    face.setDrawable(new TextureRegionDrawable(mouthAnimation.getKeyFrame(stateTime, true)));
                }

            } else {

                // Both branches wait 0.1 s, reset the face to the first mouth frame, wait 0.3 s,
                // then slide back to the current edge's low spot. Oi slides back in 0.2 s, the
                // others in 0.5 s.
                switch (selectedAnimationType) {
                    case Oi:
                        addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                face.setDrawable(new TextureRegionDrawable(mouthAnimation.getKeyFrames()[0]));
                            }
                        }), Actions.delay(0.3f), Actions.moveTo(getLowPosition().x, getLowPosition().y, 0.2f)));
                        break;
                    default:
                        addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                face.setDrawable(new TextureRegionDrawable(mouthAnimation.getKeyFrames()[0]));
                            }
                        }), Actions.delay(0.3f), Actions.moveTo(getLowPosition().x, getLowPosition().y, 0.5f)));
                        break;
                }

                // Clearing the flag ensures the slide back is queued just once.
                animate = false;
            }
        }

        elapsedTime += delta;

        if (elapsedTime > rabbitTriggerTime) {

            // Each of the four edges is equally likely, and setStartPosition snaps the group there
            // at once, with no tween.
            int rndPos = MathUtils.random(0, 3);

            if (rndPos == 0) {
                setStartPosition(RabbitPosition.EAST);
            } else if (rndPos == 1) {
                setStartPosition(RabbitPosition.NORTH);
            } else if (rndPos == 2) {
                setStartPosition(RabbitPosition.WEST);
            } else if (rndPos == 3) {
                setStartPosition(RabbitPosition.SOUTH);
            }

            // Each of the three sounds is equally likely.
            int rndAnim = MathUtils.random(0, 2);

            if (rndAnim == 0) {
                animateRabbit(AnimationType.Hey);
            } else if (rndAnim == 1) {
                animateRabbit(AnimationType.Foo);
            } else if (rndAnim == 2) {
                animateRabbit(AnimationType.Oi);
            }

            elapsedTime = 0;

            // A fresh wait is drawn for the next appearance.
            rabbitTriggerTime = MathUtils.random(10, 35);
        }
    }

    void addAllActors() {
        addActor(ear_left);
        addActor(ear_right);
        addActor(paw_left);
        addActor(paw_right);
        addActor(rabbit_main);
        addActor(face);
    }

    /**
     * Positions are written with y measured downward from the top; the loop below converts them to
     * y measured upward.
     */
    void setActorsPosition() {

        //Set pos for each sub-actor
        ear_left.setPosition(135, 598);
        ear_right.setPosition(251, 593);
        rabbit_main.setPosition(171, 644);
        paw_left.setPosition(153, 732);
        paw_right.setPosition(260, 727);
        // paw_left pivots 3 units in from its right edge and paw_right 3 units in from its left
        // edge. The ears pivot 5 units above their bottom edge, so the wiggles in animateRabbit
        // swing about those points.
        paw_left.setOrigin(paw_left.getWidth() - 3, paw_left.getHeight() / 2);
        paw_right.setOrigin(3, paw_left.getHeight() / 2);
        ear_left.setOrigin(ear_left.getWidth() / 2, 5);
        ear_right.setOrigin(ear_right.getWidth() / 2, 5);
        face.setPosition(194, 670);

        // flip the y-axis of each sub-actor
        for (Actor actor : getChildren()) {
            // For example, an image 40 tall at y = 670 ends up at HEIGHT - 40 - 670, so its top
            // edge sits 670 below the top of the screen.
            actor.setPosition(actor.getX(), RapidFire.HEIGHT - actor.getHeight() - actor.getY());
        }

    }

    /**
     * The peeking spot is read now, so setStartPosition must already have set
     * currentRabbitPosition. The sound settings are applied only after the 0.5 s slide and a 0.1 s
     * pause.
     */
    public void animateRabbit(final AnimationType type) {

        selectedAnimationType = type;
        Vector2 highPosition = getHighPosition();

        addAction(Actions.sequence(Actions.moveTo(highPosition.x, highPosition.y, 0.5f), Actions.delay(0.1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Hey plays 0.3 s of mouth frames at 0.1 s each, Oi plays 0.2 s at 0.075 s, and
                // Foo plays 0.7 s at 0.2 s.
                if (selectedAnimationType == AnimationType.Hey) {
                    Env.game.getSoundManager().playSound(eySound);
                    // setFrameDuration changes the shared mouth animation, so the speed chosen
                    // here also applies to the frames act draws.
                    mouthAnimation.setFrameDuration(0.1f);
                    animationTime = 0.3f;
                } else if (selectedAnimationType == AnimationType.Oi) {
                    Env.game.getSoundManager().playSound(oiSound);
                    mouthAnimation.setFrameDuration(0.075f);
                    animationTime = 0.2f;
                } else if (selectedAnimationType == AnimationType.Foo) {
                    Env.game.getSoundManager().playSound(fuuSound);
                    mouthAnimation.setFrameDuration(0.2f);
                    animationTime = 0.7f;
                }

                // Restarting stateTime shows the face from its first frame, and setting animate
                // last lets act begin the countdown.
                stateTime = 0;
                animate = true;
            }
        }), Actions.run(new Runnable() {
            @Override
            public void run() {

                // Each limb does three 0.4 s cycles, about 1.2 s in all. Each rotateBy or scaleBy
                // pair cancels out, so the angle and scale end where they began; the paws swing
                // opposite to each other, as do the ears.
                paw_left.addAction(Actions.repeat(3, Actions.sequence(Actions.rotateBy(10, 0.2f), Actions.rotateBy(-10, 0.2f))));
                paw_right.addAction(Actions.repeat(3, Actions.sequence(Actions.rotateBy(-10, 0.2f), Actions.rotateBy(10, 0.2f))));
                ear_left.addAction(Actions.repeat(3, Actions.sequence(Actions.rotateBy(-10, 0.2f), Actions.rotateBy(10, 0.2f))));
                ear_right.addAction(Actions.repeat(3, Actions.sequence(Actions.rotateBy(10, 0.2f), Actions.rotateBy(-10, 0.2f))));
                ear_left.addAction(Actions.repeat(3, Actions.sequence(Actions.scaleBy(-0.05f, -0.05f, 0.2f), Actions.scaleBy(0.05f, 0.05f, 0.2f))));
                ear_right.addAction(Actions.repeat(3, Actions.sequence(Actions.scaleBy(0.05f, 0.05f, 0.2f), Actions.scaleBy(-0.05f, -0.05f, 0.2f))));
            }
        })));
    }

    /**
     * Returns a new vector on each call. The switch covers all four positions, so the result is
     * null only if currentRabbitPosition is null.
     */
    Vector2 getLowPosition() {
        Vector2 lowPos = null;

        switch (currentRabbitPosition) {
            case WEST:
                lowPos = new Vector2(westLowX, westY);
                break;
            case EAST:
                lowPos = new Vector2(eastLowX, eastY);
                break;
            case NORTH:
                lowPos = new Vector2(northX, northLowY);
                break;
            case SOUTH:
                lowPos = new Vector2(southX, southLowY);
                break;
        }

        return lowPos;
    }

    /**
     * Works like getLowPosition but returns the peeking spot.
     */
    Vector2 getHighPosition() {
        Vector2 highPos = null;

        switch (currentRabbitPosition) {
            case WEST:
                highPos = new Vector2(westHighX, westY);
                break;
            case EAST:
                highPos = new Vector2(eastHighX, eastY);
                break;
            case NORTH:
                highPos = new Vector2(northX, northHighY);
                break;
            case SOUTH:
                highPos = new Vector2(southX, southHighY);
                break;
        }

        return highPos;
    }
}
