/*
 * The main libGDX game class. create builds the shared resources: camera and fit viewport, button
 * atlas and skin, fonts, a texture filter parameter, database, language and sound managers, and
 * preferences. It then registers one instance of each screen keyed by its class and queues the
 * splash screen. Screen changes are deferred: both setScreen overloads only record nextScreen, and
 * render applies it after the current frame has been rendered. Other classes reach these resources
 * through the getters, by way of Env.game.
 */
package com.quarelix.rapid;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quarelix.rapid.helpers.AdMobHelper;
import com.quarelix.rapid.helpers.SoundManager;
import com.quarelix.rapid.screens.GameScreen;
import com.quarelix.rapid.screens.LoadingScreen;
import com.quarelix.rapid.screens.MapScreen;
import com.quarelix.rapid.screens.MenuScreen;
import com.quarelix.rapid.screens.SplashScreen;
import com.quarelix.rapid.screens.TestGameScreen;

public class RapidFire extends Game {

    public static final String TAG = "Rapid Fire";
    public static final String VERSION = "1.1.0";

    /**
     * The virtual world size; FitViewport scales it to the window and keeps the aspect ratio.
     */
    public static final float WIDTH = 480f;
    public static final float HEIGHT = 800f;
    public static final float areaHeight = 660f;
    public static final float areaWidth = 300f;

    public static final float TIME = 30;
    public static final int FAST_SPEED = 7;

    public static final int ONE = 1;
    public static final int TWO = 2;
    public static final int THREE = 3;
    public static final int LAST_ANIMAL_INDEX = 6;

    public static final int DEER_INDEX = 0;
    public static final int WOLF_INDEX = 3;
    public static final int HUNTER_INDEX = 8;
    public static final int ALCOHOLIC_INDEX = 10;
    public static final int DEERMAN_INDEX = 11;

    private Database database;

    /**
     * One screen instance per class, built once in create and reused on every switch.
     */
    private ObjectMap<Class<? extends Screen>, Screen> screens;
    /**
     * The pending screen; performScreenChange applies it at the end of render.
     */
    private Screen nextScreen;

    private OrthographicCamera camera;
    private Viewport viewport;
    private TextureAtlas buttonAtlas;
    private BitmapFont fontMain;
    private BitmapFont fontKill;
    private BitmapFont scoreFont;
    private Skin gameSkin;
    private TextureLoader.TextureParameter parameter;
    private Preferences prefs;

    /**
     * The glyph set given to the FreeType generator; characters outside it get no glyph in
     * fontMain or fontKill.
     */
    private String charTable = "ЙЦУКЕНГШЩЗХЪФЫВАПРОЛДЖЭЯЧСМИТЬБЮ" +
            "йцукенгшщзхъфывапролджэёячсмитьбю" +
            "!#$%&'()*+,./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[]^-`abcdefghijklmnopqrstuvwxyz{|}~";

    private ActionResolver actionResolver;
    private PlatformResolver platformResolver;
    private LanguagesManager languagesManager;
    private AdMobHelper adMobHelper;
    private SoundManager soundManager;

    /**
     * Only stores the platform services; resources are built in create, because the libGDX
     * graphics context is ready only from then on.
     */
    public RapidFire(ActionResolver _actionResolver, PlatformResolver _platformResolver, AdMobHelper adMobHelper) {

        this.actionResolver = _actionResolver;
        this.platformResolver = _platformResolver;
        this.adMobHelper = adMobHelper;
    }

    @Override
    public void create() {

        // Must run first, because LanguagesManager, built below, reads the platform resolver
        // through Env.game.
        Env.init(this);

        camera = new OrthographicCamera();
        viewport = new FitViewport(WIDTH, HEIGHT, camera);
        buttonAtlas = new TextureAtlas("ui/buttons.pack");
        gameSkin = new Skin(Gdx.files.internal("xml/menuSkin.json"), buttonAtlas);
        creatingFonts();
        creatingParameter();

        database = new Database();
        languagesManager = new LanguagesManager();
        soundManager = new SoundManager();

        prefs = Gdx.app.getPreferences("bergen.rapidfire");


        adMobHelper.loadAd();

        screens = new ObjectMap<Class<? extends Screen>, Screen>();
        // Every screen is constructed eagerly here, before any of them is shown.
        screens.put(MapScreen.class, new MapScreen());
        screens.put(GameScreen.class, new GameScreen());
        screens.put(MenuScreen.class, new MenuScreen());
        screens.put(LoadingScreen.class, new LoadingScreen());
        screens.put(SplashScreen.class, new SplashScreen());
        screens.put(TestGameScreen.class, new TestGameScreen());

        // Only queues the splash screen; it becomes active at the end of the first render.
        setScreen(SplashScreen.class);
    }

    @Override
    public void render() {

        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The camera is updated before the screen renders, so screens draw with current matrices.
        camera.update();
        super.render();

        // Swapping after super.render means a switch requested during a frame never replaces the
        // screen while that screen is still rendering.
        performScreenChange();
    }

    @Override
    public void dispose() {

        // Game.dispose hides the current screen first.
        super.dispose();

        // The database and Assets are unloaded only when the loading screen reports that it was
        // initialized.
        LoadingScreen loadingScreen = (LoadingScreen) getScreen(LoadingScreen.class);
        if (loadingScreen.getInitialized()) {
            database.unload();
            Assets.unload();
        }

        gameSkin.dispose();
        scoreFont.dispose();
        fontMain.dispose();
        fontKill.dispose();

        System.out.println("RapidFire: dispose()");
    }


    private void creatingFonts() {

        // The generator is needed only while the fonts are built and is disposed right after; the
        // generated fonts stay usable.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/Bips.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter fontParameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        fontParameter.characters = charTable;
        fontParameter.minFilter = Texture.TextureFilter.Linear;
        fontParameter.magFilter = Texture.TextureFilter.Linear;

        // The same parameter object is reused and only its size changes between the two calls: 24
        // for fontMain and 34 for fontKill.
        fontParameter.size = 24;
        fontMain = generator.generateFont(fontParameter);

        fontParameter.size = 34;
        fontKill = generator.generateFont(fontParameter);

        generator.dispose();

        scoreFont = new BitmapFont(Gdx.files.internal("fonts/EfirHiero.fnt"), false);
        // Linear filtering smooths the prebuilt bitmap font when the viewport scales it.
        scoreFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    private void creatingParameter() {

        // A shared loader parameter with linear min and mag filters, handed out by
        // getTextureParameter.
        parameter = new TextureLoader.TextureParameter();
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
    }


    public OrthographicCamera getCamera() {
        return camera;
    }

    public Viewport getViewport() { return viewport; }

    public Database getDatabase() {
        return database;
    }

    public BitmapFont getFontMain() {
        return fontMain;
    }

    public BitmapFont getFontKill() {
        return fontKill;
    }

    public BitmapFont getScoreFont() {
        return scoreFont;
    }

    public Skin getSkin() {
        return gameSkin;
    }

    public TextureLoader.TextureParameter getTextureParameter() {
        return parameter;
    }

    public Preferences getPrefs() {

        return prefs;
    }

    public PlatformResolver getPlatformResolver() {
        return platformResolver;
    }

    public void setPlatformResolver(PlatformResolver _platformResolver) {
        this.platformResolver = _platformResolver;
    }

    public LanguagesManager getLanguagesManager() {
        return languagesManager;
    }

    public AdMobHelper getAdMobHelper() {
        return adMobHelper;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public ActionResolver getActionResolver() {
        return actionResolver;
    }

    /**
     * Returns null for a class that was not registered in create.
     */
    public Screen getScreen(Class<? extends Screen> screenClass) {

        return screens.get(screenClass);
    }

    /**
     * An unregistered class is logged and ignored, and any already queued screen stays queued.
     */
    public void setScreen(Class<? extends Screen> screenClass) {

        Screen screen = screens.get(screenClass);
        if (screen == null) {
            Gdx.app.log("Rapid Fire", "there is no registered screen of class " + screenClass.getSimpleName());
        } else {
            nextScreen = screen;
        }
    }

    /**
     * This override means even direct calls with a Screen instance are deferred; Game's hide and
     * show calls then happen in performScreenChange.
     */
    @Override
    public void setScreen(Screen screen) {
        nextScreen = screen;
    }

    private void performScreenChange() {

        // Clearing nextScreen makes each request switch screens only once.
        if (nextScreen != null) {
            super.setScreen(nextScreen);
            nextScreen = null;
        }
    }
}
