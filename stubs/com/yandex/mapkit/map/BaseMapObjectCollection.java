/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

/** A collection of map objects; it is itself a map object, so it can be hidden as a whole. */
public class BaseMapObjectCollection extends MapObject {
    final List<MapObject> objects = new ArrayList<>();
    private final List<MapObjectTapListener> tapListeners = new ArrayList<>();

    BaseMapObjectCollection(BaseMapObjectCollection parent) { super(parent); }

    public void clear() { objects.clear(); }

    public void remove(MapObject mapObject) { objects.remove(mapObject); }

    public void addTapListener(MapObjectTapListener listener) { tapListeners.add(listener); }

    public void removeTapListener(MapObjectTapListener listener) { tapListeners.remove(listener); }

    /** A tap on one of this collection's objects: the listeners here, then the parents', until one consumes it. */
    boolean tap(MapObject mapObject, com.yandex.mapkit.geometry.Point point) {
        for (MapObjectTapListener listener : new ArrayList<>(tapListeners)) {
            if (listener.onMapObjectTap(mapObject, point)) return true;
        }
        return parent != null && parent.tap(mapObject, point);
    }
}
