/*
 * Runnable that reverses HideMapLayersRunnable's flag and visibilities. It marks the address
 * confirmed, shows the icon views, the bottom sheet view, the favorites list and the location
 * icon, disables the bottom sheet view, and shows map polygons. Hints and listeners are left as
 * they are.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import android.view.View;

public final class ShowMapLayersRunnable implements Runnable {
    public final CourierAddressSheet fragment;

    public ShowMapLayersRunnable(CourierAddressSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CourierAddressSheet this_showMapMarkers = this.fragment;
        this_showMapMarkers.isAddressConfirmed = true;
        this_showMapMarkers.iconViews.setVisibility(View.VISIBLE);
        this_showMapMarkers.bottomSheetView.setVisibility(View.VISIBLE);
        this_showMapMarkers.favoriteAddressesList.setVisibility(View.VISIBLE);
        this_showMapMarkers.userLocationIcon.setVisibility(View.VISIBLE);
        this_showMapMarkers.bottomSheetView.setEnabled(false);
        this_showMapMarkers.shopMapView.showPolygons();
    }

}
