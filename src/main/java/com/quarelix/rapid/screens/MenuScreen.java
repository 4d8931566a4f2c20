/*
 * Builds the main menu: a background image, a table with Play, Scores and Help buttons, and an
 * exit window that the back key slides in and removes. show creates the stage, font, button style,
 * listeners and widgets in a fixed order, since the buttons need the listeners and HelpManager
 * needs the help button. hide disposes the font, the help manager and the stage, so each show
 * starts fresh. Play may start a sign-in and then switches to MapScreen, Scores opens the
 * leaderboard or asks for sign-in, and Help adds the help overlay to the stage.
 */
package com.quarelix.rapid.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.LanguagesManager;
import com.quarelix.rapid.helpers.HelpManager;

/*
	Класс, в котором реализована игровая логика Стартового меню
*/

public class MenuScreen implements Screen
{
	private enum State
	{
		MenuStarted, 
		PlayStarted, 
		ScoreStarted
	}
	
	private Stage						stage;
	private Viewport					viewport;
	private Window						exitWindow;
	State 								state;
	HelpManager 						mHelpManager;
	private TextButton.TextButtonStyle	style;
	private LanguagesManager			lang;
	private ClickListener 				playListener, scoreListener, resumeListener, exitListener, helpListener;
	private Texture						texture, textureWindow, buttonTexture, buttonPressedTexture;
	private TextureAtlas				atlas;
	private Table 						table;
	private TextButton 					buttonPlay, buttonScore, helpButton;
	private Skin						skin;
	BitmapFont							font;
	
	public void show()
	{
		viewport = Env.game.getViewport();
		stage = new Stage(viewport);
		
		InputProcessor backProcessor = new InputAdapter() 
		{
			@Override
			public boolean keyDown(int keycode)
			{
				if (keycode == Input.Keys.BACK)  
				{
					// An identity check (true) against the stage's root actors tells whether the
					// window is showing, so the back key toggles it.
					if(!stage.getActors().contains(exitWindow, true))
					{
						stage.addActor(exitWindow);
						// Slides the window from its parked y = 0 to centre on (240, 400) within
						// 0.1 s; for example, a 300 by 200 window moves to (90, 300).
						exitWindow.addAction(Actions.moveTo(240 - (textureWindow.getWidth()/2), 400 - (textureWindow.getHeight()/2), 0.1f));
					}
					else
					{
						exitWindow.addAction(Actions.moveTo(240 - (textureWindow.getWidth()/2), 0, 0.1f));
						
						// Removes the exit window itself, even when the help view was added after it.
						exitWindow.remove();
					}
					
				}
				return false;
			}
		};
		
		// The stage sees input first; backProcessor returns false, so the key is not consumed.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backProcessor);
		Gdx.input.setInputProcessor(multiplexer);
		// Lets Android's back key reach backProcessor instead of closing the app.
		Gdx.input.setCatchBackKey(true);
		
		skin = Env.game.getSkin();
		
		buttonTexture = Assets.assetManager.get("ui/Button.png");
		buttonPressedTexture = Assets.assetManager.get("ui/ButtonPressed.png");
		
		// Linear filtering smooths the button textures when the stage scales them.
		buttonTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		buttonPressedTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
		// Registers the raw textures under names so that getDrawable below can build drawables
		// from them.
		skin.add("button", buttonTexture);
		skin.add("buttonpressed", buttonPressedTexture);
		
		lang = Env.game.getLanguagesManager();
		
		// A new font is loaded on every show and disposed in hide.
		font = new BitmapFont(Gdx.files.internal("fonts/BipsBlueOutline.fnt"));
		font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font.setScale(0.85f);
		
		// Russian text gets a slightly larger scale, 0.95 instead of 0.85.
		if("ru_RU".equals(lang.getLanguage()))
		{
			font.setScale(0.95f);
		}
		
		// The up and checked states share the normal texture; only the pressed state differs.
		style = new TextButton.TextButtonStyle(skin.getDrawable("button"), skin.getDrawable("buttonpressed"), skin.getDrawable("button"), font);
		
		table = new Table(skin);
		table.setBounds(0, 0, stage.getWidth(), stage.getHeight());
		table.setFillParent(true);

		// Listeners must exist before creatingButtons attaches them, and the window needs the
		// style made above; the table is added last so it draws over the background.
		creatingBackground();
		creatingListeners();
		creatingButtons();
		settingTable();
		creatingWindow();
		
		mHelpManager = new HelpManager(helpButton);
		
		stage.addActor(table);
	}
	
	public void creatingBackground()
	{
		texture = Assets.getTexture("data/menubackground.png");
		
		Image image = new Image(texture);
		image.setPosition(0,0);
		
		stage.addActor(image);
	}
	
	public void creatingListeners()
	{
		playListener = new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				// Sign-in is only started here; the screen switches to the map at once without
				// waiting for it.
				if(!Env.game.getActionResolver().getSignedInGPGS())
	    		{
	    			Env.game.getActionResolver().loginGPGS();
	    		}
				
				Env.game.setScreen(MapScreen.class);
			}
		};
		
		scoreListener = new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				// Opens the leaderboard only when signed in; otherwise the tap just starts
				// sign-in, and the user must tap again.
				if(Env.game.getActionResolver().getSignedInGPGS())
				{
					Env.game.getActionResolver().getLeaderboardGPGS();
				}
				else
				{
					Env.game.getActionResolver().loginGPGS();
				}
			}
		};
		
		resumeListener = new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				exitWindow.addAction(Actions.moveTo(240 - (textureWindow.getWidth()/2), 0, 0.1f));
				
				// Like the back key, this removes only the exit window.
				exitWindow.remove();
			}
		};
		
		exitListener = new ClickListener()
		{
			public void clicked(InputEvent event, float x, float y)
			{
				Gdx.app.exit();
			}
		};
		
		helpListener = new ClickListener()
		{
			// Claiming touchDown is what makes scene2d deliver touchUp to this listener; the
			// overlay is then added on release, wherever the finger lifts.
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
			{
				return true;
			}
			
			public void touchUp(InputEvent event, float x, float y, int pointer, int button)
			{
				stage.addActor(mHelpManager);
			}
		};
	}
	
	public void creatingButtons()
	{	
		buttonPlay = new TextButton(lang.getString("Play"), style);
		buttonPlay.addListener(playListener);
		
		buttonScore = new TextButton(lang.getString("Scores"), style);
		buttonScore.addListener(scoreListener);
		
		helpButton = new TextButton(lang.getString("Help"), style);
		helpButton.addListener(helpListener);
	}
	
	private void creatingWindow()
    {
		textureWindow = Assets.getTexture("ui/pausewindow.png");
		
        Window.WindowStyle windowStyle = new Window.WindowStyle(skin.getFont("black"), Color.WHITE, new TextureRegionDrawable(new TextureRegion(textureWindow)));
        exitWindow = new Window("", windowStyle);
        
        TextButton resumeButton = new TextButton(lang.getString("Resume"), style);
        resumeButton.addListener(resumeListener);
        
        TextButton exitButton = new TextButton(lang.getString("Exit"), style);
        exitButton.addListener(exitListener);
        
        // Right padding of half the window width less half a button width, and top padding of half
        // the window height less one button height, push the stacked buttons toward the middle;
        // for example, a 300-wide window and a 200-wide button give 150 - 100 = 50.
        float centerWidth = textureWindow.getWidth() / 2 - (resumeButton.getWidth() / 2);
        float centerHeight = textureWindow.getHeight() / 2 - resumeButton.getHeight();
        
        exitWindow.getButtonTable().padRight(centerWidth);
        exitWindow.getButtonTable().padTop(centerHeight);

        exitWindow.getButtonTable().add(resumeButton);        
        exitWindow.getButtonTable().getCell(resumeButton).spaceBottom(15);
        
        exitWindow.getButtonTable().row();
        exitWindow.getButtonTable().add(exitButton);

        exitWindow.padTop(32);
        exitWindow.setSize(textureWindow.getWidth(), textureWindow.getHeight());
        // Parked at y = 0 and not yet on the stage; the back key adds it and slides it to the
        // centre.
        exitWindow.setPosition(240 - (textureWindow.getWidth() / 2), 0);
        exitWindow.setMovable(false);
    }
	
	public void settingTable()
	{
		// Top padding of 340 pushes the button column down inside the full-stage table, and the
		// cell spacing separates each row.
		table.padTop(340);
		table.add(buttonPlay);
		table.getCell(buttonPlay).spaceBottom(15);
		
		table.row();
		table.add(buttonScore);
		table.getCell(buttonScore).space(30);
		
		table.row();
		table.add(helpButton);
		table.getCell(helpButton).space(30);
	}
	
	@Override
	public void render(float delta)
	{
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void hide()
	{
		// Releases what show created: the font built with new, the help manager, and the stage
		// with its actors.
		font.dispose();
		mHelpManager.dispose();
		stage.dispose();
	}

	@Override
	public void pause()
	{
		Gdx.app.log("Rapid Fire", "PauseMenu()");
		
	}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}
}
