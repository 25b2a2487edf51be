/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;
import com.yandex.mapkit.Animation;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Geometry;
import com.yandex.mapkit.geometry.Point;

/**
 * The map's camera and objects. The visible region is worked out from the camera as a square
 * map of 256-unit tiles would show it: at zoom z one tile spans 360 / 2^z degrees.
 */
public class Map {
    private CameraPosition cameraPosition = new CameraPosition(new Point(55.7558, 37.6173), 10f, 0f, 0f);
    private final List<CameraListener> cameraListeners = new ArrayList<>();
    private final MapObjectCollection mapObjects = new MapObjectCollection(null);
    private boolean rotateGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean scrollGesturesEnabled = true;

    public interface CameraCallback {
        void onMoveFinished(boolean completed);
    }

    public CameraPosition getCameraPosition() { return cameraPosition; }

    public void move(CameraPosition position) { move(position, null, null); }

    /**
     * The animation is ignored: the camera jumps at once and listeners and callback hear it
     * finished, unlike MapKit, which moves the camera over the animation's duration.
     */
    public void move(CameraPosition position, Animation animation, CameraCallback callback) {
        cameraPosition = position;
        for (CameraListener listener : new ArrayList<>(cameraListeners)) {
            listener.onCameraPositionChanged(this, position, CameraUpdateReason.APPLICATION, true);
        }
        if (callback != null) callback.onMoveFinished(true);
    }

    /** The camera that shows the geometry's box whole, centred on it. */
    public CameraPosition cameraPosition(Geometry geometry) {
        BoundingBox box = geometry.getBoundingBox();
        double lat = (box.getSouthWest().getLatitude() + box.getNorthEast().getLatitude()) / 2;
        double lon = (box.getSouthWest().getLongitude() + box.getNorthEast().getLongitude()) / 2;
        double span = Math.max(Math.abs(box.getNorthEast().getLatitude() - box.getSouthWest().getLatitude()),
                Math.abs(box.getNorthEast().getLongitude() - box.getSouthWest().getLongitude()));
        // Zoom depends on the box only, not on the view's size as in MapKit.
        float zoom = span <= 0 ? 19f : (float) Math.min(19, Math.max(0, Math.log(360 / span) / Math.log(2)));
        return new CameraPosition(new Point(lat, lon), zoom, 0f, 0f);
    }

    /**
     * A square around the target that ignores the view's size and the map projection, which
     * MapKit's region reflects.
     */
    public VisibleRegion getVisibleRegion() {
        double half = 180 / Math.pow(2, cameraPosition.getZoom());
        Point c = cameraPosition.getTarget();
        return new VisibleRegion(
                new Point(c.getLatitude() + half, c.getLongitude() - half),
                new Point(c.getLatitude() + half, c.getLongitude() + half),
                new Point(c.getLatitude() - half, c.getLongitude() - half),
                new Point(c.getLatitude() - half, c.getLongitude() + half));
    }

    public MapObjectCollection getMapObjects() { return mapObjects; }

    public void addCameraListener(CameraListener listener) { cameraListeners.add(listener); }

    public void removeCameraListener(CameraListener listener) { cameraListeners.remove(listener); }

    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }

    public void setRotateGesturesEnabled(boolean enabled) { rotateGesturesEnabled = enabled; }

    public boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }

    public void setTiltGesturesEnabled(boolean enabled) { tiltGesturesEnabled = enabled; }

    public boolean isZoomGesturesEnabled() { return zoomGesturesEnabled; }

    public void setZoomGesturesEnabled(boolean enabled) { zoomGesturesEnabled = enabled; }

    public boolean isScrollGesturesEnabled() { return scrollGesturesEnabled; }

    public void setScrollGesturesEnabled(boolean enabled) { scrollGesturesEnabled = enabled; }
}
