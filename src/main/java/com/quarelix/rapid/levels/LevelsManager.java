/*
 * Builds per-season sky, cloud and background texture lists from loaded assets, gives each level
 * the three textures at its season index, and tracks which level is current. initResources must
 * run before initLevels, because initLevels reads the lists that initResources fills. clear
 * empties the three lists and the level list together.
 */
package com.quarelix.rapid.levels;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.quarelix.rapid.Assets;

public class LevelsManager {

    private Array<Level> levels;
    /**
     * Stays null until setCurrentLevel finds a matching id, and goes back to null when no level
     * matches.
     */
    private Level currentLevel = null;

    Array<Texture> backgroundsTextures;
    Array<Texture> skiesTextures;
    Array<Texture> cloudsTextures;

    public void initResources() {
        Texture sky_0 = Assets.assetManager.get("landscape/sky_0.png");
        Texture sky_1 = Assets.assetManager.get("landscape/sky_1.png");
        Texture sky_2 = Assets.assetManager.get("landscape/sky_2.png");

        Texture clouds_0 = Assets.assetManager.get("landscape/clouds_0.png");
        Texture clouds_1 = Assets.assetManager.get("landscape/clouds_1.png");
        Texture clouds_2 = Assets.assetManager.get("landscape/clouds_2.png");
        Texture clouds_3 = Assets.assetManager.get("landscape/clouds_3.png");
        Texture clouds_4 = Assets.assetManager.get("landscape/clouds_4.png");

        skiesTextures = new Array<Texture>();
        cloudsTextures = new Array<Texture>();
        backgroundsTextures = new Array<Texture>();

        // Fifteen entries, one per season index; sky textures repeat, so a season is identified by
        // its position, not by its texture.
        skiesTextures.add(sky_0);
        skiesTextures.add(sky_2);
        skiesTextures.add(sky_0);
        skiesTextures.add(sky_0);
        skiesTextures.add(sky_0);
        skiesTextures.add(sky_0);
        skiesTextures.add(sky_2);
        skiesTextures.add(sky_0);
        skiesTextures.add(sky_1);
        skiesTextures.add(sky_0);
        skiesTextures.add(sky_0);
        skiesTextures.add(sky_2);
        skiesTextures.add(sky_0);
        skiesTextures.add(sky_0);
        skiesTextures.add(sky_1);

        // Cycles clouds_0 to clouds_4 three times, so season s gets clouds_(s mod 5); for example,
        // season 7 gets clouds_2.
        cloudsTextures.add(clouds_0); cloudsTextures.add(clouds_1); cloudsTextures.add(clouds_2);
        cloudsTextures.add(clouds_3); cloudsTextures.add(clouds_4); cloudsTextures.add(clouds_0);
        cloudsTextures.add(clouds_1); cloudsTextures.add(clouds_2); cloudsTextures.add(clouds_3);
        cloudsTextures.add(clouds_4); cloudsTextures.add(clouds_0); cloudsTextures.add(clouds_1);
        cloudsTextures.add(clouds_2); cloudsTextures.add(clouds_3); cloudsTextures.add(clouds_4);

        // The background count follows Assets.textureBackground, so it can differ from the fifteen
        // skies and clouds.
        for (int i = 0; i < Assets.textureBackground.length; i++) {
            backgroundsTextures.add(Assets.getTexture(Assets.textureBackground[i]));
        }
    }
    public void setCurrentLevel(int _id) {
        // Linear scan; if ids repeat, the first match wins.
        for(Level level : levels){
            if (level.getId() == _id) {
                currentLevel = level;
                return;
            }
        }
        currentLevel = null;
    }

    public Level getCurrentLevel() {
        return currentLevel;
    }

    public Array<Level> getLevels() {
        return levels;
    }

    public void initLevels() {
        Array<Level> levels = getLevels();
        for (int i = 0; i < levels.size; i++) {
            int season = levels.get(i).getSeason();

            // All three lookups share one season index, which must be within every list; libGDX
            // Array.get throws past size.
            Texture sky = skiesTextures.get(season);
            Texture clouds = cloudsTextures.get(season);
            Texture background = backgroundsTextures.get(season);

            levels.get(i).setSky(sky);
            levels.get(i).setClouds(clouds);
            levels.get(i).setBackground(background);
        }
    }

    public void clear() {
        // currentLevel is left as it is, so it may still point at a level that is no longer in the
        // cleared list.
        skiesTextures.clear();
        levels.clear();
        cloudsTextures.clear();
        backgroundsTextures.clear();
    }
}
