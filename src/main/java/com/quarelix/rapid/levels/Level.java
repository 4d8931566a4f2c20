/*
 * Holds one level's name, id, season and spawn chances, plus the sky, cloud and background
 * textures that LevelsManager.initLevels assigns by season.
 */
package com.quarelix.rapid.levels;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;

public class Level {
    public Level() {
    }

    private String name;
    private int id;
    /**
     * Used directly as an index into LevelsManager's per-season texture lists, so it must be below
     * each list's size.
     */
    private int season;
    private Array<Chance> chances;

    private Texture background;
    private Texture sky;
    private Texture clouds;

    public void setName(String _name) { name = _name; }
    public void setBackground(Texture _background) { background = _background; }
    public void setSky(Texture _sky) { sky = _sky; }
    public void setClouds(Texture _clouds) { clouds = _clouds; }

    public String getName() { return name; }
    public int getId() { return id; }
    public int getSeason() { return season; }
    public Texture getBackground() { return background; }
    public Texture getSky() { return sky; }
    public Texture getClouds() { return clouds; }

    public Array<Chance> getChances() { return chances; }
}
