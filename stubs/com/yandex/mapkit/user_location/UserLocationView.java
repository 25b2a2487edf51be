/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.map.CircleMapObject;
import com.yandex.mapkit.map.PlacemarkMapObject;

public class UserLocationView {
    private final PlacemarkMapObject arrow;
    private final PlacemarkMapObject pin;
    private final CircleMapObject accuracyCircle;

    UserLocationView(PlacemarkMapObject arrow, PlacemarkMapObject pin, CircleMapObject accuracyCircle) {
        this.arrow = arrow;
        this.pin = pin;
        this.accuracyCircle = accuracyCircle;
    }

    public PlacemarkMapObject getArrow() { return arrow; }

    public PlacemarkMapObject getPin() { return pin; }

    public CircleMapObject getAccuracyCircle() { return accuracyCircle; }
}
