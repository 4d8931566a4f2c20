/*
 * A pool that builds a new Pers when empty; libGDX calls Pers.reset when one is freed.
 */
package com.quarelix.rapid.pers;

import com.badlogic.gdx.utils.Pool;

public class PooledPers extends Pool<Pers> {
    @Override
    protected Pers newObject() {
        return new Pers();
    }
}
