/*
 * Holds an array of map locations behind a getter.
 */
package com.quarelix.rapid;

import com.badlogic.gdx.utils.Array;

public class LocationManager {

    private Array<Location> locations;

    public Array<Location> getLocations() {

        return locations;
    }
}
