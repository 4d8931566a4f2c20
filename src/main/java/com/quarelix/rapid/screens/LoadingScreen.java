package com.quarelix.rapid.screens;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.quarelix.rapid.Assets;
import com.quarelix.rapid.Env;
import com.quarelix.rapid.RapidFire;

/**
 * Loads every asset, showing the progress in percent, then fills the database and opens the menu.
 */
public class LoadingScreen extends ScreenAdapter {

    private SpriteBatch batch;
    private boolean initialized = false;

    /**
     * True once the assets are loaded and the database is filled; RapidFire.dispose unloads them
     * only then.
     */
    public boolean getInitialized() {
        return initialized;
    }

    @Override
    public void show() {

        batch = new SpriteBatch();
        Assets.load();
    }

    @Override
    public void render(float delta) {

        // update() loads a little more each frame and is true once everything queued is in.
        if (Assets.assetManager.update() && !initialized) {
            Env.game.getDatabase().initialization();
            initialized = true;
            Env.game.setScreen(MenuScreen.class);
        }

        batch.setProjectionMatrix(Env.game.getCamera().combined);
        batch.begin();
        Env.game.getFontMain().drawMultiLine(batch, (int) (Assets.assetManager.getProgress() * 100) + "%",
                0, RapidFire.HEIGHT / 2, RapidFire.WIDTH, BitmapFont.HAlignment.CENTER);
        batch.end();
    }

    @Override
    public void hide() {
        batch.dispose();
    }
}
