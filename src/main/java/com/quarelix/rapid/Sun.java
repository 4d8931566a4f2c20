/*
 * A sun actor made of two textures that spin in opposite directions while the sun moves along an
 * arc of radius 600. Its animation advances only while the test game screen is in GameProcess. The
 * constructor looks up that screen through Env.game, and the field initializers read both textures
 * from Assets.assetManager, so those assets must be loaded before a Sun is built.
 */
package com.quarelix.rapid;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.quarelix.rapid.screens.TestGameScreen;

public class Sun extends Actor {

    private float x;
    private float y;
    private float x_1;
    private float y_1;
    private float x_center = 180;
    private float y_center = 100;
    private float radius = 600;
    private Texture sun_0 = Assets.assetManager.get("landscape/sun_0.png");
    private Texture sun_1 = Assets.assetManager.get("landscape/sun_1.png");
    private float rotation = 0;
    public float degreeRate = 2;
    private float sunRotation = -30;

    TestGameScreen gameScreen;

    public Sun() {

        gameScreen = (TestGameScreen) Env.game.getScreen(TestGameScreen.class);
    }

    public void setSunRotation(float _sunRotation) {

        sunRotation = _sunRotation;
    }

    @Override
    public void act(float delta) {

        if (gameScreen.currentGameState == TestGameScreen.GameState.GameProcess) {
            // The spin advances 30 degrees per second and resets to 0 once it passes 360.
            if ((rotation += delta * 30) > 360) {
                rotation = 0;
            }
            // The arc angle, in degrees, sweeps from -30 to 30 at degreeRate per second; the
            // default of 2 gives a 30-second pass before it jumps back to -30.
            if ((sunRotation += degreeRate * delta) > 30) {
                sunRotation = -30;
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Math.PI / (180 / angle) equals the angle in radians. At 30: radian = 6, so x =
        // 180+600*0.5 = 480 and y ≈ 100+519.6. At 0 the float division gives infinity, the sine
        // and cosine arguments become 0, and the sun sits at (180, 700).
        float radian = 180 / sunRotation;

        x = x_center + (radius * ((float) Math.sin(Math.PI / radian)));
        y = y_center + (radius * ((float) Math.cos(Math.PI / radian)));
        // The second layer is drawn 30 to the right of and 35 above the first.
        x_1 = x + 30;
        y_1 = y + 35;

        // With the origin at the texture's centre, each layer spins about its middle; sun_1 uses
        // 360 - rotation, so it turns the other way.
        batch.draw(sun_0, x, y, sun_0.getWidth() / 2f, sun_0.getHeight() / 2f, sun_0.getWidth(), sun_0.getHeight(), 1, 1, rotation, 0, 0, sun_0.getWidth(), sun_0.getHeight(), false, false);
        batch.draw(sun_1, x_1, y_1, sun_1.getWidth() / 2f, sun_1.getHeight() / 2f, sun_1.getWidth(), sun_1.getHeight(), 1, 1, 360 - rotation, 0, 0, sun_1.getWidth(), sun_1.getHeight(), false, false);
    }
}
