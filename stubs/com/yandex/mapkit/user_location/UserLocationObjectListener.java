/* Stand-in for Yandex MapKit, which no registry serves (see README): the members the app calls, keeping the map's state in memory; it draws no map. */
package com.yandex.mapkit.user_location;

import com.yandex.mapkit.layers.ObjectEvent;

public interface UserLocationObjectListener {
    void onObjectAdded(UserLocationView userLocationView);

    void onObjectRemoved(UserLocationView userLocationView);

    void onObjectUpdated(UserLocationView userLocationView, ObjectEvent event);
}
