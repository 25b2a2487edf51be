/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;

public class Cluster {
    private final List<PlacemarkMapObject> placemarks;
    private final PlacemarkMapObject appearance;
    private final List<ClusterTapListener> tapListeners = new ArrayList<>();

    Cluster(BaseMapObjectCollection collection, List<PlacemarkMapObject> placemarks) {
        this.placemarks = placemarks;
        this.appearance = new PlacemarkMapObject(collection, placemarks.get(0).getGeometry());
    }

    public List<PlacemarkMapObject> getPlacemarks() { return placemarks; }

    public int getSize() { return placemarks.size(); }

    public PlacemarkMapObject getAppearance() { return appearance; }

    public void addClusterTapListener(ClusterTapListener listener) { tapListeners.add(listener); }
}
