/*
 * A scene2d group holding a modal tutorial window of six pages, each made of a background from
 * Assets.helps and a localized text. Every constructor runs setup, which builds textures, skin and
 * buttons in setupStyles, lays out the window and attaches listeners, before the window is added
 * as a child. The arrow buttons move currentHelpScreen between pages and hide themselves at the
 * ends. The OK button unchecks the optional button, returns the optional screen to GameProcess and
 * removes the group from its parent.
 */
package com.quarelix.rapid.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.LanguagesManager;
import com.quarelix.rapid.screens.TestGameScreen;

public class HelpManager extends Group {
	public boolean isFirstRun;
	Texture window2, window1;
	Window helpWindow;
	String tag = "MYTAG";
	Texture help1, help2, help3, help4;
	Texture helpLeftArrow, helpRightArrow;
	Texture okButton;
	BitmapFont bipsFont;
	Texture[] helpTextures;
	TextButton button;
	LanguagesManager lang;

	/**
	 * Localized texts, one per page, indexed in step with the page backgrounds.
	 */
	String[] tutorStrings;

	Image helpImage;

	Skin mTutorSkin;

	/**
	 * Page index, kept between 0 and 5 by hiding the left arrow on page 0 and the right arrow on
	 * page 5.
	 */
	int currentHelpScreen = 0;

	Window mTutorWindow;

	Label tutorLabel;

	BitmapFont mFont;

	TextButton rightArrow;
	TextButton leftArrow;
	TextButton okayButton;

	TestGameScreen screen;

	/**
	 * setup must run before addActor, because mTutorWindow is only created inside setupStyles.
	 */
	public HelpManager() {
		setup();
		addActor(mTutorWindow);
		screen = null;
	}

	public HelpManager(TextButton actor) {
		setup();
		addActor(mTutorWindow);
		this.button = actor;
		screen = null;
	}

	/**
	 * Here the screen is stored so that closing the tutorial can return it to GameProcess.
	 */
	public HelpManager (TestGameScreen screen) {
		setup();
		this.screen = screen;
		addActor(mTutorWindow);
	}

	public void setup() {
		// setupStyles comes first because it creates the outer window and the arrow and OK buttons
		// that the layout below uses.
		setupStyles();
		lang = Env.game.getLanguagesManager();

		// main tutor screen
		tutorStrings = new String[6];
		bipsFont = Env.game.getFontMain();
		Label.LabelStyle labelStyle = new Label.LabelStyle(bipsFont, Color.BLACK);
		for (int i = 0; i<tutorStrings.length; i++) {
			// For i from 0 to 5 the keys run from tutor1 to tutor6.
			tutorStrings[i] = lang.getString("tutor"+(i+1));
		}
		tutorLabel = new Label(tutorStrings[0], labelStyle);
		tutorLabel.setWrap(true);

		mTutorWindow.defaults().spaceBottom(15f);
		Window.WindowStyle windowStyle = new Window.WindowStyle(bipsFont, Color.BLACK, mTutorSkin.getDrawable(Assets.help1));

		// The inner window starts on the first page background and swaps it per page. Its wrapped
		// label sits at the bottom, 150 pixels in from the left and 250 wide.
		helpWindow = new Window("", windowStyle);
		helpWindow.defaults().space (50f);

		// 4 = bottom alignment
		helpWindow.add(tutorLabel).expandY().align(4).padBottom(30f).padLeft(150f).width(250f);
		mTutorWindow.add(helpWindow).pad(10f);
		mTutorWindow.row();

		Table bTable = new Table();
		// 8 = left, 16 = right alignment
		bTable.add(leftArrow).align(8);
		bTable.add(okayButton).pad(40f);
		bTable.add(rightArrow).align(16);

		mTutorWindow.add(bTable).pad(10f).row();
		mTutorWindow.pack();
		mTutorWindow.setModal(true);
		mTutorWindow.setMovable(false);
		// pack sizes the window to its content first, so this centres it on the point (240, 400).
		mTutorWindow.setPosition(240f - mTutorWindow.getWidth()/2, 400f - mTutorWindow.getHeight()/2);
		// The tutorial opens on page 0, which has no previous page.
		leftArrow.setVisible(false);
		setupListeners();
		Gdx.app.log("Rapid Fire", ""+tutorLabel.getWidth());
	}

	private void setupStyles () {
		mTutorSkin = new Skin();

		helpTextures = new Texture[6];
		helpTextures[0] = Assets.getTexture(Assets.help1);
		helpTextures[1] = Assets.getTexture(Assets.help2);
		helpTextures[2] = Assets.getTexture(Assets.help3);
		helpTextures[3] = Assets.getTexture(Assets.help4);
		helpTextures[4] = Assets.getTexture(Assets.help5);
		helpTextures[5] = Assets.getTexture(Assets.help6);

		helpLeftArrow = Assets.getTexture(Assets.helpLeftArrow);
		helpRightArrow = Assets.getTexture(Assets.helpRightArrow);
		okButton = Assets.getTexture(Assets.okButton);
		window1 = Assets.getTexture(Assets.window1);
		window2 = Assets.getTexture(Assets.window2);

		mFont = new BitmapFont(Gdx.files.internal("fonts/EfirHiero.fnt"), false);

		// Assets.helps must have no more than six entries, the length of helpTextures, and its
		// keys are what the listeners look up for each page.
		for (int i = 0; i < Assets.helps.length; i++) {
			mTutorSkin.add(Assets.helps[i], helpTextures[i], Texture.class);
		}
		mTutorSkin.add(Assets.helpLeftArrow, helpLeftArrow, Texture.class);
		mTutorSkin.add(Assets.helpRightArrow, helpRightArrow, Texture.class);
		mTutorSkin.add(Assets.okButton, okButton, Texture.class);
		mTutorSkin.add(Assets.window1, window1, Texture.class);
		mTutorSkin.add(Assets.window2, window2, Texture.class);

		// Each button uses the same texture for its up, down and checked states, so pressing it
		// shows no change of image.
		TextButton.TextButtonStyle mArrowLeftStyle = new TextButton.TextButtonStyle(mTutorSkin
				.getDrawable(Assets.helpLeftArrow), mTutorSkin.getDrawable(Assets.helpLeftArrow),
				mTutorSkin.getDrawable(Assets.helpLeftArrow), mFont);

		TextButton.TextButtonStyle mArrowRightStyle = new TextButton.TextButtonStyle(mTutorSkin
				.getDrawable(Assets.helpRightArrow), mTutorSkin.getDrawable(Assets.helpRightArrow),
				mTutorSkin.getDrawable(Assets.helpRightArrow), mFont);

		TextButton.TextButtonStyle mOkButtonStyle = new TextButton.TextButtonStyle(mTutorSkin
				.getDrawable(Assets.okButton), mTutorSkin.getDrawable(Assets.okButton),
				mTutorSkin.getDrawable(Assets.okButton), mFont);

		rightArrow = new TextButton("", mArrowRightStyle);
		leftArrow = new TextButton("", mArrowLeftStyle);
		okayButton = new TextButton("", mOkButtonStyle);

		helpImage = new Image (mTutorSkin.getDrawable(Assets.help1));

		Window.WindowStyle mWindowStyle = new Window.WindowStyle(mFont, Color.BLACK, mTutorSkin.getDrawable(Assets.window1));

		mTutorWindow = new Window("", mWindowStyle);
	}

	@Override
	public void act(float delta) {
		super.act(delta);

	}

	/**
	 * Every listener first plays a click sound picked at random from indices 0 to 2, so
	 * clickSounds must hold at least three sounds.
	 */
	public void setupListeners () {
		ClickListener rightArrowListener = new ClickListener () {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
				switch (currentHelpScreen) {
				// Stepping from page 4 to page 5 reaches the last page, so the right arrow hides;
				// any other forward step, such as 0 to 1, shows the left arrow again.
				case 4:
					rightArrow.setVisible(false);
					currentHelpScreen++;
					helpWindow.setBackground (mTutorSkin.getDrawable(Assets.helps[currentHelpScreen]));
					break;
				default:
					leftArrow.setVisible(true);
					currentHelpScreen++;
					helpWindow.setBackground (mTutorSkin.getDrawable(Assets.helps[currentHelpScreen]));
					break;
				}
				// Runs after the index changes, so the text and the background show the same page.
				tutorLabel.setText(tutorStrings[currentHelpScreen]);
			}
		};

		ClickListener leftArrowListener = new ClickListener () {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
				switch (currentHelpScreen) {
				// Going back from page 1 lands on page 0, so the left arrow hides; every backward
				// step shows the right arrow.
				case 1:
					currentHelpScreen--;
					leftArrow.setVisible(false);
					helpWindow.setBackground (mTutorSkin.getDrawable(Assets.helps[currentHelpScreen]));
					rightArrow.setVisible(true);
					break;
				default:
					currentHelpScreen--;
					helpWindow.setBackground (mTutorSkin.getDrawable(Assets.helps[currentHelpScreen]));
					rightArrow.setVisible(true);
					break;
				}
				tutorLabel.setText(tutorStrings[currentHelpScreen]);
			}
		};

		ClickListener okayButtonListener = new ClickListener () {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Env.game.getSoundManager().playSound(Env.game.getSoundManager().clickSounds[MathUtils.random(0, 2)]);
				if (button != null)
					button.setChecked(false);
				// Setting the state hands control back to the game screen; remove then detaches
				// this group, window included, from its parent.
				if (screen != null) {
					screen.currentGameState = TestGameScreen.GameState.GameProcess;
				}
				remove();
			}
		};

		rightArrow.addListener(rightArrowListener);
		leftArrow.addListener(leftArrowListener);
		okayButton.addListener(okayButtonListener);
	}

	/**
	 * Only the font loaded in setupStyles is disposed here; the textures are obtained from Assets.
	 */
	public void dispose() {
		mFont.dispose();
	}
}
