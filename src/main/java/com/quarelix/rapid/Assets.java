/*
 * Keeps every asset path the game uses and drives one shared libGDX AssetManager through its life.
 * load() fills the path arrays and queues each texture, atlas, sound and music track on that
 * manager, then queues the tutorial images through loadTutorial(). Queueing does not read files:
 * loading happens when other code updates the manager, and only then can getTexture() or
 * assetManager.get() return anything. The path strings are both file locations and the keys used
 * to fetch loaded assets. The feather particle effect is read at once instead and released by hand
 * in unload() and dispose(). unloadTutorial(), unload() and dispose() all rely on load() having
 * run, because the arrays and duckEffect are null until then.
 */
package com.quarelix.rapid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * All members are static, so the paths, the path arrays and the manager are shared by the whole
 * program, not held per screen.
 */
public class Assets {
	
	/**
	 * Created at class initialization with the default constructor, which resolves paths as
	 * internal files. Each string below is also the key used to get the asset back from this
	 * manager.
	 */
	public static final AssetManager assetManager = new AssetManager();
	
	// Animations
	public static final String	AtlasRamWalk =	"animations/atlasRamWalk.pack";
	public static final String	AtlasRamDead =	"animations/atlasRamDead.pack";
	
	public static final String	AtlasDeerWalk =			"animations/deer_walk.pack";
	public static final String	AtlasDeerDead =			"animations/deer_deadd.pack";
	
	public static final String	AtlasBearWalk =			"animations/bear_walk.pack";
	public static final String	AtlasBearDead =			"animations/bear_dead.pack";
	
	public static final String	AtlasSableWalk =		"animations/sobol_walk.pack";
	public static final String	AtlasSableDead =		"animations/sobol_dead.pack";
	
	public static final String	AtlasWolfWalk =			"animations/wolf_walk.pack";
	public static final String	AtlasWolfDead =			"animations/wolf_dead.pack";
	
	public static final String	AtlasCasulaWalk =		"animations/casula_walk.pack";
	public static final String	AtlasCasulaDead =		"animations/casula_dead.pack";
	
	public static final String	AtlasRabbitWalk =		"animations/rabbit_walk.pack";
	public static final String	AtlasRabbitDead =		"animations/rabbit_dead.pack";
	
	public static final String	AtlasDuckWalk =			"animations/duck_walk.pack";
	/**
	 * The dead duck, elk and turpan poses are single textures, not atlases. load() queues them as
	 * Texture with the linear-filter parameter, so they must be fetched as Texture.
	 */
	public static final String	DuckDeadTexture =		"animations/duck_dead.png";
	
	public static final String	AtlasElkWalk =			"animations/atlasElkWalk.pack";
	public static final String	ElkDeadTexture =		"animations/elk_dead.png";
	
	public static final String	AtlasDerebasWalk =			"animations/derebas_walk.pack";
	public static final String	AtlasDerebasRun =			"animations/derebas_run.pack";
	
	public static final String	AtlasHunterWalk =			"animations/hunter_walk.pack";
	public static final String	AtlasHunterRun =			"animations/hunter_run.pack";
	
	public static final String	AtlasChukchaWalk =			"animations/chukcha_walk.pack";
	public static final String	AtlasChukchaRun =			"animations/chukcha_run.pack";
	
	/**
	 * Unlike most paths here, this one and several below are not final. load() reads the value
	 * when it runs, and later lookups use whatever the field holds then, so reassigning it after
	 * load() gives a different key from the one queued.
	 */
	public static String		chuchunaWalkAtlas =			"animations/chuchuna_walk.pack";
	
	public static final String	AtlasManWalk =	"animations/man_walk.pack";
	public static final String	AtlasManRun =	"animations/man_run.pack";
	
	public static final String	AtlasDeermanWalk =		"animations/deerman_walk.pack";
	
	public static final String	gribnikWalkAtlas =		"animations/GribnikWalkAtlas.pack";
	public static final String	gribnikRunAtlas =		"animations/GribnikRunAtlas.pack";
	
	public static String		turpanWalkAtlas =		"animations/TurpanWalkAtlas.pack";
	public static String		turpanDeadTexture =		"animations/turpan_dead.png";
	
	public static final String	AtlasHiscorePers =	"ui/hiscore_pers.pack";
	
	// Map data
	public static final String	RegionMap =	"data/regionmap_0.pack";
	/**
	 * MapBackground and MenuBackground are plain textures, while RegionMap is queued as an atlas;
	 * each one must be fetched with the same type load() used for it.
	 */
	public static final String	MapBackground =	"data/map_background.png";
	public static final String	MenuBackground =	"data/menubackground.png";
	public static final String	TextureAmmo =	"data/ammo.png";
	public static final String	TextureBottle =	"data/bottle.png";
	public static final String	TextureTimesUp ="ui/timesup.png";
	public static final String	TextureOutOfAmmo =	"ui/outofammo.png";
	public static final String	TextureGameOver =	"ui/gameover.png";
	public static String		endingTexture = "data/ending.png";
	
	public static final String TextureSky_0 =	"landscape/sky_0.png";
	public static final String TextureSky_1 =	"landscape/sky_1.png";
	public static final String TextureSky_2 =	"landscape/sky_2.png";

	public static final String TextureBackground_0 = "landscape/background_0.png";
	public static final String TextureBackground_1 = "landscape/background_1.png";
	public static final String TextureBackground_2 = "landscape/background_2.png";
	public static final String TextureBackground_3 = "landscape/background_3.png";
	public static final String TextureBackground_4 = "landscape/background_4.png";
	
	/**
	 * load() fills this with twelve entries built from textureBackgroundPath, background_0.png to
	 * background_11.png; it is null before that.
	 */
	public static String[] textureBackground;
	public static String textureBackgroundPath = "landscape/background_";
	
	/**
	 * Both arrays are null until load() runs, and then both hold 15 entries indexed from 0.
	 */
	public static String [] previewsTextures;
	public static String [] previewsTexturesClosed;
	public static String previewTexturesPath = "previews/preview_";
	
	public static final String TextureClouds_0 = "landscape/clouds_0.png";
	public static final String TextureClouds_1 = "landscape/clouds_1.png";
	public static final String TextureClouds_2 = "landscape/clouds_2.png";
	public static final String TextureClouds_3 = "landscape/clouds_3.png";
	public static final String TextureClouds_4 = "landscape/clouds_4.png";

	public static final String TextureSun_0		= "landscape/sun_0.png";
	public static final String TextureSun_1		= "landscape/sun_1.png";
	
	
	// Sounds
	public static final String SoundDeer_0 = "sounds/deer_0.ogg";
	public static final String SoundDeer_1 = "sounds/deer_1.ogg";
	public static final String SoundDeer_2 = "sounds/deer_2.ogg";
	
	public static final String SoundBear_0 = "sounds/bear_0.ogg";
	public static final String SoundBear_1 = "sounds/bear_1.ogg";
	public static final String SoundBear_2 = "sounds/bear_2.ogg";
	
	public static final String SoundSable_0 = "sounds/sobol_0.ogg";
	public static final String SoundSable_1 = "sounds/sobol_1.ogg";
	public static final String SoundSable_2 = "sounds/sobol_2.ogg";
	
	public static final String SoundWolf_0 = "sounds/wolf_0.ogg";
	public static final String SoundWolf_1 = "sounds/wolf_1.ogg";
	public static final String SoundWolf_2 = "sounds/wolf_2.ogg";
	public static final String SoundWolf_3 = "sounds/wolf_3.ogg";
	
	public static final String SoundHunter_0 = "sounds/cityhunter_0.ogg";
	public static final String SoundHunter_1 = "sounds/cityhunter_1.ogg";
	public static final String SoundHunter_2 = "sounds/cityhunter_2.ogg";
	public static final String SoundHunter_3 = "sounds/cityhunter_3.ogg";
	
	public static final String SoundChukcha_0 = "sounds/chukcha_0.ogg";
	public static final String SoundChukcha_1 = "sounds/chukcha_1.ogg";
	public static final String SoundChukcha_2 = "sounds/chukcha_2.ogg";
	public static final String SoundChukcha_3 = "sounds/chukcha_3.ogg";
	public static final String SoundChukcha_4 = "sounds/chukcha_4.ogg";
	
	public static String SoundRam_0 = "sounds/baran.ogg";
	public static String SoundRam_1 = "sounds/baran2.ogg";
	public static String SoundRabbit_0 = "sounds/rabbit.ogg";
	public static String SoundRabbit_1 = "sounds/rabbit2.ogg";
	public static String SoundRabbit_2 = "sounds/rabbit3.ogg";
	public static String SoundKosul_0 = "sounds/kosul1.ogg";
	public static String SoundKosul_1 = "sounds/kosul2.ogg";
	public static String SoundKosul_2 = "sounds/kosul3.ogg";
	
	public static final String DoubleKill = "sounds/double_kill.ogg";
	public static final String Genocide = "sounds/genocide.ogg";
	public static final String GreenPeace = "sounds/green_peace.ogg";
	public static final String ManHunter = "sounds/manhunter.ogg";
	public static final String Meat = "sounds/meat.ogg";
	public static final String NoAlcohol = "sounds/no_alcohol.ogg";
	public static final String Sporty = "sounds/sporty.ogg";
	public static final String Triple = "sounds/triple.ogg";
	public static final String Tutsan = "sounds/tutsan.ogg";
	public static final String WolfHunter = "sounds/wolf_hunter.ogg";
	
	public static final String SoundMan_0 = "sounds/alc_0.ogg";
	public static final String SoundMan_1 = "sounds/alc_1.ogg";
	public static final String SoundMan_2 = "sounds/alc_2.ogg";
	
	public static final String	SoundShotgun =	"sounds/shotgun.ogg";
	public static final String	SoundDryfire =	"sounds/dryfire.ogg";
	
	/**
	 * duckSounds and gribnikSounds are filled by load(), and helps by loadTutorial(); before those
	 * calls all three are null.
	 */
	public static String [] duckSounds;
	public static String [] gribnikSounds;
	public static String [] helps;
	
	public static String elkSound1 = "sounds/elk1.ogg";
	public static String elkSound2 = "sounds/elk2.ogg";

	
	/**
	 * Queued as Music rather than Sound, so libGDX streams these tracks instead of decoding them
	 * fully into memory like the short effects.
	 */
	public static final String MusicGame_1 = "sounds/music_1.ogg";
	public static String MusicGame_2 = "sounds/music_2.ogg";
	
	public static String menuRabbit_Ey = "sounds/ey.ogg";
	public static String menuRabbit_Fuu = "sounds/fuu.ogg";
	public static String menuRabbit_Oy = "sounds/oy.ogg";
	
	public static final String SoundFinal = "sounds/final.ogg";
	public static final String SoundGlass = "sounds/glass.ogg";
	public static final String SoundReload = "sounds/reload.ogg";
	public static final String SoundPush = "sounds/push.ogg";
	
	// UI elements
	
	public static final String MuteOn = "ui/MuteOn.png";
	public static final String MuteOff = "ui/MuteOff.png";
	public static final String PauseButton = "ui/Stop.png";
	public static final String PausePressedButton = "ui/StopPressed.png";
	public static final String ButtonTexture = "ui/Button.png";
	public static final String ButtonPressedTexture = "ui/ButtonPressed.png";
	public static final String PanelTexture = "ui/map_panel.png";
	public static final String TextureAmmoIcon =	"ui/ammo_1.png";
	public static String restartButton = "ui/RestartButton.png";
	public static String restartButtonPressed = "ui/RestartButtonPressed.png";
	
	/**
	 * These hold the same strings that loadTutorial() builds into helps, so help1 and helps[0]
	 * fetch the same texture.
	 */
	public static String help1 = "tutorial/help1.png";
	public static String help2 = "tutorial/help2.png";
	public static String help3 = "tutorial/help3.png";
	public static String help4 = "tutorial/help4.png";
	public static String help5 = "tutorial/help5.png";
	public static String help6 = "tutorial/help6.png";
	public static String helpLeftArrow = "tutorial/LeftArrow.png";
	public static String helpRightArrow = "tutorial/RightArrow.png";
	public static String okButton = "tutorial/OK.png";
	public static String window1 = "tutorial/Window1.png";
	public static String window2 = "tutorial/Window2.png";
	
	/**
	 * Loaded directly by load(), not through assetManager, so unload() and dispose() release it
	 * themselves.
	 */
	public static ParticleEffect duckEffect;
	
	/**
	 * rabbitMain and the ear and paw paths below are joined once, at class initialization.
	 * rabbit_mouth and rabbit_nose are built from rabbitFolder inside load(), so changing this
	 * field later affects only those two arrays.
	 */
	public static String rabbitFolder = "animations/Rabbit/";
	public static String rabbitMain = rabbitFolder + "rabbit_main.png";
	public static String rabbit_ear_left = rabbitFolder + "ear_l.png";
	public static String rabbit_ear_right = rabbitFolder + "ear_r.png";
	
	public static String rabbit_paw_left = rabbitFolder + "paw_l.png";
	public static String rabbit_paw_right = rabbitFolder + "paw_r.png";
	
	/**
	 * load() gives the face arrays three zero-based entries each, such as
	 * animations/Rabbit/face/mouth0.png to mouth2.png. bloodStrings is one-based:
	 * particles/blood1.png to blood3.png.
	 */
	public static String rabbit_mouth[], rabbit_nose[];
	public static String [] bloodStrings;
	
	
	public static final String PauseWindow = "ui/pausewindow.png";
	
	/**
	 * Only enqueues: AssetManager.load records each request, and files are read when the manager
	 * is updated or finished elsewhere, so get() cannot return these assets right after this
	 * returns. duckEffect is the exception and is read at the start, before any request is queued.
	 */
	public static void load () {
		
		// One parameter object is shared by every Texture request in this method. Linear min and
		// mag filtering smooths textures drawn at a scale other than 1. Atlas, sound and music
		// requests pass no parameter.
		TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
		param.minFilter = Texture.TextureFilter.Linear;
		param.magFilter = Texture.TextureFilter.Linear;
		
		duckEffect = new ParticleEffect();
		// The effect definition is read from particles/feather, and the images it names are looked
		// up in the particles/ directory. This happens immediately, not through the queue, so a
		// missing file fails here instead of during the manager's update.
		duckEffect.load(Gdx.files.internal("particles/feather"), Gdx.files.internal("particles/"));
		
		assetManager.load(AtlasRamWalk, TextureAtlas.class);
		assetManager.load(AtlasRamDead, TextureAtlas.class);
		assetManager.load(AtlasDeerWalk, TextureAtlas.class);
		assetManager.load(AtlasDeerDead, TextureAtlas.class);
		assetManager.load(AtlasBearWalk, TextureAtlas.class);
		assetManager.load(AtlasBearDead, TextureAtlas.class);
		assetManager.load(AtlasSableWalk, TextureAtlas.class);
		assetManager.load(AtlasSableDead, TextureAtlas.class);
		assetManager.load(AtlasWolfWalk, TextureAtlas.class);
		assetManager.load(AtlasWolfDead, TextureAtlas.class);
		assetManager.load(AtlasCasulaWalk, TextureAtlas.class);
		assetManager.load(AtlasCasulaDead, TextureAtlas.class);
		assetManager.load(AtlasRabbitWalk, TextureAtlas.class);
		assetManager.load(AtlasRabbitDead, TextureAtlas.class);
		
		assetManager.load(AtlasDuckWalk, TextureAtlas.class);
		assetManager.load(DuckDeadTexture, Texture.class, param);
		
		assetManager.load(AtlasElkWalk, TextureAtlas.class);
		assetManager.load(ElkDeadTexture, Texture.class, param);
		
		assetManager.load(AtlasDerebasWalk, TextureAtlas.class);
		assetManager.load(AtlasDerebasRun, TextureAtlas.class);
		
		assetManager.load(AtlasHunterWalk, TextureAtlas.class);
		assetManager.load(AtlasHunterRun, TextureAtlas.class);
		
		assetManager.load(AtlasChukchaWalk, TextureAtlas.class);
		assetManager.load(AtlasChukchaRun, TextureAtlas.class);
		
		assetManager.load(chuchunaWalkAtlas, TextureAtlas.class);
		
		assetManager.load(AtlasManWalk, TextureAtlas.class);
		assetManager.load(AtlasManRun, TextureAtlas.class);
		
		assetManager.load(AtlasDeermanWalk, TextureAtlas.class);
		
		assetManager.load(gribnikWalkAtlas, TextureAtlas.class);
		assetManager.load(gribnikRunAtlas, TextureAtlas.class);
		
		assetManager.load(turpanWalkAtlas, TextureAtlas.class);
		assetManager.load(turpanDeadTexture, Texture.class, param);
		
		assetManager.load(endingTexture, Texture.class, param);
		
		assetManager.load(SoundDeer_0, Sound.class);
		assetManager.load(SoundDeer_1, Sound.class);
		assetManager.load(SoundDeer_2, Sound.class);
		
		assetManager.load(SoundBear_0, Sound.class);
		assetManager.load(SoundBear_1, Sound.class);
		assetManager.load(SoundBear_2, Sound.class);
		
		assetManager.load(SoundSable_0, Sound.class);
		assetManager.load(SoundSable_1, Sound.class);
		assetManager.load(SoundSable_2, Sound.class);
		
		assetManager.load(SoundWolf_0, Sound.class);
		assetManager.load(SoundWolf_1, Sound.class);
		assetManager.load(SoundWolf_2, Sound.class);
		assetManager.load(SoundWolf_3, Sound.class);
		
		assetManager.load(SoundHunter_0, Sound.class);
		assetManager.load(SoundHunter_1, Sound.class);
		assetManager.load(SoundHunter_2, Sound.class);
		assetManager.load(SoundHunter_3, Sound.class);
		
		assetManager.load(SoundChukcha_0, Sound.class);
		assetManager.load(SoundChukcha_1, Sound.class);
		assetManager.load(SoundChukcha_2, Sound.class);
		assetManager.load(SoundChukcha_3, Sound.class);
		assetManager.load(SoundChukcha_4, Sound.class);
		
		assetManager.load(SoundRam_0, Sound.class);
		assetManager.load(SoundRam_1, Sound.class);
		
		assetManager.load(SoundRabbit_0, Sound.class);
		assetManager.load(SoundRabbit_1, Sound.class);
		assetManager.load(SoundRabbit_2, Sound.class);
		
		assetManager.load(SoundKosul_0, Sound.class);
		assetManager.load(SoundKosul_1, Sound.class);
		assetManager.load(SoundKosul_2, Sound.class);
		
		assetManager.load(DoubleKill, Sound.class);
		assetManager.load(Genocide, Sound.class);
		assetManager.load(GreenPeace, Sound.class);
		assetManager.load(ManHunter, Sound.class);
		assetManager.load(Meat, Sound.class);
		assetManager.load(NoAlcohol, Sound.class);
		assetManager.load(Sporty, Sound.class);
		assetManager.load(Triple, Sound.class);
		assetManager.load(Tutsan, Sound.class);
		assetManager.load(WolfHunter, Sound.class);
		
		assetManager.load(SoundMan_0, Sound.class);
		assetManager.load(SoundMan_1, Sound.class);
		assetManager.load(SoundMan_2, Sound.class);
		
		assetManager.load(SoundShotgun, Sound.class);
		assetManager.load(SoundDryfire, Sound.class);
		assetManager.load(MusicGame_1, Music.class);
		assetManager.load(MusicGame_2, Music.class);
		assetManager.load(SoundFinal, Sound.class);
		assetManager.load(SoundGlass, Sound.class);
		assetManager.load(SoundReload, Sound.class);
		assetManager.load(SoundPush, Sound.class);
		
		assetManager.load(menuRabbit_Ey, Sound.class);
		assetManager.load(menuRabbit_Fuu, Sound.class);
		assetManager.load(menuRabbit_Oy, Sound.class);
		
		assetManager.load(restartButton, Texture.class, param);
		
		// Each path is stored and queued in the same iteration, so array entry i is exactly the
		// key to pass to get(). The file number is i+1, so i = 0 to 3 gives sounds/duck1.ogg to
		// sounds/duck4.ogg.
		duckSounds = new String[4];
		for (int i = 0; i < duckSounds.length; i++) {
			duckSounds[i] = "sounds/duck" + (i+1) + ".ogg";
			assetManager.load(duckSounds[i], Sound.class);
		}
		
		// Same pattern as the duck loop, giving sounds/grib1.ogg to sounds/grib3.ogg.
		gribnikSounds = new String[3];
		for (int i = 0; i < gribnikSounds.length; i++) {
			gribnikSounds[i] = "sounds/grib" + (i+1) + ".ogg";
			assetManager.load(gribnikSounds[i], Sound.class);
		}
		
		assetManager.load(elkSound1, Sound.class);
		assetManager.load(elkSound2, Sound.class);
		
		// Open and closed previews are queued in pairs, 30 textures in all. The closed name puts
		// c_ before the index, so i = 7 gives previews/preview_7.png and previews/preview_c_7.png.
		previewsTextures = new String[15];
		previewsTexturesClosed = new String[15];
		for (int i = 0; i < previewsTextures.length;i++) {
			previewsTextures[i] = previewTexturesPath + i + ".png";
			assetManager.load(previewsTextures[i], Texture.class, param);
			previewsTexturesClosed[i] = previewTexturesPath + "c_" + i + ".png";
			assetManager.load(previewsTexturesClosed[i], Texture.class, param);
		}
		
		assetManager.load(TextureAmmo, Texture.class, param);
		assetManager.load(TextureAmmoIcon, Texture.class, param);
		assetManager.load(TextureBottle, Texture.class, param);
		assetManager.load(TextureTimesUp, Texture.class, param);
		assetManager.load(TextureOutOfAmmo, Texture.class, param);
		assetManager.load(TextureGameOver, Texture.class, param);
		
		assetManager.load(TextureSky_0, Texture.class, param);
		assetManager.load(TextureSky_1, Texture.class, param);
		assetManager.load(TextureSky_2, Texture.class, param);
		
		assetManager.load(TextureBackground_0, Texture.class, param);
		assetManager.load(TextureBackground_1, Texture.class, param);
		assetManager.load(TextureBackground_2, Texture.class, param);
		assetManager.load(TextureBackground_3, Texture.class, param);
		assetManager.load(TextureBackground_4, Texture.class, param);
		
		// Indices 0 to 4 produce the same paths as TextureBackground_0 to TextureBackground_4,
		// which are queued just above. Indices 5 to 11 can be reached only through this array.
		textureBackground = new String[12];
		
		for (int i = 0; i < textureBackground.length;i++) {
			textureBackground[i] = textureBackgroundPath + i + ".png";
			assetManager.load(textureBackground[i], Texture.class, param);
		}
		
		assetManager.load(restartButtonPressed, Texture.class, param);
		
		assetManager.load(TextureClouds_0, Texture.class, param);
		assetManager.load(TextureClouds_1, Texture.class, param);
		assetManager.load(TextureClouds_2, Texture.class, param);
		assetManager.load(TextureClouds_3, Texture.class, param);
		assetManager.load(TextureClouds_4, Texture.class, param);
		
		assetManager.load(AtlasHiscorePers, TextureAtlas.class);
		
		assetManager.load(TextureSun_0, Texture.class, param);
		assetManager.load(TextureSun_1, Texture.class, param);
		
		assetManager.load(MuteOn, Texture.class, param);
		assetManager.load(MuteOff, Texture.class, param);
		assetManager.load(PauseButton, Texture.class, param);
		assetManager.load(PausePressedButton, Texture.class, param);
		assetManager.load(ButtonTexture, Texture.class, param);
		assetManager.load(ButtonPressedTexture, Texture.class, param);
		assetManager.load(PanelTexture, Texture.class, param);
		assetManager.load(MapBackground, Texture.class, param);
		assetManager.load(RegionMap, TextureAtlas.class);
		assetManager.load(MenuBackground, Texture.class, param);
		
		assetManager.load(PauseWindow, Texture.class, param);
		
		bloodStrings = new String[3];
		for (int i = 0; i < bloodStrings.length; i++) {
			bloodStrings[i] = "particles/blood" + (i+1) + ".png";
			assetManager.load(bloodStrings[i], Texture.class, param);
		}
		
		
		rabbit_mouth = new String[3];
		rabbit_nose = new String[3];
		// Mouth and nose share one loop bounded by rabbit_mouth.length, so rabbit_nose must be at
		// least as long. The index is used as it is, giving mouth0 to mouth2 rather than starting
		// from 1.
		for (int i = 0; i < rabbit_mouth.length; i++) {
			rabbit_mouth[i] = rabbitFolder + "face/mouth" + i + ".png";
			rabbit_nose[i] = rabbitFolder + "face/nose" + i + ".png";
			
			assetManager.load(rabbit_mouth[i], Texture.class, param);
			assetManager.load(rabbit_nose[i], Texture.class, param);
		}
		
		assetManager.load(rabbit_ear_left, Texture.class, param);
		assetManager.load(rabbit_ear_right, Texture.class, param);
		
		assetManager.load(rabbit_paw_left, Texture.class, param);
		assetManager.load(rabbit_paw_right, Texture.class, param);
		
		assetManager.load(rabbitMain, Texture.class, param);
		
		// Tutorial images go through the same manager with the same filters, but from a separate
		// method, so unloadTutorial() can release them without touching the rest.
		loadTutorial();
		
	}
	
	/**
	 * Releases the tutorial first, then clear() unloads every remaining asset and drops any
	 * requests still queued, so a later load() starts from an empty manager. duckEffect is
	 * disposed by hand because the manager never held it. Needs load() to have run, since helps
	 * and duckEffect are set there.
	 */
	public static void unload () {
		Gdx.app.log("Rapid Fire", "assets unload");
		unloadTutorial();
		assetManager.clear();
		duckEffect.dispose();
		
	}
	
	/**
	 * Can be called on its own to queue the tutorial again after unloadTutorial(). It rebuilds
	 * helps each time, with the file number as i+1.
	 */
	public static void loadTutorial() {
		// A new parameter with the same Linear filters as in load(), since that one is local to
		// load().
		TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
		param.magFilter = Texture.TextureFilter.Linear;
		param.minFilter = Texture.TextureFilter.Linear;
		
		helps = new String[6];
		for (int i = 0; i < helps.length;i++) {
			helps[i] = "tutorial/help" + (i+1) + ".png";
			assetManager.load(helps[i], Texture.class, param);
		}
		
		assetManager.load(helpLeftArrow, Texture.class, param);
		assetManager.load(helpRightArrow, Texture.class, param);
		assetManager.load(okButton, Texture.class, param);
		assetManager.load(window1, Texture.class, param);
		assetManager.load(window2, Texture.class, param);
	}
	
	/**
	 * Unloads by the same keys loadTutorial() queued. helps must already be filled, so
	 * loadTutorial(), directly or through load(), has to run first.
	 */
	public static void unloadTutorial() {
		for (int i = 0; i < helps.length;i++) {
			assetManager.unload(helps[i]);
		}
		
		assetManager.unload(helpLeftArrow);
		assetManager.unload(helpRightArrow);
		assetManager.unload(okButton);
		assetManager.unload(window1);
		assetManager.unload(window2);
	}
	
	/**
	 * Returns the texture stored under key s; AssetManager.get throws if that asset is not yet
	 * loaded, so the manager's loading must have finished. s must be the exact string used when
	 * queueing, such as a field above or an array entry.
	 */
	public static Texture getTexture(String s) {
		return assetManager.get(s, Texture.class);
	}
	
	/**
	 * Final teardown: disposing the manager releases every asset it still holds, and the particle
	 * effect is released separately, as in unload().
	 */
	public static void dispose() {
		assetManager.dispose();
		duckEffect.dispose();
	}
	
}
