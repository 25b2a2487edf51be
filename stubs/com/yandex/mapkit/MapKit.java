/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit;

import com.yandex.mapkit.map.MapWindow;
import com.yandex.mapkit.user_location.UserLocationLayer;

public class MapKit {
    private int started;

    public void onStart() { started++; }

    public void onStop() { started--; }

    public UserLocationLayer createUserLocationLayer(MapWindow mapWindow) { return new UserLocationLayer(mapWindow); }
}
