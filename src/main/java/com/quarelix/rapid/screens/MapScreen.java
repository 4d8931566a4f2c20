/*
 * Builds the region-selection screen. show loads location and level data from JSON, then builds a
 * layered stage of map regions, a sliding info panel and preview images, and routes input through
 * a multiplexer. A touch on the stage runs StageListener. It hit-tests each Location, compares the
 * stored score of the previous region with the clicked one's unlock limit, fills the panel, and
 * sets the current level or -1. PlayListener opens the game only when the levels manager reports a
 * current level, while BackListener and the back key return to the menu. hide disposes the stage,
 * so the next show builds everything again.
 */
package com.quarelix.rapid.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.LanguagesManager;
import com.quarelix.rapid.Location;
import com.quarelix.rapid.LocationManager;
import com.quarelix.rapid.RapidFire;
import com.quarelix.rapid.effects.MenuRabbit;
import com.quarelix.rapid.levels.Chance;
import com.quarelix.rapid.levels.Level;
import com.quarelix.rapid.levels.LevelsManager;

/*
	Класс, в котором реализован Скрин выбора уровней
*/

public class MapScreen implements Screen, InputProcessor
{
	private Stage					stage;
	private Viewport				viewport;
	private GameScreen				screen;
	private LanguagesManager		lang;
	private LocationManager			locationManager;
	private LevelsManager			levelsManager;
	private TextureAtlas			atlas;
	private Texture					background;
	private Texture					panel;
	private Skin					skin;
	private BitmapFont				font;
	private TextButton.TextButtonStyle 	backStyle, playStyle;
	private StageListener 			stageListener;
	private Label					chooseLabel;
	private Label					description;
	private Label					name;
	private Label					score;
	/**
	 * Filled by initLocations from the parsed LocationManager; each entry is also an actor in
	 * groupLocation, and removeSelection walks this same array.
	 */
	private Array<Location> 		locations;
	/**
	 * Groups are added to the stage in show in back-to-front order, so later ones draw over
	 * earlier ones; the panel, previews and labels groups slide together as one panel.
	 */
	private Group					groupBackground, groupPanel, groupLocation, groupLabels, groupPreviews;
	private Image					panelImage;
	/**
	 * Two arrays with matching indexes, holding the open and the locked preview image for each
	 * region id, both filled in initTextures from the two texture lists in Assets.
	 */
	private Array<Image>			previewsClosed, previewsImages;
	private Image					previewImage, imageForPreviews;
	private TextButton				backButton, playButton;
	private Table					table;
	private MenuRabbit 			menuRabbit;
	
	@Override
	public void show()
	{
		// The viewport is shared through Env.game, and a new Stage is made on each show because
		// hide disposes the previous one.
		viewport = Env.game.getViewport();
		stage = new Stage(viewport);
		screen = (GameScreen) Env.game.getScreen(GameScreen.class);
		lang = Env.game.getLanguagesManager();
		font = Env.game.getFontMain();
		stageListener = new StageListener();
		skin = Env.game.getSkin();
		backStyle = skin.get("back", TextButton.TextButtonStyle.class);
		playStyle = skin.get("play", TextButton.TextButtonStyle.class);
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = font;
		chooseLabel = new Label(lang.getString("Choose the region"), labelStyle);
		chooseLabel.setPosition(240 - (chooseLabel.getWidth() / 2), 200);
			
		groupBackground = new Group();
		groupPanel = new Group();
		groupLocation = new Group();
		groupLabels = new Group();
		groupPreviews = new Group();
		
		// Add order sets draw order: background first, then the title label, panel, map regions,
		// previews and finally the text labels.
		stage.addActor(groupBackground);
		stage.addActor(chooseLabel);
		stage.addActor(groupPanel);
		stage.addActor(groupLocation);
		stage.addActor(groupPreviews);
		stage.addActor(groupLabels);
		
		// Order matters: initLocations needs both the parsed locationManager and the atlas from
		// initTextures, and creatingButtons moves the label group that creatingLabel fills.
		loadLocations();
		loadLevels();
		initTextures();
		initLocations();
		creatingLabel();
		creatingButtons();
		
		inputProcessorInitialization();
		
		// Added last, so it draws above every group.
		menuRabbit = new MenuRabbit();
		stage.addActor(menuRabbit);
	}
	
	private void inputProcessorInitialization()
	{
		InputProcessor backProcessor = new InputAdapter() 
		{
			@Override
			public boolean keyDown(int keycode)
			{
				if (keycode == Input.Keys.BACK)  
				{
					Env.game.setScreen(MenuScreen.class);
				}
				return false;
			}
		};
		// The stage gets events first so scene2d listeners see touches; every processor here
		// returns false, so key and touch events keep flowing to the next one.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backProcessor, this);
		Gdx.input.setInputProcessor(multiplexer);
		// Keeps the Android back key from leaving the app so backProcessor can handle it.
		Gdx.input.setCatchBackKey(true);
		
		// A listener on the stage root receives every touch that reaches the stage, including ones
		// that bubble up from the panel buttons.
		stage.addListener(stageListener);
	}
	
	public void loadLocations()
	{
		try 
		{
			Json json = new Json();
			// Tells Json that the locations collection holds Location objects, since the element
			// type of a generic field cannot be read from it.
			json.setElementType(LocationManager.class, "locations", Location.class);
			locationManager = json.fromJson(LocationManager.class, Gdx.files.internal("xml/locations.json"));
		}
		catch (Exception e) 
		{
			// Errors are printed and swallowed, so show continues either way.
			e.printStackTrace();
		}
	}
	
	private void loadLevels()
	{
		try 
		{
			Json json = new Json();
			json.setElementType(LevelsManager.class, "levels", Level.class);
			// Levels contain a chances list, so both nested collection types are registered before
			// parsing.
			json.setElementType(Level.class, "chances", Chance.class);
			levelsManager = json.fromJson(LevelsManager.class, Gdx.files.internal("xml/levels.json"));
			levelsManager.initResources();
			levelsManager.initLevels();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	
	public LevelsManager getLevelsManager()
	{
		// Returns the manager built by loadLevels; it stays null until show has run.
		return levelsManager;
	}
	
	public void initTextures()
	{
		// All three assets come from the shared asset manager, which must already have loaded
		// them, since get does not load on demand.
		atlas = Assets.assetManager.get("data/regionmap_0.pack");
		background = Assets.assetManager.get("data/map_background.png");
		panel = Assets.assetManager.get("ui/map_panel.png");
		
		previewsImages = new Array<Image>();
		previewsClosed = new Array<Image>();
		
		// Entry i of both texture lists belongs to region i, and setPreview relies on that
		// pairing.
		for(int i = 0; i < Assets.previewsTextures.length; i++)
		{
			previewsImages.add(new Image(Assets.getTexture(Assets.previewsTextures[i])));
			previewsClosed.add(new Image(Assets.getTexture(Assets.previewsTexturesClosed[i])));
		}
		
		
		Image backgroundImage = new Image(background);
		backgroundImage.setPosition(0,0);
		groupBackground.addActor(backgroundImage);
		
		panelImage = new Image(panel);
		// Centres the panel on x = 240 by subtracting half its width; for example, a 440-wide
		// texture lands at x = 20.
		panelImage.setPosition(240 - (panel.getWidth()/2), 15);
		groupPanel.addActor(panelImage);
	}
	
	private void setPreview(int _id, boolean _closed)
	{
		// Clearing first leaves exactly one preview on screen; _id must be a valid index into both
		// preview arrays.
		groupPreviews.clear();
		
		if(!_closed)
		{
			imageForPreviews = previewsImages.get(_id);
		}
		else
		{
			imageForPreviews = previewsClosed.get(_id);
		}
		
		// Centred on x = 240 at y = 280 inside groupPreviews, which itself slides with the panel.
		imageForPreviews.setPosition(240 - (imageForPreviews.getWidth()/2), 280);
		groupPreviews.addActor(imageForPreviews);
	}
	
	public void initLocations()
	{
		locations = locationManager.getLocations();
		for(int i = 0; i < locations.size; i++)
		{
			// Atlas region i is assigned to location i, so the order of regions in the pack must
			// match the order of locations in the JSON.
			TextureAtlas.AtlasRegion region = atlas.getRegions().get(i);
			locations.get(i).setRegion(region);
			locations.get(i).setSize(region.getRegionWidth(), region.getRegionHeight());
			// Flips the JSON y from a top-down to the stage's bottom-up axis: if HEIGHT were 800,
			// a 100-tall region at y 50 would end at 800 - 100 - 50 = 650.
			locations.get(i).setY(RapidFire.HEIGHT - locations.get(i).getHeight() - locations.get(i).getY());
			groupLocation.addActor(locations.get(i));
		}
	}
	
	public void removeSelection()
	{
		// Clears the highlight on every region so at most one stays selected after StageListener
		// marks the hit one.
		for(int i = 0; i < locations.size; i++)
		{
			locations.get(i).setSelection(false);
		}
	}
	
	public void creatingLabel()
	{
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = font;
		
		description = new Label("", labelStyle);
		// Wrapping needs a width, which the table gives the label through fillX below.
		description.setWrap(true);
		
		name = new Label("", labelStyle);
		name.setWrap(true);
		
		name.setPosition(40, 300);
		
		score = new Label("", labelStyle);
		
		score.setPosition(200, 45);
		
		chooseLabel = new Label(lang.getString("Choose the region"), labelStyle);
		chooseLabel.setPosition(240 - (chooseLabel.getWidth() / 2), 100);
		
		table = new Table();
		// Description area: the table spans 405 by 180 at (39, 98) and pins the text to its
		// top-left, filling the width so long texts break inside it.
		table.setBounds(39, 98, 405, 180);
		table.add(description).expand().top().left().fillX();
		
		groupLabels.addActor(table);
		groupLabels.addActor(name);
		groupLabels.addActor(score);
	}
	
	public void creatingButtons()
	{
		BackListener backListener = new BackListener();
		PlayListener playListener = new PlayListener();
		
		// The buttons carry no text; their look comes entirely from the back and play skin styles.
		backButton = new TextButton("", backStyle);
		backButton.setPosition(23, 25);
		backButton.addListener(backListener);
		
		playButton = new TextButton("", playStyle);
		playButton.setPosition(342, 25);
		playButton.addListener(playListener);
		
		groupPanel.addActor(backButton);
		groupPanel.addActor(playButton);
		
		// All three sliding groups start 386 units below their rest position, so the panel stays
		// hidden until a region is tapped; the two animating methods move them between -386 and 0.
		groupPanel.setY(-386);
		groupPreviews.setY(-386);
		groupLabels.setY(-386);
	}
	
	private void animatingPanel()
	{
		// Each group gets its own 0.4 s move with the same duration and target, so they stay
		// aligned while sliding up.
		groupPanel.addAction(Actions.moveTo(groupPanel.getX(), 0, 0.4f));
		groupPreviews.addAction(Actions.moveTo(groupPreviews.getX(), 0, 0.4f));
		groupLabels.addAction(Actions.moveTo(groupLabels.getX(), 0, 0.4f));
	}
	
	private void animatingDownPanel()
	{
		groupPanel.addAction(Actions.moveTo(groupPanel.getX(), -386, 0.4f));
		groupPreviews.addAction(Actions.moveTo(groupPreviews.getX(), -386, 0.4f));
		groupLabels.addAction(Actions.moveTo(groupLabels.getX(), -386, 0.4f));
	}
	
	@Override
	public void render(float delta) 
	{
		// Clears to black each frame, then advances actions such as the panel slides before
		// drawing.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.act(delta);
		stage.draw();
	}
	
	@Override
	public void resize(int width, int height) 
	{
	}
	
	@Override
	public void hide()
	{
		Gdx.app.log("Rapid Fire", "mapscreen dispose");
		// The stage and all its actors are disposed on every hide; show rebuilds them from
		// scratch.
		stage.dispose();
	}
	
	@Override
	public void pause() {}
	
	@Override
	public void resume() {}

	@Override
	public void dispose() {}
	
	private class BackListener extends InputListener
	{
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			// MathUtils.random(0, 2) is inclusive, so one of the first three click sounds plays.
			Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
			Env.game.setScreen(MenuScreen.class);
			
			// Returning false leaves the touch unclaimed, so this listener gets no touchUp.
			return false;
		}
	}
	
	private class PlayListener extends InputListener
	{
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
			// The game screen opens only when a current level is set; tapping a locked region sets
			// it to -1 in StageListener.
			Level curLevel = levelsManager.getCurrentLevel();
			
			if(curLevel != null)
			{
				Env.game.setScreen(TestGameScreen.class);
			}
			
			return false;
		}
	}
	
	private class StageListener extends InputListener
	{
		/**
		 * Runs for every touch that reaches the stage, with x and y in stage coordinates.
		 */
		public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
		{
			// Запускаем звуковой эффект
			Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);

			// Удаляем у всех регионов выделение 
			removeSelection();
			
			// The first location whose MouseDown accepts the point wins, and the method returns
			// right after it, so later overlapping regions are not checked.
			for(int i = 0; i < groupLocation.getChildren().size; i++)
			{
				Location loc = (Location)groupLocation.getChildren().get(i);
				
				// Если кликнули в видимую область идентификатора, ставим выделение
				if(loc.MouseDown(x,y))
				{
					loc.setSelection(true);
					
					int id = loc.id();
					Preferences prefs = Env.game.getPrefs();
					// Preferences returns 0 for a missing key, so an unplayed region shows a score
					// of 0.
					int result = prefs.getInteger("level_" + id);
					score.setText("" + result);
					name.setText(lang.getString("Name_" + id));
					
					// Запрещаем только если идентификатор больше нулевого
					if(id > 0)
					{
						int limit = loc.limit();
						int prevId = id - 1;
						// Unlock check example: with a limit of 500, a stored level_2 of 450 keeps
						// region 3 locked, while 500 or more unlocks it.
						int prevResult = prefs.getInteger("level_" + prevId);
						
						// Если предыдущий результат больше или равен ограничению на разблокировку, переключаем уровень 
						if(prevResult >= limit)
						{
							setPreview(id, false);
							
							description.setText(lang.getString("description_" + id));
							levelsManager.setCurrentLevel(id);
						}
						else // Кликнутый уровень не разблокирован, указываем на это
						{
							// Builds the hint from localised pieces plus the limit and the
							// previous region's name, joined with no added spaces.
							String temp = lang.getString("To unlock") + limit + lang.getString("points") + lang.getString("Name_" + prevId);
							
							setPreview(id, true);
							
							description.setText(temp);
							// Sets -1 rather than the locked id, so the locked level is never made
							// current.
							levelsManager.setCurrentLevel(-1);
						}
					}
					else if(id == 0) // Если данный идентификатор нулевой, уровень разблокирован, переключаем
					{
						setPreview(id, false);
						
						description.setText(lang.getString("description_" + id));
						levelsManager.setCurrentLevel(id);
					}
					
					animatingPanel();
					
					return false;
				}
			}
			
			// A touch that hits no region lowers the panel again.
			animatingDownPanel();
			
			
			return false;
		}
	}

	/**
	 * MapScreen is the last processor in the multiplexer and handles nothing itself; each of these
	 * callbacks returns false.
	 */
	@Override
	public boolean keyDown(int keycode)
	{
		return false;
	}

	@Override
	public boolean keyUp(int keycode)
	{

		return false;
	}

	@Override
	public boolean keyTyped(char character)
	{
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button)
	{
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button)
	{
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer)
	{
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY)
	{
		return false;
	}

	@Override
	public boolean scrolled(int amount)
	{
		return false;
	}
}
