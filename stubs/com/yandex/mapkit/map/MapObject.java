/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit.map;

import java.util.ArrayList;
import java.util.List;
import com.yandex.mapkit.Animation;

/** A thing on the map; taps reach the listeners of its collections. */
public class MapObject {
    private Object userData;
    private boolean visible = true;
    private float zIndex;
    final BaseMapObjectCollection parent;

    MapObject(BaseMapObjectCollection parent) { this.parent = parent; }

    public Object getUserData() { return userData; }

    public void setUserData(Object userData) { this.userData = userData; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public void setVisible(boolean visible, Animation animation, Callback callback) {
        this.visible = visible;
        if (callback != null) callback.onTaskFinished();
    }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public interface Callback {
        void onTaskFinished();
    }
}
