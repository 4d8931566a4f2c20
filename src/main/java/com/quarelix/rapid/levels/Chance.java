/*
 * Holds one spawn entry: a type and a half-open roll range [low, high) that Pers.getPersType
 * tests.
 */
package com.quarelix.rapid.levels;

public class Chance {
    private int type;
    private int l_mark;
    private int h_mark;

    public Chance() {
    }

    public int getLowMark() {
        return l_mark;
    }

    public int getHighMark() {
        return h_mark;
    }

    public int getType() {
        return type;
    }
}
