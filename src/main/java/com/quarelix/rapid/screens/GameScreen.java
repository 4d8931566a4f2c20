/*
 * Runs one timed shooting round. show builds a stage of layered groups, pooled characters,
 * particle pools, and the pause and score windows for the current level taken from MapScreen's
 * LevelsManager, and render drives the round each frame. Touches reach StageListener, which picks
 * up ammo boxes or bottles, or fires a shot that hits the characters under the touch. render
 * spawns characters, turns deaths into corpses and points, and ends the round when time or ammo
 * runs out. The state field gates all of it, and hide releases what show created.
 */
package com.quarelix.rapid.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.Clouds;
import com.quarelix.rapid.Database;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.LanguagesManager;
import com.quarelix.rapid.RapidFire;
import com.quarelix.rapid.ScoreItem;
import com.quarelix.rapid.ScoreWindow;
import com.quarelix.rapid.Sun;
import com.quarelix.rapid.effects.FloatingScore;
import com.quarelix.rapid.effects.ParticleEffectActor;
import com.quarelix.rapid.effects.PooledParticleActors;
import com.quarelix.rapid.helpers.MultiKillManager;
import com.quarelix.rapid.levels.Chance;
import com.quarelix.rapid.levels.Level;
import com.quarelix.rapid.levels.LevelsManager;
import com.quarelix.rapid.pers.AmmoBox;
import com.quarelix.rapid.pers.Bottle;
import com.quarelix.rapid.pers.DeadPers;
import com.quarelix.rapid.pers.Pers;
import com.quarelix.rapid.pers.PooledPers;

public class GameScreen implements Screen
{
    /**
     * Round phases read by render and the input handlers: only GameProcess advances timers and
     * accepts shots.
     */
    public enum State
    {
        /**
         * Round running: render ticks timers, spawns characters and scores deaths, and
         * StageListener fires shots.
         */
        GameProcess,
        /**
         * Set by the pause button, the back key, or the first launch; render then only draws the
         * stage and touches fire nothing.
         */
        Pause,
        /**
         * Set by creatingFinishWindow; render handles it for exactly one frame (save, submit,
         * clear characters) and then moves to StateFinish.
         */
        TimeOut,
        /**
         * Terminal phase after TimeOut, so the save-and-clear step cannot repeat.
         */
        StateFinish
    }

    /**
     * Maps a character type to an index into mUnitsSounds, the list of sound groups a hit can play
     * from.
     */
    private int[] mSoundIndexes;
    /**
     * One tally entry per animal type of the current level, filled by creatingScoreWindow and
     * looked up by type in getScoreItem.
     */
    private Array<ScoreItem> scoreItems;
    private ScoreWindow scoreWindow;
    /**
     * Public and written by the input handlers and render; read as the single gate for round
     * logic.
     */
    public State state;

    private LanguagesManager lang;
    private Clouds clouds;
    /**
     * Holds only live Pers actors; render and StageListener cast each child to Pers, so nothing
     * else may be added here.
     */
    private Group groupPersons;
    private Group groupBackground;
    private Group groupUserInterface;
    private Group groupEffects;
    private Group groupEffectsShot;
    private Group groupBottles;
    private Group groupAmmoBoxes;
    private Group groupFloatingScores;
    /**
     * Corpse actors; render caps the count by marking the oldest for removal once there are more
     * than 15.
     */
    private Group groupDead;
    /**
     * Parent of the score window and OK button; it starts above the screen and slides to the
     * centre when the round ends.
     */
    private Group groupScore;
    private Window pauseWindow;
    private Window windowGameOver;
    private StageListener stageListener;
    private Stage stage;
    private Viewport viewport;
    private MapScreen screen;
    private Label labelFPS;
    private Label labelDebug;
    private Label labelScore;
    private Label labelAmmo;
    private Skin skin;
    private Database database;
    private TextButton pauseButton;
    private TextButton okButton;
    private BitmapFont fontScore;
    /**
     * Pause-window button font, kept in a field so removeResources can dispose it.
     */
    private BitmapFont tmpFont;
    private ClickListener resumeListener;
    private ClickListener exitListener;
    private ClickListener okListener;
    private CheckBox.CheckBoxStyle muteStyle;
    private CheckBox muteButton;

    private TextButton.TextButtonStyle okStyle;

    private PooledPers pooledPers;
    private MultiKillManager killManager;

    /**
     * Score factor used by getHitPoints. It grows by one for each animal hit and drops back to 1
     * when a non-animal is hit.
     */
    private int multiplier;
    /**
     * Running score, clamped at zero in render and saved per level when the round ends.
     */
    private int points;

    private Texture textureWindow;

    /**
     * Created with new Texture in creatingPauseWindow rather than taken from the asset manager, so
     * removeResources disposes them itself.
     */
    private Texture MuteOnTex, MuteOffTex;

    private ParticleEffectActor effect;
    private PooledParticleActors effectPool;
    private ParticleEffectActor effectShot;
    private PooledParticleActors effectShotPool;

    private LevelsManager manager;

    /**
     * Shot cooldown: cleared by each shot and set again by render once shotTime passes 0.5 s.
     */
    private boolean canShot;
    /**
     * Seconds left in the round, counting down from RapidFire.TIME; a bottle resets it to the full
     * value.
     */
    private float gameTime;
    /**
     * Sun angle in degrees, swept from -30 to 30 at degreeRate degrees per second and wrapped back
     * to -30.
     */
    private float sunRotation;
    /**
     * Remaining shots. Ammo boxes add to it, each shot takes one, and reaching zero ends the
     * round.
     */
    private int ammo;

    /**
     * Seconds since the last spawn, reset by persInitialization each time it spawns.
     */
    private float stateTime;
    private float shotTime;
    /**
     * Banner for "time's up" or "out of ammo". The pause handlers check whether it is on the
     * stage, to block pausing during the finish animation.
     */
    private Image image;
    private Image imageAmmo;
    private Image imageSky;
    private Texture textureTimesUp;
    private Texture textureOutOfAmmo;
    private Texture textureGameOver;
    private Texture ammoIcon;

    private Sun sun;
    /**
     * Sun sweep speed in degrees per second. It starts at 2 and becomes 60 / RapidFire.TIME after
     * a bottle, so that sweep spans exactly one full round.
     */
    private float degreeRate;

    private float debugTime;

    private Table table;

    /**
     * Level chosen on the map screen; supplies sky, background, clouds, id, and the spawn chances
     * used for the score tally.
     */
    private Level current;

    private Array<Array<Sound>> mUnitsSounds;
    private TextureAtlas atlasHiscorePers;

    @Override
    public void show()
    {
        // Viewport, skin, language strings and database are shared objects owned by the game
        // instance; only the stage is created here.
        viewport = Env.game.getViewport();
        stage = new Stage(viewport);
        skin = Env.game.getSkin();
        lang = Env.game.getLanguagesManager();
        database = Env.game.getDatabase();

        okStyle = skin.get("ok", TextButton.TextButtonStyle.class);

        groupPersons = new Group();
        groupDead = new Group();
        groupBackground = new Group();
        groupFloatingScores = new Group();
        groupEffects = new Group();
        groupEffectsShot = new Group();
        groupBottles = new Group();
        groupAmmoBoxes = new Group();
        groupUserInterface = new Group();
        groupScore = new Group();

        // Adding order fixes draw order: background at the back, then corpses, pickups,
        // characters, floating scores, effects, UI, and the score window in front.
        stage.addActor(groupBackground);
        stage.addActor(groupDead);
        stage.addActor(groupBottles);
        stage.addActor(groupAmmoBoxes);
        stage.addActor(groupPersons);
        stage.addActor(groupFloatingScores);
        stage.addActor(groupEffects);
        stage.addActor(groupEffectsShot);
        stage.addActor(groupUserInterface);
        stage.addActor(groupScore);

        // Created before inputProcessorInitialization, which attaches it to the stage.
        stageListener = new StageListener();

        pooledPers = new PooledPers();

        multiplier = 1;
        points = 0;

        fontScore = new BitmapFont(Gdx.files.internal("fonts/EfirHiero.fnt"), false);
        // Linear filtering keeps the glyphs smooth when labels are scaled.
        fontScore.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        //Blood effect ..
        ParticleEffect mEffect = new ParticleEffect();
        mEffect.load(Gdx.files.internal("particles/blood_particle"), Gdx.files.internal("particles"));
        effect = new ParticleEffectActor(mEffect);
        // The pool clones from this template actor; removeResources disposes the template's
        // ParticleEffect.
        effectPool = new PooledParticleActors(effect);

        //Shot effect ..
        ParticleEffect shot = new ParticleEffect();
        shot.load(Gdx.files.internal("particles/shot_2"), Gdx.files.internal("particles"));
        effectShot = new ParticleEffectActor(shot);
        effectShotPool = new PooledParticleActors(effectShot);

        ammo = 30;
        gameTime = RapidFire.TIME;

        stateTime = 0;
        debugTime = 0;
        shotTime = 0;
        sunRotation = -30;

        // Initial sweep of 2 degrees per second; a bottle pickup replaces it with 60 /
        // RapidFire.TIME.
        degreeRate = 2;

        canShot = true;
        sun = new Sun();
        clouds = new Clouds();

        // This screen depends on MapScreen having set a current level in its LevelsManager before
        // the round starts.
        screen = (MapScreen) Env.game.getScreen(MapScreen.class);
        manager = screen.getLevelsManager();
        current = manager.getCurrentLevel();

        // Order matters. The input step creates resumeListener and exitListener, which
        // creatingPauseWindow attaches; resources supply ammoIcon and textureGameOver to the UI
        // and score window; the background creates imageSky, which creatingKillManager needs.
        inputProcessorInitialization();
        resourceInitialization();
        creatingBackground();
        creatingUserInterface();
        creatingPauseWindow();
        creatingScoreWindow();
        creatingKillManager();

        Env.game.getAdMobHelper().loadAd();

        state = State.GameProcess;

        // On the very first launch the round starts paused. The flag is stored as false and
        // flushed at once, so later rounds start running.
        if (Env.game.getPrefs().getBoolean("IsFirstRun", true))
        {
            state = State.Pause;
            Env.game.getPrefs().putBoolean("IsFirstRun", false);
            Env.game.getPrefs().flush();
        }
    }

    /**
     * Called each GameProcess frame. It spawns one character when fewer than 17 are alive and more
     * than 0.8 s have passed; stateTime is not reset while the cap blocks spawning, so a spawn
     * follows as soon as a slot frees.
     */
    public void persInitialization()
    {
        //Random animal creation...
        if (groupPersons.getChildren().size <= 16)
        {
            if (stateTime > 0.8f)
            {
                stateTime = 0;
                respawn();
            }
        }
    }

    /**
     * Places a pooled character off one side with a waypoint on screen and an exit past the other
     * side. The 480-wide, 660-high area gives y = 660 − random(height, 660); for height 100 this
     * lands in 0..560, so the sprite's top never passes 660.
     */
    public void respawn()
    {
        Pers pers = pooledPers.obtain();
        // 1 enters from the left (start −2w..−w, exit 480..480+w); 2 mirrors it from the right.
        final int randomNumber = MathUtils.random(1, 2);
        if (randomNumber == 1)
        {
            pers.x = MathUtils.random(-pers.width * 2, -pers.width);
            pers.y = 660 - (int) (MathUtils.random(pers.height, 660f));
            pers.next_x = (int) (MathUtils.random(0f, 480f - pers.width));
            pers.next_y = 660 - (int) (MathUtils.random(pers.height, 660f));
            pers.finish_x = (int) (MathUtils.random(480f, pers.width + 480f));
            pers.finish_y = 660 - (int) (MathUtils.random(pers.height, 660f));
        }
        else
        {
            pers.x = (int) (MathUtils.random(480f, pers.width + 480f));
            pers.y = 660 - (int) (MathUtils.random(pers.height, 660f));
            pers.next_x = (int) (MathUtils.random(0f, 480f - pers.width));
            pers.next_y = 660 - (int) (MathUtils.random(pers.height, 660f));
            pers.finish_x = MathUtils.random(-pers.width * 2, -pers.width);
            pers.finish_y = 660 - (int) (MathUtils.random(pers.height, 660f));
        }
        // RUN starts the path; Pers is expected to walk through next_x/next_y toward
        // finish_x/finish_y.
        pers.mAction = Pers.Action.RUN;
        groupPersons.addActor(pers);
    }

    private void inputProcessorInitialization()
    {
        // Back-key toggle of the pause window, matching the pause button's behaviour. It does
        // nothing while the banner image or score window is a direct child of the stage root.
        InputProcessor backProcessor = new InputAdapter()
        {
            public boolean keyDown(int keycode)
            {
                if ((keycode == Input.Keys.BACK))
                {
                    if (!(stage.getActors().contains(scoreWindow, true)))
                    {
                        if (!(stage.getActors().contains(image, true)))
                        {
                            if (!(stage.getActors().contains(pauseWindow, true)))
                            {
                                Env.game.getSoundManager().playSound(Env.game.getSoundManager().soundPush);
                                state = State.Pause;
                                // The window was last placed at y 0 by creatingPauseWindow or
                                // moved below the screen on close; it slides to the centre (240,
                                // 400) in 0.1 s.
                                stage.addActor(pauseWindow);

								pauseWindow.addAction(Actions.moveTo(
									240f - pauseWindow.getWidth() / 2f,
									400f - pauseWindow.getHeight() / 2f,
									0.1f));

                                // Both game tracks are stopped on pause; render restarts
                                // musicGame_1 once the state returns to GameProcess.
                                if (Env.game.getSoundManager().musicGame.isPlaying())
                                {
                                    Env.game.getSoundManager().musicGame.stop();
                                }
                                if (Env.game.getSoundManager().musicGame_1.isPlaying())
                                {
                                    Env.game.getSoundManager().musicGame_1.stop();
                                }
                            }
                            else
                            {
								pauseWindow.addAction(Actions.moveTo(
									240f - pauseWindow.getWidth() / 2f,
									-pauseWindow.getHeight(),
									0.1f));
                                // pop removes the last root actor. This relies on pauseWindow
                                // being the most recently added root child when it is open.
                                stage.getActors().pop();
                                state = State.GameProcess;
                            }
                        }
                    }
                }
                // Returning false leaves the key unconsumed for any later processor.
                return false;
            }
        };

        // The stage gets each event first, so UI buttons and StageListener see touches before the
        // back-key handler.
        InputMultiplexer multiplexer = new InputMultiplexer(stage, backProcessor);

        Gdx.input.setInputProcessor(multiplexer);
        // Without catching BACK, Android would close the activity instead of delivering the key to
        // backProcessor.
        Gdx.input.setCatchBackKey(true);

        stage.addListener(stageListener);
        // Resume path shared with the pause toggle: hide the window, pop it from the root, and
        // return to GameProcess.
        resumeListener = new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                // Picks one of three click sounds at random; clickSounds needs at least indices
                // 0..2.
                Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);

				pauseWindow.addAction(Actions.moveTo(
					240f - pauseWindow.getWidth() / 2f,
					-pauseWindow.getHeight(),
					0.1f));

                stage.getActors().pop();
                state = State.GameProcess;
            }
        };
        exitListener = new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
                // Leaving the screen triggers hide, which calls removeResources.
                Env.game.setScreen(MapScreen.class);
            }
        };
    }

    private void resourceInitialization()
    {
        // These assets are owned by the asset manager, so removeResources only drops the
        // references and does not dispose them.
        ammoIcon = Assets.assetManager.get("ui/ammo_1.png");
        textureTimesUp = Assets.assetManager.get("ui/timesup.png");
        textureOutOfAmmo = Assets.assetManager.get("ui/outofammo.png");
        textureGameOver = Assets.assetManager.get("ui/gameover.png");
        atlasHiscorePers = Assets.assetManager.get("ui/hiscore_pers.pack");

        // Shared database tables, not copies made here.
        mUnitsSounds = database.unitsSounds;
        mSoundIndexes = database.soundIndexes;
    }

    /**
     * Called from hide. It disposes what this screen created itself (stage, both fonts, particle
     * effects, pause and mute textures) and only nulls references to asset-manager textures.
     */
    private void removeResources()
    {
        Gdx.app.log("Rapid Fire", "removeResources");
        //Clear and dispose all resource..
        pooledPers.clear();
        groupPersons.clear();
        groupDead.clear();
        stageListener = null;
        ammoIcon = null;
        textureTimesUp = null;
        textureOutOfAmmo = null;
        textureGameOver = null;
        atlasHiscorePers = null;
        stage.dispose();
        tmpFont.dispose();
        fontScore.dispose();
        effect.getParticleEffect().dispose();
        effectShot.getParticleEffect().dispose();
        MuteOnTex.dispose();
        MuteOffTex.dispose();
        textureWindow.dispose();
    }

    private void creatingBackground()
    {
        // The sky is anchored to the top of the screen: y = HEIGHT − sky height.
        imageSky = new Image(current.getSky());
        imageSky.setPosition(0, RapidFire.HEIGHT - imageSky.getHeight());

        Image imageBackground = new Image(current.getBackground());
        imageBackground.setPosition(0, 0);

        // Adding order puts the sun behind the background image, with clouds in front.
        clouds.setTexture(current.getClouds());

        groupBackground.addActor(imageSky);
        groupBackground.addActor(sun);
        groupBackground.addActor(imageBackground);
        groupBackground.addActor(clouds);
    }

    /**
     * Builds the HUD. The score sits at the top left (10, 750), the ammo icon and count at the
     * bottom right, and the pause button at the bottom left.
     */
    private void creatingUserInterface()
    {
        Label.LabelStyle style = new Label.LabelStyle(fontScore, Color.WHITE);

        labelFPS = new Label("FPS: 0", style);
        labelFPS.setPosition(5, 5);

        // labelFPS and labelDebug are refreshed every frame in render, but only the four actors
        // added below are placed on the stage.
        labelDebug = new Label("Time: " + debugTime, style);
        labelDebug.setPosition(5, 50);

        labelScore = new Label("Score: " + 0, style);
        labelScore.setPosition(10, 750);

        labelAmmo = new Label("" + 0, style);
        labelAmmo.setPosition(410, 5);

        imageAmmo = new Image(ammoIcon);
        imageAmmo.setPosition(350, 5);

        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = fontScore;

        // checked and up share one image, so the button looks the same whether or not it is
        // toggled.
        buttonStyle.checked = new TextureRegionDrawable(new TextureRegion(Assets.getTexture("ui/Stop.png")));
        buttonStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.getTexture("ui/Stop.png")));
        buttonStyle.down = new TextureRegionDrawable(new TextureRegion(Assets.getTexture("ui/StopPressed.png")));

        buttonStyle.fontColor = Color.WHITE;

        pauseButton = new TextButton("", buttonStyle);
        pauseButton.setPosition(5, 5);
        // Shrinks the button to 80 % of the size taken from its Stop.png drawable.
        pauseButton.setWidth(pauseButton.getWidth()*0.8f);
        pauseButton.setHeight(pauseButton.getHeight()*0.8f);

        // Same pause toggle as the back key. The touch also reaches StageListener, which checks
        // pauseButton.isPressed() so that tapping it does not fire a shot.
        pauseButton.addListener(new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
                if (!(stage.getActors().contains(scoreWindow, true)))
                {
                    if (!(stage.getActors().contains(image, true)))
                    {
                        if (!(stage.getActors().contains(pauseWindow, true)))
                        {
                            Env.game.getSoundManager().playSound(Env.game.getSoundManager().soundPush);
                            state = State.Pause;

                            stage.addActor(pauseWindow);
							pauseWindow.addAction(Actions.moveTo(
								240f - pauseWindow.getWidth() / 2f,
								400f - pauseWindow.getHeight() / 2f,
								0.1f));

                            if (Env.game.getSoundManager().musicGame.isPlaying())
                            {
                                Env.game.getSoundManager().musicGame.stop();
                            }
                            if (Env.game.getSoundManager().musicGame_1.isPlaying())
                            {
                                Env.game.getSoundManager().musicGame_1.stop();
                            }
                        }
                        else
                        {
							pauseWindow.addAction(Actions.moveTo(
								240f - pauseWindow.getWidth() / 2f,
								-pauseWindow.getHeight(),
								0.1f));

                            // Logs the off-screen y used for the close animation.
                            Gdx.app.log("Rapid Fire", "" + -pauseWindow.getHeight());
                            stage.getActors().pop();
                            state = State.GameProcess;
                        }
                    }
                }
            }
        });

        groupUserInterface.addActor(pauseButton);
        groupUserInterface.addActor(labelScore);
        groupUserInterface.addActor(labelAmmo);
        groupUserInterface.addActor(imageAmmo);
    }

    /**
     * Ends the round. true shows the "time's up" banner, false the "out of ammo" banner. Setting
     * TimeOut makes the next render save the score and clear characters, while the HUD is hidden.
     */
    private void creatingFinishWindow(boolean _type)
    {
        state = State.TimeOut;

        if (_type)
        {
            image = new Image(textureTimesUp);
        }
        else
        {
            image = new Image(textureOutOfAmmo);
        }
        imageAmmo.setVisible(false);
        pauseButton.setVisible(false);
        labelAmmo.setVisible(false);
        labelScore.setVisible(false);

        // Positions use textureTimesUp's size for either banner, so the two images are laid out as
        // if they share its dimensions.
        image.setPosition(240 - textureTimesUp.getWidth() / 2, RapidFire.HEIGHT);
		stage.addActor(image);
		// Banner slides from above the top to the centre in 0.2 s, holds 0.7 s, slides back up in
		// 0.2 s, then the runnable shows the ad and brings in the score window.
		image.addAction(Actions.sequence(
			Actions.moveTo(240 - textureTimesUp.getWidth() / 2, 400 - textureTimesUp.getHeight() / 2, 0.2f),
			Actions.delay(0.7f),
			Actions.moveTo(240 - textureTimesUp.getWidth() / 2, RapidFire.HEIGHT, 0.2f),
			Actions.run(new Runnable()
			{
				@Override
				public void run()
				{
					Env.game.getAdMobHelper().showAd();

					// Points are set here rather than at creation, because creatingScoreWindow
					// runs when points is still 0.
					scoreWindow.setPoints(points);
					groupScore.addActor(scoreWindow);
					groupScore.addActor(okButton);
					// groupScore starts above the screen (y = HEIGHT) and slides to centre the
					// game-over background at (240, 400).
					groupScore.addAction(Actions.sequence(Actions.moveTo(240 - textureGameOver.getWidth() / 2, 400 - textureGameOver.getHeight() / 2, 0.2f)));
				}
			})
		));
    }

    /**
     * Linear search for the tally of one animal type; it returns the first match, or null when the
     * level has no entry for that type.
     */
    private ScoreItem getScoreItem(int _type)
    {
        ScoreItem item = null;
        for (ScoreItem iterator : scoreItems)
        {
            if (iterator.getType() == _type)
            {
                item = iterator;
                break;
            }
        }
        return item;
    }

    /**
     * Builds one ScoreItem per animal chance of the level (type ≤ LAST_ANIMAL_INDEX). Each item's
     * icon is the atlas region whose index equals its type, so the atlas order must follow type
     * numbers.
     */
    private void creatingScoreWindow()
    {
        scoreItems = new Array<ScoreItem>();
        TextureAtlas atlas = Assets.assetManager.get("ui/hiscore_pers.pack");
        Array<Chance> chances = current.getChances();
        for (int i = 0; i < chances.size; i++)
        {
            final int type = chances.get(i).getType();

            // Human types are left out, so only animals are tallied on the game-over card.
            if (type <= RapidFire.LAST_ANIMAL_INDEX)
            {
                ScoreItem item = new ScoreItem();
                item.setType(type);
                item.setRegion(atlas.getRegions().get(type));
                scoreItems.add(item);
            }
        }

        okListener = new ClickListener()
        {
            public void clicked(InputEvent event, float x, float y)
            {
                Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
                Env.game.setScreen(MapScreen.class);
            }
        };

        scoreWindow = new ScoreWindow();
        Gdx.app.log("Rapid Fire", "setpoints" + points);
        scoreWindow.setScoreItems(scoreItems);
        scoreWindow.setBackground(textureGameOver);
        scoreWindow.setFont(fontScore);
        // The window takes the game-over texture's size; groupScore is parked above the screen
        // until creatingFinishWindow slides it in.
        scoreWindow.setSize(textureGameOver.getWidth(), textureGameOver.getHeight());
        groupScore.setPosition(240 - textureGameOver.getWidth() / 2, RapidFire.HEIGHT);

        okButton = new TextButton("", okStyle);
        // Offset is relative to groupScore, so the OK button moves with the score window.
        okButton.setPosition(120, 0);
        okButton.addListener(okListener);
    }

    private void creatingKillManager()
    {
        // The kill manager is given the sky image and added after all the groups, so it draws
        // above them.
        killManager = new MultiKillManager(imageSky);
        stage.addActor(killManager);
    }

    private void creatingPauseWindow()
    {
        // Texture made directly here, not through Assets, so removeResources disposes it.
        textureWindow = new Texture("ui/pausewindow.png");
        textureWindow.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        Window.WindowStyle windowStyle = new Window.WindowStyle(skin.getFont("black"), Color.WHITE, new TextureRegionDrawable(new TextureRegion(textureWindow)));
        pauseWindow = new Window("", windowStyle);

        // Local skin used only to turn the two button textures into drawables for the pause
        // buttons.
        Skin tbskin = new Skin();
        tbskin.add("bt", Assets.getTexture("ui/Button.png"), Texture.class);
        tbskin.add("btpressed", Assets.getTexture("ui/ButtonPressed.png"), Texture.class);

        TextButton resumeButton;
        TextButton exitButton;
        tmpFont = new BitmapFont(Gdx.files.internal("fonts/BipsBlueOutline.fnt"));

        tmpFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Shrinks the button text to 85 % of the font's size.
        tmpFont.setScale(0.85f);
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(tbskin.getDrawable("bt"), tbskin.getDrawable("btpressed"), tbskin.getDrawable("bt"), tmpFont);

        resumeButton = new TextButton(lang.getString("Resume"), textButtonStyle);
        // resumeListener and exitListener must already exist, which is why show runs
        // inputProcessorInitialization first.
        resumeButton.addListener(resumeListener);
        exitButton = new TextButton(lang.getString("Exit"), textButtonStyle);
        exitButton.addListener(exitListener);

        MuteOnTex = new Texture("ui/MuteOn.png");
        MuteOffTex = new Texture("ui/MuteOff.png");

        MuteOnTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        MuteOffTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Unchecked shows MuteOff and checked shows MuteOn; checked means sound enabled, matching
        // isVolumeEnabled below.
        muteStyle = new CheckBox.CheckBoxStyle(new TextureRegionDrawable(new TextureRegion(MuteOffTex)),
                new TextureRegionDrawable(new TextureRegion(MuteOnTex)),
                fontScore, Color.BLACK);
        muteButton = new CheckBox("", muteStyle);
        muteButton.setChecked(Env.game.getSoundManager().isVolumeEnabled);

        // Sets master volume to 1 when checked and 0 when unchecked. The click sound plays before
        // the new volume is applied.
        ChangeListener muteListener = new ChangeListener()
        {
            @Override
            public void changed(ChangeEvent event, Actor actor)
            {
                Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
                boolean enabled = muteButton.isChecked();
                if (enabled)
                {
                    Env.game.getSoundManager().setVolume(1.0f);
                }
                else
                {
                    Env.game.getSoundManager().setVolume(0.0f);
                }
            }
        };

        muteButton.addListener(muteListener);

        pauseWindow.add(resumeButton).center().space(15).row();
        pauseWindow.add(muteButton).center().space(15).row();
        pauseWindow.add(exitButton).center().space(15).row();
        pauseWindow.padTop(32);
        pauseWindow.setSize(textureWindow.getWidth(), textureWindow.getHeight());
        // Parked at the bottom; opening the window animates it to the centre.
        pauseWindow.setPosition(240 - textureWindow.getWidth() / 2, 0);
        pauseWindow.setMovable(false);
    }

    /**
     * Entry points for other code to place bottles and ammo boxes; StageListener casts every child
     * of these groups to Bottle or AmmoBox.
     */
    public void addBottle(Bottle _bottle)
    {
        groupBottles.addActor(_bottle);
    }

    public void addBox(AmmoBox _ammoBox)
    {
        groupAmmoBoxes.addActor(_ammoBox);
    }

    /**
     * Stage-level touch handler for gameplay, ignored outside GameProcess. One touch either
     * collects one ammo box, or collects one bottle, or fires one shot; pickups are checked first
     * and return early, so they cost no ammo.
     */
    class StageListener extends InputListener
    {
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
        {
            if (state == State.GameProcess)
            {
                //Check AmmoBoxes..
                for (int i = 0; i < groupAmmoBoxes.getChildren().size; i++)
                {
                    AmmoBox ammoBox = (AmmoBox) groupAmmoBoxes.getChildren().get(i);
                    if (ammoBox.MouseDown(x, y))
                    {
                        // Adds the box's ammo and removes it, ending this touch without firing.
                        ammo += ammoBox.getAmmoCount();
                        Env.game.getSoundManager().playSound(Env.game.getSoundManager().soundReload);
                        groupAmmoBoxes.removeActor(ammoBox);

                        return false;
                    }
                }
                //Check Bottles..
                for (int i = 0; i < groupBottles.getChildren().size; i++)
                {
                    Bottle bottle = (Bottle) groupBottles.getChildren().get(i);
                    if (bottle.MouseDown(x, y))
                    {
                        // A bottle restores the full round time and restarts the sun sweep from
                        // −30 at 60 / TIME degrees per second, so the sun reaches 30 exactly as
                        // time runs out.
                        gameTime = RapidFire.TIME;
                        sunRotation = -30;
                        degreeRate = 60 / gameTime;

                        Env.game.getSoundManager().playSound(Env.game.getSoundManager().soundGlass);
                        groupBottles.removeActor(bottle);

                        return false;
                    }
                }
                //Check persons ...
                if ((canShot && ammo > 0) || (pauseButton.isPressed()))
                {
                    if (pauseButton.isPressed())
                    {
                        return false;
                    }
                    Env.game.getSoundManager().playSound(Env.game.getSoundManager().soundShotgun);

                    ParticleEffectActor newShotEffect = effectShotPool.obtain();
                    newShotEffect.reset();
                    // Offsets (−45, −40) shift the shot effect's origin so it appears around the
                    // touch point.
                    newShotEffect.setPosition(x - 45, y - 40);
                    newShotEffect.start();
                    groupEffectsShot.addActor(newShotEffect);

                    // The kill manager gets every touch together with the live characters; render
                    // reads its static mEncounter to scale points.
                    killManager.mouseDown(x, y, groupPersons);

                    // Every character under the touch is processed, so one shot can hit several.
                    for (int i = 0; i < groupPersons.getChildren().size; i++)
                    {
                        Pers aPers = (Pers) groupPersons.getChildren().get(i);
                        if (aPers.MouseDown(x, y))
                        {
                            if (aPers.type <= RapidFire.LAST_ANIMAL_INDEX)
                            {
                                // Each animal hit raises the multiplier used later for points: a
                                // second consecutive animal hit makes it 3, so a deer then scores
                                // 3 × 140 = 420.
                                multiplier++;
                                ParticleEffectActor newEffect = effectPool.obtain();
                                newEffect.reset();
                                newEffect.setPosition(aPers.x + aPers.width / 2, aPers.y + aPers.height / 2);
                                newEffect.start();
                                groupEffects.addActor(newEffect);

                                //If killed..
                                if (aPers.hitMe())
                                {
                                    //Increase score card ..
                                    ScoreItem item = getScoreItem(aPers.type);
                                    item.increaseScore();
                                }
                            }
                            else
                            {
                                // Hitting a non-animal resets the combo and makes it flee at
                                // FAST_SPEED; render then sends it on RUNAWAY.
                                multiplier = 1;
                                aPers.mAction = Pers.Action.DIE;
                                aPers.speed = RapidFire.FAST_SPEED;
                            }

                            // Sound group by type, then a random sound within that group; each
                            // group must be non-empty.
                            final int soundIndex = mSoundIndexes[aPers.type];
                            final int randomNumber = MathUtils.random(0, mUnitsSounds.get(soundIndex).size - 1);

                            Env.game.getSoundManager().playSound(mUnitsSounds.get(soundIndex).get(randomNumber));
                        }
                    }
                    // Starts the 0.5 s cooldown that render ends by setting canShot again.
                    canShot = false;
                    shotTime = 0;

                    if (ammo > 0)
                    {
                        ammo -= 1;
                    }
                }
                else
                {
                    Env.game.getSoundManager().playSound(Env.game.getSoundManager().soundDryFire);
                }
            }

            // Returning false means this listener does not take the touch, so it gets no touchUp
            // or drag for it.
            return false;
        }
    }

    @Override
    public void render(float delta)
    {
        // Counts animals that died so far in this frame; each later death's points are scaled by
        // this running count.
        int animalsDead = 0;

        // Clears to black before the stage draws.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        debugTime += delta;

        if (state == State.GameProcess)
        {
            stateTime += delta;
            gameTime -= delta;
            shotTime += delta;

            //Sun move..
            sunRotation += degreeRate * delta;
            if (sunRotation > 30)
            {
                sunRotation = -30;
            }
            sun.setSunRotation(sunRotation);

            if (shotTime > 0.5f)
            {
                canShot = true;
            }

            //Check playing time...
            if (gameTime < 0)
            {
                creatingFinishWindow(true);
            }
            // If no ammo..
            if (ammo <= 0)
            {
                creatingFinishWindow(false);
            }

            // Keeps the game track looping while play runs; pausing stops it and this restarts it
            // on resume.
            if (!Env.game.getSoundManager().musicGame_1.isPlaying())
            {
                Env.game.getSoundManager().musicGame_1.setLooping(true);
                Env.game.getSoundManager().playSound(Env.game.getSoundManager().musicGame_1);
            }

            //All logic..
            persInitialization();

            for (int i = 0; i < groupPersons.getChildren().size; i++)
            {
                Pers aPers = (Pers) groupPersons.getChildren().get(i);

                //If person died ....
                if (aPers.mAction == Pers.Action.DIE)
                {
                    //Drop body....
                    if (aPers.type <= RapidFire.LAST_ANIMAL_INDEX)
                    {
                        aPers.mAction = Pers.Action.LIE;
                    }
                    else
                    {
                        // This type leaves a deer corpse facing the same way and then flees on
                        // foot.
                        if (aPers.type == Database.DEERMAN)
                        {
                            boolean left = false;
                            if (aPers.mPosition == Pers.Position.DOWN_LEFT || aPers.mPosition == Pers.Position.UP_LEFT)
                            {
                                left = true;
                            }
                            TextureAtlas.AtlasRegion region = getDeadTexture(Database.DEER, left);
                            DeadPers aDeadPers = new DeadPers(region);
                            aDeadPers.setPosition(aPers.x, aPers.y);
                            groupDead.addActor(aDeadPers);
                            aPers.mAction = Pers.Action.RUNAWAY;
                        }
                        else
                        {
                            aPers.mAction = Pers.Action.RUNAWAY;
                        }
                    }
                    if (aPers.type <= RapidFire.LAST_ANIMAL_INDEX)
                    {
                        animalsDead++;
                    }
                    // Points = animalsDead × hitPoints, scaled ×3 on DOUBLEKILL and ×6 on
                    // MULTIKILL. Example: two deer die in one frame with multiplier 1 and no
                    // encounter; the first scores 1 × 140 and the second 2 × 140 = 280.
                    int hitPoints = getHitPoints(aPers.type);
                    int tmpPoints = 0;

                    if (MultiKillManager.mEncounter == MultiKillManager.Encounter.DOUBLEKILL)
                    {
                        tmpPoints = (animalsDead * hitPoints) * 3;
                        points += tmpPoints;
                    }
                    else if (MultiKillManager.mEncounter == MultiKillManager.Encounter.MULTIKILL)
                    {
                        tmpPoints = (animalsDead * hitPoints) * 6;
                        points += tmpPoints;
                    }
                    else
                    {
                        tmpPoints = (animalsDead * hitPoints);
                        points += tmpPoints;
                    }

                    // Keeps the score from going below zero.
                    if (points < 0)
                    {
                        points = 0;
                    }

                    // Only animals show a floating score, placed at the centre of the sprite and
                    // half its height below it.
                    if (aPers.type <= RapidFire.LAST_ANIMAL_INDEX)
                    {
                        FloatingScore aFloatingScore = new FloatingScore();
                        aFloatingScore.setFont(fontScore);
                        aFloatingScore.setScore(tmpPoints);
                        aFloatingScore.setScorePosition(aPers.x + aPers.width / 2, aPers.y - aPers.height / 2);
                        groupFloatingScores.addActor(aFloatingScore);
                    }
                }
                //If person ran off ...
                if (aPers.mAction == Pers.Action.GOAWAY)
                {
                    pooledPers.free(aPers);
                    groupPersons.removeActor(aPers);
                }
                //If person slept or died ...
                else if (aPers.mAction == Pers.Action.LIE)
                {
                    boolean left = false;
                    if (aPers.mPosition == Pers.Position.DOWN_LEFT || aPers.mPosition == Pers.Position.UP_LEFT)
                    {
                        left = true;
                    }
                    TextureAtlas.AtlasRegion region = getDeadTexture(aPers.type, left);
                    DeadPers aDeadPers = new DeadPers(region);
                    aDeadPers.setPosition(aPers.x, aPers.y);
                    groupDead.addActor(aDeadPers);
                    pooledPers.free(aPers);
                    groupPersons.removeActor(aPers);
                }
                // Checked each iteration; while more than 15 corpses remain, the oldest (first
                // child) is marked for removal.
                if (groupDead.getChildren().size > 15)
                {

                    DeadPers aDeadPers = (DeadPers) groupDead.getChildren().first();
                    aDeadPers.setRemoving();
                }
            }
        }
        else if (state == State.TimeOut)
        {
            // Runs once: save the level's best score, submit totals, stop music, and release
            // characters.
            final int levelId = current.getId();

            Preferences prefs = Env.game.getPrefs();
            // Stored under level_<id>; a missing key reads as 0, so any positive first score is
            // saved.
            final int currentScore = prefs.getInteger("level_" + levelId);

            if (points > currentScore)
            {
                prefs.putInteger("level_" + levelId, points);
                prefs.flush();
            }

            // The total across levels is only submitted when signed in to Google Play Games.
            if (Env.game.getActionResolver().getSignedInGPGS())
            {
                countingScores();
            }

            if (Env.game.getSoundManager().musicGame.isPlaying())
            {
                Env.game.getSoundManager().musicGame.stop();
            }
            if (Env.game.getSoundManager().musicGame_1.isPlaying())
            {
                Env.game.getSoundManager().musicGame_1.stop();
            }

            // Returns each remaining character to the pool before the group is cleared.
            for (int i = 0; i < groupPersons.getChildren().size; i++)
            {
                Pers aPers = (Pers) groupPersons.getChildren().get(i);
                pooledPers.free(aPers);
            }
            groupPersons.clear();
            state = State.StateFinish;
        }
        // Actions and drawing run in every state, so the pause window and finish animations move
        // while gameplay is frozen.
        stage.act(delta);
        stage.draw();
        // Finished effects are removed after drawing, so each is drawn in its last frame before it
        // returns to its pool.
        removeEndedFloatingScores();
        removeEndedParticles();
        removeEndedParticlesForShot();

        labelFPS.setText("FPS: " + Gdx.graphics.getFramesPerSecond());
        labelDebug.setText("Time: " + debugTime);
        labelScore.setText("Score: " + points);
        labelAmmo.setText("" + ammo);
    }

    @Override
    public void resize(int width, int height)
    {

    }

    @Override
    public void hide()
    {
        removeResources();
    }

    @Override
    public void pause()
    {

    }

    @Override
    public void resume()
    {

    }

    @Override
    public void dispose()
    {

    }

    /**
     * Sums the stored best scores of levels 0 to 8 and submits the total to the Play Games
     * leaderboard. Levels with no saved score add 0.
     */
    private void countingScores()
    {
        int summ = 0;
        for (int i = 0; i < 9; i++)
        {
            Preferences prefs = Env.game.getPrefs();
            final int scoreNumber = prefs.getInteger("level_" + i);
            summ += scoreNumber;
        }
        Env.game.getActionResolver().submitScoreGPGS(summ);
    }

    /**
     * Returns blood effects whose lifetime has run out (below 0) to their pool and removes them
     * from the group.
     */
    private void removeEndedParticles()
    {
        for (int i = 0; i < groupEffects.getChildren().size; i++)
        {
            ParticleEffectActor aParticleEffectActor = (ParticleEffectActor) groupEffects.getChildren().get(i);
            if (aParticleEffectActor.getParticleLifeTime() < 0)
            {
                effectPool.free(aParticleEffectActor);
                groupEffects.removeActor(aParticleEffectActor);
            }
        }
    }

    /**
     * Same cleanup as removeEndedParticles, for shot flashes and their own pool.
     */
    private void removeEndedParticlesForShot()
    {
        for (int i = 0; i < groupEffectsShot.getChildren().size; i++)
        {
            ParticleEffectActor aParticleEffectActor = (ParticleEffectActor) groupEffectsShot.getChildren().get(i);
            if (aParticleEffectActor.getParticleLifeTime() < 0)
            {
                effectShotPool.free(aParticleEffectActor);
                groupEffectsShot.removeActor(aParticleEffectActor);
            }
        }
    }

    /**
     * Floating scores are not pooled; finished ones are only removed from the group.
     */
    private void removeEndedFloatingScores()
    {
        for (int i = 0; i < groupFloatingScores.getChildren().size; i++)
        {
            FloatingScore aFloatingScore = (FloatingScore) groupFloatingScores.getChildren().get(i);
            if (aFloatingScore.isFinished())
            {
                groupFloatingScores.removeActor(aFloatingScore);
            }
        }
    }

    /**
     * Base points per animal type times the current multiplier, e.g. a bear at multiplier 2 gives
     * 600. Human types return 0, and unknown types log a message and also return 0.
     */
    private int getHitPoints(int _type)
    {
        int returnValue = 0;
        if (_type == Database.DEER)
        {
            returnValue = multiplier * 140;
        }
        else if (_type == Database.BEAR)
        {
            returnValue = multiplier * 300;
        }
        else if (_type == Database.SABLE)
        {
            returnValue = multiplier * 400;
        }
        else if (_type == Database.WOLF)
        {
            returnValue = multiplier * 180;
        }
        else if (_type == Database.CASULA)
        {
            returnValue = multiplier * 130;
        }
        else if (_type == Database.RABBIT)
        {
            returnValue = multiplier * 100;
        }
        else if (_type == Database.RAM)
        {
            returnValue = multiplier * 150;
        }
        else if (_type == Database.DEREBAS)
        {
        }
        else if (_type == Database.HUNTER)
        {
        }
        else if (_type == Database.CHUKCHA)
        {
        }
        else if (_type == Database.MAN)
        {
        }
        else if (_type == Database.DEERMAN)
        {
        }
        else
        {
            Gdx.app.log("Rapid Fire", "getHitPoints() fail");
        }
        return returnValue;
    }

    /**
     * Corpse image for a type, taken from the second atlas of that type's movement atlases: region
     * 0 faces left and region 1 faces right.
     */
    private TextureAtlas.AtlasRegion getDeadTexture(int _type, boolean _left)
    {
        TextureAtlas.AtlasRegion region;
        if (_left)
        {
            //If left ..
            region = database.movementAtlases.get(_type).get(1).getRegions().get(0);
        }
        else
        {
            //If right
            region = database.movementAtlases.get(_type).get(1).getRegions().get(1);
        }
        return region;
    }
}
