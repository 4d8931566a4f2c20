/*
 * Runs one timed shooting round as a libGDX screen. show builds the stage with layered groups,
 * pooled particle effects, music and input, and render then calls update every frame. While the
 * state is GameProcess, update counts down the round time, spawns and retires characters, and ends
 * the round when time or ammo runs out. On the following TimeOut frame it saves the level's best
 * score, submits the total score and checks achievements. StageListener turns each tap into an
 * ammo-box pickup, a bottle pickup that refills the timer, a dry fire, or a shot.
 * currentGameState, gameTime, ammo and canShot are shared between the frame loop and the tap
 * handler.
 */
package com.quarelix.rapid.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.Characters.CharacterActor;
import com.quarelix.rapid.Characters.CharactersBase;
import com.quarelix.rapid.Clouds;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.RapidFire;
import com.quarelix.rapid.Sun;
import com.quarelix.rapid.effects.ParticleEffectActor;
import com.quarelix.rapid.effects.PooledParticleActors;
import com.quarelix.rapid.helpers.Achievements;
import com.quarelix.rapid.helpers.HelpManager;
import com.quarelix.rapid.helpers.InterfaceManager;
import com.quarelix.rapid.helpers.ScoreManager;
import com.quarelix.rapid.helpers.SoundManager;
import com.quarelix.rapid.levels.Level;
import com.quarelix.rapid.levels.LevelsManager;
import com.quarelix.rapid.pers.AmmoBox;
import com.quarelix.rapid.pers.Bottle;

/**
 * restart and hide both call dispose, and restart then calls show again, so every field below is
 * rebuilt from scratch on each restart.
 */
public class TestGameScreen implements Screen {

    /********************
     * NATIVE FIELDS
     *******************/

    public Stage mStage;


    /********************
     * MY FIELDS
     *******************/

    public GameState currentGameState;

    /**
     * Read from the map screen's LevelsManager in show, and supplies the sky, background and
     * clouds textures and the id used for the saved score key.
     */
    public Level currentLevel;

    CharactersBase mCharactersBase;
    ScoreManager mScoreManager;
    InterfaceManager mInterfaceManager;
    Achievements mAchievements;
    SoundManager mSoundManager;

    Group deadCharactersGroup;
    Group charactersGroup;
    Group groupBackground;
    Group groupAmmoBoxes;
    Group groupBottles;
    Group groupEffectsShot;
    Group groupEffects;

    LevelsManager levelsManager;

    ParticleEffect mEffect;
    ParticleEffectActor effect;
    PooledParticleActors effectPool;
    ParticleEffect shot;
    ParticleEffectActor effectShot;
    PooledParticleActors effectShotPool;
    Sun mSun;
    public Music mMusic;

    private Image skyImage;

    /**
     * Each of these timers accumulates delta seconds and is reset to zero when its threshold is
     * crossed.
     */
    float respawnTime;
    float timeToRemoveCharacter;
    float shotTime;
    float gameTime;
    /**
     * Passed to the finish window to tell a time-out apart from running out of ammo.
     */
    boolean isTimeUp = true;
    boolean isOutOfAmmo = false;

    /**
     * Reset to 30 in show, raised by ammo boxes and lowered by one per shot.
     */
    public int ammo = 30;
    boolean canShot = true;

    int totalPlayerScore;


    /**
     * Only GameProcess advances the timers. TimeOut lasts a single frame, in which results are
     * saved before the state moves to StateFinish.
     */
    public enum GameState {
        GameProcess, Pause, TimeOut, StateFinish
    }


    /********************
     * MAIN GAME LOOP
     *******************/

    @Override
    public void show() {

        Gdx.input.setCatchBackKey(true);

        // The stage shares the game's viewport, so touch coordinates arrive in the same world
        // units as RapidFire.WIDTH/HEIGHT.
        mStage = new Stage(Env.game.getViewport());

        // The cast assumes the game keeps a MapScreen instance, because the level list and current
        // level live in its LevelsManager.
        MapScreen screen = (MapScreen) Env.game.getScreen(MapScreen.class);

        levelsManager = screen.getLevelsManager();

        currentLevel = levelsManager.getCurrentLevel();

        mCharactersBase = new CharactersBase(currentLevel);


        // Groups must exist before createBackground fills groupBackground and before Achievements
        // and ScoreManager receive charactersGroup.
        createGroups();

        createBackground();

        mAchievements = new Achievements(charactersGroup);

        mScoreManager = new ScoreManager(mStage, charactersGroup, skyImage);

        // create Particle effect

        mEffect = new ParticleEffect();
        // The loaded effect serves only as the template for the pool, and every blood effect shown
        // on screen is obtained from effectPool.
        mEffect.load(Gdx.files.internal("particles/blood_particle"), Gdx.files.internal("particles"));

        effect = new ParticleEffectActor(mEffect);
        effectPool = new PooledParticleActors(effect);

        // create Particle effect shot

        shot = new ParticleEffect();
        shot.load(Gdx.files.internal("particles/shot_2"), Gdx.files.internal("particles"));

        effectShot = new ParticleEffectActor(shot);
        effectShotPool = new PooledParticleActors(effectShot);


        mInterfaceManager = new InterfaceManager(mStage, mScoreManager);


        // The multiplexer offers each event to the stage first and stops at the first processor
        // that reports it handled.
        InputMultiplexer multiplexer = new InputMultiplexer();

        multiplexer.addProcessor(mStage);
        multiplexer.addProcessor(mInterfaceManager);

        Gdx.input.setInputProcessor(multiplexer);


        currentGameState = GameState.GameProcess;

        // 30 - seconds
        gameTime = RapidFire.TIME;
        ammo = 30;


        // MathUtils.random(int, int) includes both ends, so each of the two tracks has an even
        // chance.
        int randm = MathUtils.random(0, 1);

        if (randm == 0) {

            mMusic = Assets.assetManager.get("sounds/music_1.ogg", Music.class);

        } else {

            mMusic = Assets.assetManager.get(Assets.MusicGame_2, Music.class);

        }

        mSoundManager = Env.game.getSoundManager();
        mSoundManager.playSound(mMusic);

        mMusic.setLooping(true);

        //add 'stageListener'
        mStage.addListener(new StageListener());

        //////////////////////////////////////
        //       First Run Help Screen      //
        //////////////////////////////////////

        if (Env.game.getPrefs().getBoolean("IsFirstRun", true)) {

            HelpManager mHelpManager = new HelpManager(this);
            mStage.addActor(mHelpManager);
            currentGameState = GameState.Pause;

            Env.game.getPrefs().putBoolean("IsFirstRun", false);
            Env.game.getPrefs().flush();
        }


        // Load Ad
        Env.game.getAdMobHelper().loadAd();


        //Set Background Color

        Gdx.gl.glClearColor(0, 0, 0, 1);


    }

    @Override
    public void render(float delta) {

        // Clears to the black colour set at the end of show, then advances the logic before
        // drawing.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        update(delta);

        mStage.draw();
    }

    void update(float delta) {

        // Stage Act
        mStage.act(delta);


        // Game Manager
        if (currentGameState == GameState.GameProcess) {

            gameTime -= delta;
            shotTime += delta;
            // A shot sets canShot false and zeroes shotTime, so the next shot is allowed once more
            // than 0.5 s has passed.
            if (shotTime > 0.5f) {
                canShot = true;
            }

            manageCharacters(delta);

            // Restarts the music after a pause, because any state other than GameProcess pauses it
            // below.
            if (!mMusic.isPlaying()) {
                mMusic.setLooping(true);
                Env.game.getSoundManager().playSound(mMusic);
            }


            // gameTime can also be refilled by a bottle tap, which postpones this check.
            if (gameTime <= 0) {
                mInterfaceManager.createFinishWindow(isTimeUp);
                currentGameState = GameState.TimeOut;
            }

            if (ammo == 0) {
                mInterfaceManager.createFinishWindow(isOutOfAmmo);
                currentGameState = GameState.TimeOut;
            }

        }

        if (currentGameState != GameState.GameProcess) {
            if (mMusic.isPlaying()) {
                mMusic.pause();
            }
        }

        // prefs.getInteger returns 0 for a missing key. If the stored score is 120, a score of 150
        // replaces it and a score of 100 leaves it.
        if (currentGameState == GameState.TimeOut) {

            int levelId = currentLevel.getId();

            Preferences prefs = Env.game.getPrefs();
            int currentScore = prefs.getInteger("level_" + levelId);

            if (mScoreManager.getScores() > currentScore) {
                prefs.putInteger("level_" + levelId, mScoreManager.getScores());
                prefs.flush();
            }

            // SUBMIT TOTAL SCORES TO GOOGLE PLAY SERVICES
            if (Env.game.getActionResolver().getSignedInGPGS()) {
                countingScores();
            }

            mAchievements.checkForAchievements(totalPlayerScore);

            // Moving to StateFinish ensures the saving, submission and achievement check run only
            // once per round.
            currentGameState = GameState.StateFinish;

            mMusic.stop();
        }

        // Manage  Interface

        mInterfaceManager.update(delta);

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void hide() {
        // Hiding frees everything, so returning to this screen relies on show rebuilding it.
        dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {


        // The groups are cleared before the stage is disposed, and the two template effects are
        // disposed last.
        mScoreManager.dispose();
        mInterfaceManager.dispose();

        charactersGroup.clear();
        deadCharactersGroup.clear();

        groupBackground.clear();

        groupAmmoBoxes.clear();
        groupBottles.clear();

        groupEffectsShot.clear();
        groupEffects.clear();

        mStage.dispose();

        mEffect.dispose();
        shot.dispose();

        System.gc();

    }

    /********************
     * MY METHODS
     *******************/


    void manageCharacters(float delta) {

        // At about 60 fps, 0.8 s is roughly 50 frames between spawns, and no spawn is added while
        // 16 live characters are already present.
        respawnTime += delta;
        timeToRemoveCharacter += delta;

        if (respawnTime > 0.8f) {
            respawnTime = 0;

            if (charactersGroup.getChildren().size < 16) {
                charactersGroup.addActor(mCharactersBase.getRandomCharacter());
            }

        }

        // Dead characters move to deadCharactersGroup, which is drawn below the live characters
        // and is not hit-tested by taps.
        for (int i = 0; i < charactersGroup.getChildren().size; i++) {

            CharacterActor character = (CharacterActor) charactersGroup.getChildren().get(i);

            if (character.currentState == CharacterActor.CharacterState.DIE) {

                deadCharactersGroup.addActor(character);
                charactersGroup.removeActor(character);

            }

        }

        // Once more than 16 bodies are present, the oldest one fades out over 1.2 s and is then
        // removed. The 1.3 s gap lets each fade finish before the next oldest body is picked.
        if (deadCharactersGroup.getChildren().size > 16 && timeToRemoveCharacter > 1.3f) {

            deadCharactersGroup.getChildren().get(0).addAction(Actions.sequence(Actions.alpha(0, 1.2f), Actions.removeActor(deadCharactersGroup.getChildren().get(0))));
            timeToRemoveCharacter = 0;
        }

        // Particles are reclaimed only from this method, which runs only during GameProcess.
        removeEndedParticles();
        removeEndedParticlesForShot();

    }

    void createGroups() {

        deadCharactersGroup = new Group();
        charactersGroup = new Group();
        groupBackground = new Group();
        groupAmmoBoxes = new Group();
        groupBottles = new Group();
        groupEffectsShot = new Group();
        groupEffects = new Group();


        // Stage children draw in insertion order, so this order stacks background, bodies, ammo
        // boxes, bottles, live characters, shot effects and blood effects from bottom to top.
        mStage.addActor(groupBackground);

        mStage.addActor(deadCharactersGroup);
        mStage.addActor(groupAmmoBoxes);
        mStage.addActor(groupBottles);
        mStage.addActor(charactersGroup);
        mStage.addActor(groupEffectsShot);
        mStage.addActor(groupEffects);


    }

    void createBackground() {

        skyImage = new Image(currentLevel.getSky());
        // Aligns the sky's top edge with the screen top, for example y = HEIGHT − skyHeight.
        skyImage.setPosition(0, RapidFire.HEIGHT - skyImage.getHeight());

        Image imageBackground = new Image(currentLevel.getBackground());
        imageBackground.setPosition(0, 0);

        Clouds clouds = new Clouds();
        clouds.setTexture(currentLevel.getClouds());

        mSun = new Sun();

        // The background image is added last, so it is drawn over the sky, sun and clouds.
        groupBackground.addActor(skyImage);
        groupBackground.addActor(mSun);
        groupBackground.addActor(clouds);
        groupBackground.addActor(imageBackground);

    }

    private void removeEndedParticles() {
        for (int i = 0; i < groupEffects.getChildren().size; i++) {
            ParticleEffectActor aParticleEffectActor = (ParticleEffectActor) groupEffects.getChildren().get(i);
            // A negative lifetime marks a finished effect, which goes back to its pool and leaves
            // the group.
            if (aParticleEffectActor.getParticleLifeTime() < 0) {
                effectPool.free(aParticleEffectActor);
                groupEffects.removeActor(aParticleEffectActor);
            }
        }
    }

    private void removeEndedParticlesForShot() {
        for (int i = 0; i < groupEffectsShot.getChildren().size; i++) {
            ParticleEffectActor aParticleEffectActor = (ParticleEffectActor) groupEffectsShot.getChildren().get(i);
            if (aParticleEffectActor.getParticleLifeTime() < 0) {
                effectShotPool.free(aParticleEffectActor);
                groupEffectsShot.removeActor(aParticleEffectActor);
            }
        }
    }

    /**
     * Items added here become tap targets in StageListener, which removes them once they are
     * picked up.
     */
    public void addBottle(Bottle bottle) {
        groupBottles.addActor(bottle);
    }

    public void addAmmoBox(AmmoBox ammoBox) {
        groupAmmoBoxes.addActor(ammoBox);
    }

    private void countingScores() {

        // Sums the stored scores for keys level_0 up to the level count minus one. For example,
        // 100, 0 and 50 give a submitted total of 150. The total is also what checkForAchievements
        // receives.
        totalPlayerScore = 0;

        Preferences prefs = Env.game.getPrefs();

        for (int i = 0; i < levelsManager.getLevels().size; i++) {

            int scoreNumber = prefs.getInteger("level_" + i);
            totalPlayerScore += scoreNumber;

        }
        Env.game.getActionResolver().submitScoreGPGS(totalPlayerScore);

    }

    public void restart() {
        // Rebuilds the whole round, including a new stage and input processor.
        dispose();
        show();
    }

    /********************
     * LISTENERS
     *******************/

    class StageListener extends InputListener {

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

            // Taps are handled in priority order: an ammo box, then a bottle, then a shot. A
            // pickup returns early, so it uses no ammo.
            if (currentGameState == GameState.GameProcess) {

                for (int i = 0; i < groupAmmoBoxes.getChildren().size; i++) {
                    AmmoBox ammoBox = (AmmoBox) groupAmmoBoxes.getChildren().get(i);
                    if (ammoBox.MouseDown(x, y)) {
                        ammo += ammoBox.getAmmoCount();
                        Env.game.getSoundManager().playSound(Env.game.getSoundManager().soundReload);
                        groupAmmoBoxes.removeActor(ammoBox);
                        return false;
                    }
                }


                for (int i = 0; i < groupBottles.getChildren().size; i++) {
                    Bottle bottle = (Bottle) groupBottles.getChildren().get(i);
                    if (bottle.MouseDown(x, y)) {
                        // Refills the round time and resets the sun to −30 with a rate of 60
                        // divided by the full time, for example 2 when the time is 30.
                        gameTime = RapidFire.TIME;
                        mSun.setSunRotation(-30);
                        mSun.degreeRate = 60 / gameTime;
                        Env.game.getSoundManager().playSound(Env.game.getSoundManager().soundGlass);
                        groupBottles.removeActor(bottle);
                        return false;

                    }
                }


                // The pause-button check keeps a tap on the pause button from playing the dry-fire
                // sound.
                if (!canShot || ammo <= 0) {
                    if (!mInterfaceManager.pauseButton.isPressed()) {

                        Env.game.getSoundManager().playSound(Env.game.getSoundManager().soundDryFire);

                        return false;

                    }
                }


                // Shot Effect Started

                if (!mInterfaceManager.pauseButton.isPressed()) {

                    Env.game.getSoundManager().playSound(Env.game.getSoundManager().soundShotgun);

                    ParticleEffectActor newShotEffect = effectShotPool.obtain();
                    newShotEffect.reset();
                    // The −45/−40 offset positions the shot effect relative to the tap point.
                    newShotEffect.setPosition(x - 45, y - 40);
                    newShotEffect.start();
                    groupEffectsShot.addActor(newShotEffect);

                    // Every character under the tap takes damage, so a single shot can hit several
                    // overlapping characters. Only animals spawn a blood effect, placed at their
                    // centre.
                    for (int i = 0; i < charactersGroup.getChildren().size; i++) {
                        CharacterActor character = (CharacterActor) charactersGroup.getChildren().get(i);
                        if (character.mouseDown(x, y)) {
                            character.receiveDamage();
                            if (character.isAnimal) {
                                ParticleEffectActor newEffect = effectPool.obtain();
                                newEffect.reset();
                                newEffect.setPosition(character.getX() + character.getWidth() / 2, character.getY() + character.getHeight() / 2);
                                newEffect.start();
                                groupEffects.addActor(newEffect);
                            }
                        }
                    }


                    // The shot is also passed to the score manager, and the cooldown restarts.
                    mScoreManager.mouseDown(x, y);
                    canShot = false;
                    shotTime = 0;
                    if (ammo > -1) {
                        ammo -= 1;
                    }
                }

                return true;
            }

            return true;
        }

    }


    /******************
     * GETTERS
     *****************/

    public Achievements getAchievements() {
        // Used by other classes that need this round's achievement tracker.
        return mAchievements;
    }
}
