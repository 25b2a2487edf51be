/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;
import com.yandex.mapkit.geometry.Point;
import com.yandex.runtime.image.ImageProvider;

/** Placemarks that are gathered into clusters when they lie close together at the current zoom. */
public class ClusterizedPlacemarkCollection extends BaseMapObjectCollection {
    private final ClusterListener clusterListener;

    ClusterizedPlacemarkCollection(BaseMapObjectCollection parent, ClusterListener clusterListener) {
        super(parent);
        this.clusterListener = clusterListener;
    }

    public PlacemarkMapObject addPlacemark(Point point, ImageProvider image, IconStyle style) {
        PlacemarkMapObject placemark = new PlacemarkMapObject(this, point);
        placemark.setIcon(image, style);
        objects.add(placemark);
        return placemark;
    }

    public List<PlacemarkMapObject> addPlacemarks(List<Point> points, ImageProvider image, IconStyle style) {
        List<PlacemarkMapObject> added = new ArrayList<>();
        for (Point point : points) added.add(addPlacemark(point, image, style));
        return added;
    }

    /**
     * Groups the placemarks that lie within clusterRadius (in degrees scaled by the zoom, as the
     * map would in pixels) of a group's first placemark; each group of two or more is a cluster.
     */
    public void clusterPlacemarks(double clusterRadius, int minZoom) {
        List<PlacemarkMapObject> free = new ArrayList<>();
        for (MapObject object : objects) if (object instanceof PlacemarkMapObject) free.add((PlacemarkMapObject) object);
        double radius = clusterRadius / 256.0 * 360.0 / Math.pow(2, minZoom);
        while (!free.isEmpty()) {
            PlacemarkMapObject first = free.remove(0);
            List<PlacemarkMapObject> group = new ArrayList<>();
            group.add(first);
            for (PlacemarkMapObject other : new ArrayList<>(free)) {
                if (Math.abs(other.getGeometry().getLatitude() - first.getGeometry().getLatitude()) <= radius
                        && Math.abs(other.getGeometry().getLongitude() - first.getGeometry().getLongitude()) <= radius) {
                    group.add(other);
                    free.remove(other);
                }
            }
            if (group.size() > 1) clusterListener.onClusterAdded(new Cluster(this, group));
        }
    }
}
