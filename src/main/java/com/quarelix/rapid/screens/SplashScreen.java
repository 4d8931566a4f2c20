package com.quarelix.rapid.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.RapidFire;

/**
 * First screen: the game's name and version for two seconds, then the loading screen.
 */
public class SplashScreen extends ScreenAdapter {

    private static final float DURATION = 2f;

    private SpriteBatch batch;
    private float time;

    @Override
    public void show() {

        // The viewport all screens share is sized here, once, before anything draws through it.
        Env.game.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);

        batch = new SpriteBatch();
        time = 0;
    }

    @Override
    public void render(float delta) {

        time += delta;

        batch.setProjectionMatrix(Env.game.getCamera().combined);
        batch.begin();
        Env.game.getFontMain().drawMultiLine(batch, RapidFire.TAG + "\n" + RapidFire.VERSION,
                0, RapidFire.HEIGHT / 2, RapidFire.WIDTH, BitmapFont.HAlignment.CENTER);
        batch.end();

        if (time > DURATION) {
            Env.game.setScreen(LoadingScreen.class);
        }
    }

    @Override
    public void hide() {
        batch.dispose();
    }
}
