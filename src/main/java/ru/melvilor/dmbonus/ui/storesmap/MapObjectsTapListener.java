package ru.melvilor.dmbonus.ui.storesmap;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.MapObject;
import com.yandex.mapkit.map.MapObjectTapListener;

/**
 * Sends each MapKit map-object tap, with the object and tapped point, to
 * MapObjectsDelegate.handleRegionBlockTap, returning its boolean to report whether the tap was
 * handled.
 */
public final class MapObjectsTapListener implements MapObjectTapListener {
    @Override
    public final boolean onMapObjectTap(MapObject mapObject, Point geometry) {
        return MapObjectsDelegate.handleRegionBlockTap(mapObject, geometry);
    }
}
