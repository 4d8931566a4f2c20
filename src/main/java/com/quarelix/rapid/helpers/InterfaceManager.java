/*
 * Runs the in-game interface: a score label, an ammo counter and a pause button in one group, a
 * pause window with resume, mute and exit, and an end-of-round score window in a second group
 * drawn above the first. The constructor must build the interface, the pause window and then the
 * score window before adding both groups to the stage and handing the score items to ScoreManager.
 * update refreshes the two labels from ScoreManager and the game screen each frame.
 * createFinishWindow hides the interface and either shows the one-time FinishWindow or calls
 * moveFinishImage, whose animation ends by sliding the score group into view. As an InputProcessor
 * it acts only on the BACK key, which toggles the pause window like the pause button does.
 */
package com.quarelix.rapid.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.Characters.CharactersBase;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.LanguagesManager;
import com.quarelix.rapid.RapidFire;
import com.quarelix.rapid.ScoreItem;
import com.quarelix.rapid.ScoreWindow;
import com.quarelix.rapid.effects.FinishWindow;
import com.quarelix.rapid.levels.Chance;
import com.quarelix.rapid.levels.Level;
import com.quarelix.rapid.screens.MapScreen;
import com.quarelix.rapid.screens.TestGameScreen;

public class InterfaceManager implements InputProcessor {

    Label scoreLabel;
    Label ammoLabel;
    public TextButton pauseButton;
    Image ammoImage;
    Group groupUserInterface;
    Group groupScore;
    Window pauseWindow;
    ScoreManager scoreManager;
    Window.WindowStyle pauseWindowStyle;
    BitmapFont tmpFont;
    boolean isBackKeyPressed = false;
    /**
     * Set during field initialisation, before the constructor body runs, so Env.game must already
     * exist when this class is constructed; the same holds for lang.
     */
    BitmapFont scoreFont = Env.game.getScoreFont();
    private LanguagesManager lang = Env.game.getLanguagesManager();
    Stage mStage;
    Array<ScoreItem> scoreItems;
    ScoreWindow scoreWindow;
    Image finishImage;
    Skin skin;
    TextButton okButton;
    ImageButton restartButton;
    TestGameScreen gameScreen;
    Preferences prefs;
    /**
     * Read once from preferences in the constructor; createFinishWindow writes the stored flag but
     * does not update this field.
     */
    boolean isGameFinishedOnce;
    /**
     * Stays null unless the constructor saw level id 14 with the flag unset; createFinishWindow
     * only touches it under that same condition.
     */
    FinishWindow finishWindow;
    Texture textureGameOver;

    public InterfaceManager(Stage stage, ScoreManager scoreManager) {
        mStage = stage;
        groupScore = new Group();
        groupUserInterface = new Group();
        this.scoreManager = scoreManager;
        skin = Env.game.getSkin();
        // The cast assumes the game has a TestGameScreen instance registered; its currentLevel and
        // ammo are read throughout this class.
        gameScreen = (TestGameScreen) Env.game.getScreen(TestGameScreen.class);
        createUserInterface();
        createPauseWindow();
        createScoreWindow();
        // groupScore is added after groupUserInterface, so the score window is drawn on top of the
        // interface.
        mStage.addActor(groupUserInterface);
        mStage.addActor(groupScore);
        prefs = Env.game.getPrefs();
        isGameFinishedOnce = prefs.getBoolean("isGameFinishedOnce", false);
        if (gameScreen.currentLevel.getId() == 14 && !isGameFinishedOnce)
            finishWindow = new FinishWindow(this);
        // scoreItems is filled by createScoreWindow, so this call must come after it.
        this.scoreManager.setScoreItems(getScoreItems());
    }

    public void update(float delta) {
        scoreLabel.setText("Score: " + scoreManager.totalScore);
        ammoLabel.setText("" + gameScreen.ammo);
    }

    /**
     * Builds the pause window but does not add it to the stage; addPauseMenu adds it and slides it
     * to the centre.
     */
    void createPauseWindow() {
        Texture pauseWindowBackgroundTexture = Assets.getTexture("ui/pausewindow.png");
        pauseWindowStyle = new Window.WindowStyle(Env.game.getFontMain(), Color.WHITE, new TextureRegionDrawable(new TextureRegion(pauseWindowBackgroundTexture)));
        pauseWindow = new Window("", pauseWindowStyle);
        Skin tbskin = new Skin();
        tbskin.add("bt", Assets.getTexture("ui/Button.png"), Texture.class);
        tbskin.add("btpressed", Assets.getTexture("ui/ButtonPressed.png"), Texture.class);
        // This font is created here rather than taken from Assets, which is why dispose releases
        // it.
        tmpFont = new BitmapFont(Gdx.files.internal("fonts/BipsBlueOutline.fnt"));
        tmpFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        tmpFont.setScale(0.85f);
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle(tbskin.getDrawable("bt"), tbskin.getDrawable("btpressed"), tbskin.getDrawable("bt"), tmpFont);
        TextButton resumeButton = new TextButton(lang.getString("Resume"), textButtonStyle);
        TextButton exitButton = new TextButton(lang.getString("Exit"), textButtonStyle);
        ClickListener resumeListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // MathUtils.random(int, int) includes both ends, so one of the three click sounds
                // at indices 0, 1 and 2 is chosen.
                Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
                // A target x of 240 minus half the width centres the window at x = 240; a target y
                // of minus its height places it fully below the bottom edge.
                pauseWindow.addAction(Actions.moveTo(240f - pauseWindow.getWidth() / 2, -pauseWindow.getHeight(), .1f));
                // pop removes the last actor in the stage root, which is the pause window only
                // while nothing has been added after it.
                mStage.getActors().pop();
                gameScreen.currentGameState = TestGameScreen.GameState.GameProcess;
            }
        };
        ClickListener exitListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
                Env.game.setScreen(MapScreen.class);
            }
        };
        resumeButton.addListener(resumeListener);
        exitButton.addListener(exitListener);
        Texture MuteOnTex = Assets.getTexture("ui/MuteOn.png");
        Texture MuteOffTex = Assets.getTexture("ui/MuteOff.png");
        MuteOnTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        MuteOffTex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The second drawable is the checked look, so a checked box shows the MuteOn texture.
        CheckBox.CheckBoxStyle muteStyle = new CheckBox.CheckBoxStyle(new TextureRegionDrawable(new TextureRegion(MuteOffTex)), new TextureRegionDrawable(new TextureRegion(MuteOnTex)), scoreFont, Color.BLACK);
        muteButton = new CheckBox("", muteStyle);
        // Checked means sound is on, matching the listener below, which sets volume 1 when checked
        // and 0 otherwise.
        muteButton.setChecked(Env.game.getSoundManager().isVolumeEnabled);

        ChangeListener muteListener = new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
                boolean enabled = muteButton.isChecked();
                if (enabled)
                    Env.game.getSoundManager().setVolume(1);
                else
                    Env.game.getSoundManager().setVolume(0);
            }
        };
        muteButton.addListener(muteListener);
        // Each add followed by row stacks the three controls vertically, 15 units apart.
        pauseWindow.add(resumeButton).center().space(15).row();
        pauseWindow.add(muteButton).center().space(15).row();
        pauseWindow.add(exitButton).center().space(15).row();
        pauseWindow.padTop(32f);
        pauseWindow.setSize(pauseWindowBackgroundTexture.getWidth(), pauseWindowBackgroundTexture.getHeight());
        // This start position is temporary; addPauseMenu moves the window to the centre every time
        // it opens.
        pauseWindow.setPosition(240f - pauseWindowBackgroundTexture.getWidth() / 2, 0);
        pauseWindow.setMovable(false);
    }

    /**
     * Assigned in createPauseWindow and read by the mute listener when the box changes.
     */
    CheckBox muteButton;

    /**
     * Builds one ScoreItem per level chance whose type counts as an animal, then the game-over
     * window, OK button and restart button; nothing is shown until moveFinishImage adds them to
     * groupScore.
     */
    private void createScoreWindow() {
        MapScreen screen = ((MapScreen) Env.game.getScreen(MapScreen.class));
        Level current = screen.getLevelsManager().getCurrentLevel();
        scoreItems = new Array<ScoreItem>();
        TextureAtlas atlas = Assets.assetManager.get("ui/hiscore_pers.pack");
        Array<Chance> chances = current.getChances();
        // Chances are not de-duplicated: types 3, 7, 3, all animals, give three items, two of them
        // of type 3.
        for (int i = 0; i < chances.size; i++) {
            int type = chances.get(i).getType();
            if (CharactersBase.checkCharacterIsAnimal(type)) {
                Gdx.app.log("Rapid Fire", "Creating ScoreItem for " + type);
                ScoreItem item = new ScoreItem();
                item.setType(type);
                // The atlas region is looked up by the name "unit" plus the type as its index.
                item.setRegion(atlas.findRegion("unit", type));
                scoreItems.add(item);
            }
        }
        ClickListener okListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
                Env.game.setScreen(MapScreen.class);
            }
        };
        // This local hides the field of the same name; the field stays null until
        // createFinishWindow sets it.
        Texture textureGameOver = Assets.assetManager.get("ui/gameover.png");
        scoreWindow = new ScoreWindow();
        scoreWindow.setScoreItems(scoreItems);
        scoreWindow.setBackground(textureGameOver);
        scoreWindow.setFont(scoreFont);
        scoreWindow.setSize(textureGameOver.getWidth(), textureGameOver.getHeight());
        // The group starts at RapidFire.HEIGHT, which puts it above the visible area until
        // moveFinishImage slides it down.
        groupScore.setPosition(240f - textureGameOver.getWidth() / 2, RapidFire.HEIGHT);
        TextButton.TextButtonStyle okStyle = skin.get("ok", TextButton.TextButtonStyle.class);
        okButton = new TextButton("", okStyle);
        // Coordinates are relative to groupScore, so the OK and restart buttons move with the
        // window.
        okButton.setPosition(220, 0);
        okButton.addListener(okListener);
        Skin restartSkin = new Skin();
        restartSkin.add(Assets.restartButton, Assets.getTexture(Assets.restartButton));
        restartSkin.add(Assets.restartButtonPressed, Assets.getTexture(Assets.restartButtonPressed));
        restartSkin.add("ui/Button.png", Assets.getTexture("ui/Button.png"));
        restartSkin.add("ui/ButtonPressed.png", Assets.getTexture("ui/ButtonPressed.png"));
        // The first three drawables are the button backgrounds for up, down and checked; the last
        // three are the restart icon for the same states.
        ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle(restartSkin.getDrawable("ui/Button.png"), restartSkin.getDrawable("ui/ButtonPressed.png"), restartSkin.getDrawable("ui/Button.png"), restartSkin.getDrawable(Assets.restartButton), restartSkin.getDrawable(Assets.restartButtonPressed), restartSkin.getDrawable(Assets.restartButton));
        ClickListener restartListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Restarting is left to the game screen; this class does not reset its own windows
                // here.
                gameScreen.restart();
            }
        };
        restartButton = new ImageButton(imageButtonStyle);
        restartButton.setPosition(20, 0);
        restartButton.addListener(restartListener);
    }

    /**
     * Only tmpFont is released; the textures come from Assets and are not disposed here.
     */
    public void dispose() {
        tmpFont.dispose();
    }

    /**
     * A true _type shows the time-up image and false shows the out-of-ammo image.
     */
    public void createFinishWindow(boolean _type) {
        Texture textureTimesUp = Assets.getTexture("ui/timesup.png");
        Texture textureOutOfAmmo = Assets.getTexture("ui/outofammo.png");
        // Sets the field that moveFinishImage later reads to centre the score group, so this must
        // run before that animation ends.
        textureGameOver = Assets.getTexture("ui/gameover.png");
        if (_type) {
            finishImage = new Image(textureTimesUp);
        } else {
            finishImage = new Image(textureOutOfAmmo);
        }
        // The interface is hidden so only the finish image and then the score window remain.
        ammoImage.setVisible(false);
        pauseButton.setVisible(false);
        ammoLabel.setVisible(false);
        scoreLabel.setVisible(false);
        // Both images are placed with the time-up texture's width and start just above the top
        // edge.
        finishImage.setPosition(240f - textureTimesUp.getWidth() / 2, RapidFire.HEIGHT);
        mStage.addActor(finishImage);
        // On the first finish of level 14 the FinishWindow is shown instead of the usual
        // animation, and the flag is flushed at once so it persists even if the game closes right
        // away.
        if (!isGameFinishedOnce && gameScreen.currentLevel.getId() == 14) {
            mStage.addActor(finishWindow);
            finishWindow.setup();
            finishWindow.show();

            prefs.putBoolean("isGameFinishedOnce", true);
            prefs.flush();
        } else {
            moveFinishImage();
        }
    }

    /**
     * Slides the finish image to the centre in 0.2 s, holds it for 1 s and slides it back up in
     * 0.2 s, so the score window appears about 1.4 s after the call.
     */
    public void moveFinishImage() {
        Texture textureTimesUp = Assets.getTexture("ui/timesup.png");
        finishImage.addAction(Actions.sequence(Actions.moveTo(240f - textureTimesUp.getWidth() / 2, 400f - textureTimesUp.getHeight() / 2, 0.2f), Actions.delay(1.0f), Actions.moveTo(240f - textureTimesUp.getWidth() / 2, RapidFire.HEIGHT, 0.2f), Actions.run(new Runnable() {
            @Override
            public void run() {
                // An ad is requested only while the achievement is still locked.
                if (!gameScreen.getAchievements().isAchievementUnlocked()) {
                    Env.game.getAdMobHelper().showAd();
                }
                // Points are set before the window is added, so the total shown is the one at this
                // moment.
                scoreWindow.setPoints(scoreManager.totalScore);
                groupScore.addActor(scoreWindow);
                groupScore.addActor(okButton);
                groupScore.addActor(restartButton);
                // Centres the score group around (240, 400) using the game-over texture's size.
                groupScore.addAction(Actions.sequence(Actions.moveTo(240f - textureGameOver.getWidth() / 2, 400f - textureGameOver.getHeight() / 2, 0.2f)));
            }
        })));
    }

    /**
     * Places the score label near the top left, the ammo image and count at the bottom right, and
     * the pause button at the bottom left.
     */
    private void createUserInterface() {
        Label.LabelStyle style = new Label.LabelStyle(scoreFont, Color.WHITE);
        scoreLabel = new Label("Score: 0", style);
        scoreLabel.setPosition(10, 750);
        ammoLabel = new Label("0", style);
        ammoLabel.setPosition(410, 5);
        ammoImage = new Image(Assets.getTexture("ui/ammo_1.png"));
        ammoImage.setPosition(350, 5);
        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.font = scoreFont;
        buttonStyle.checked = new TextureRegionDrawable(new TextureRegion(Assets.getTexture("ui/Stop.png")));
        buttonStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.getTexture("ui/Stop.png")));
        buttonStyle.down = new TextureRegionDrawable(new TextureRegion(Assets.getTexture("ui/StopPressed.png")));
        buttonStyle.fontColor = Color.WHITE;
        pauseButton = new TextButton("", buttonStyle);
        pauseButton.setPosition(5, 5);
        // The pause button is shrunk to 80 percent of the size taken from its style.
        pauseButton.setWidth(pauseButton.getWidth() * 0.8f);
        pauseButton.setHeight(pauseButton.getHeight() * 0.8f);
        pauseButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                addPauseMenu();
            }
        });
        groupUserInterface.addActor(pauseButton);
        groupUserInterface.addActor(scoreLabel);
        groupUserInterface.addActor(ammoLabel);
        groupUserInterface.addActor(ammoImage);
    }

    Array<ScoreItem> getScoreItems() {
        return scoreItems;
    }

    /**
     * Toggles the pause window. The guard checks the stage's root actors, so while finishImage is
     * on the stage the pause window neither opens nor closes.
     */
    private void addPauseMenu() {
        Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
        if (!mStage.getActors().contains(scoreWindow, true) && !mStage.getActors().contains(finishImage, true)) {
            if (!mStage.getActors().contains(pauseWindow, true)) {
                // Opening plays a second sound after the click and pauses music that is playing;
                // closing only changes the game state.
                Env.game.getSoundManager().playSound(Env.game.getSoundManager().soundPush);
                gameScreen.currentGameState = TestGameScreen.GameState.Pause;
                mStage.addActor(pauseWindow);
                pauseWindow.addAction(Actions.moveTo(240f - pauseWindow.getWidth() / 2, 400f - pauseWindow.getHeight() / 2, .1f));
                if (gameScreen.mMusic.isPlaying())
                    gameScreen.mMusic.pause();
            } else {
                // The closing path repeats what the resume button does, including popping the last
                // root actor.
                pauseWindow.addAction(Actions.moveTo(240f - pauseWindow.getWidth() / 2, -pauseWindow.getHeight(), .1f));
                Gdx.app.log("Rapid Fire", "" + -pauseWindow.getHeight());
                mStage.getActors().pop();
                gameScreen.currentGameState = TestGameScreen.GameState.GameProcess;
            }
        }
    }

    /**
     * Returns true for every key, so any key-down counts as handled, while only BACK toggles the
     * pause window.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            addPauseMenu();
        }
        return true;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }
}
