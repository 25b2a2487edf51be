/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.map.MapWindow;

/** The user's position on the map; the stand-in has no location source, so no object is ever added. */
public class UserLocationLayer {
    private final MapWindow mapWindow;
    private boolean visible;
    private boolean headingModeActive;
    private UserLocationObjectListener objectListener;

    public UserLocationLayer(MapWindow mapWindow) { this.mapWindow = mapWindow; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void setHeadingModeActive(boolean active) { headingModeActive = active; }

    public void setObjectListener(UserLocationObjectListener listener) { objectListener = listener; }
}
