/*
 * Runnable that puts the courier address sheet into the unconfirmed state. It clears
 * isAddressConfirmed, hides the keyboard, the icon views, the bottom sheet view, the favorites
 * list and the location icon, clears map hints and polygons, and restarts the map listener.
 * ShowMapLayersRunnable reverses the flag and the visibilities.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import android.os.Handler;
import android.view.View;

import ru.melvilor.dmbonus.ext.KeyboardExtKt;
import ru.melvilor.dmbonus.ui.storesmap.DmMapView;

public final class HideMapLayersRunnable implements Runnable {
    public final CourierAddressSheet fragment;

    public HideMapLayersRunnable(CourierAddressSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CourierAddressSheet this_hideMapMarkers = this.fragment;
        this_hideMapMarkers.isAddressConfirmed = false;
        KeyboardExtKt.hideKeyboard(this_hideMapMarkers.fragment);
        this_hideMapMarkers.iconViews.setVisibility(View.GONE);
        this_hideMapMarkers.bottomSheetView.setVisibility(View.GONE);
        this_hideMapMarkers.favoriteAddressesList.setVisibility(View.GONE);
        this_hideMapMarkers.userLocationIcon.setVisibility(View.GONE);
        this_hideMapMarkers.bottomSheetView.setEnabled(true);
        DmMapView shopMapView = this_hideMapMarkers.shopMapView;
        shopMapView.hideHints();
        shopMapView.hidePolygons();
        Handler handler = this_hideMapMarkers.handler;
        // Both pending callbacks are removed before the map listener is posted again, so only one
        // map callback is queued and no earlier search callback is left to run.
        handler.removeCallbacks(this_hideMapMarkers.searchListener);
        handler.removeCallbacks(this_hideMapMarkers.mapListener);
        handler.post(this_hideMapMarkers.mapListener);
    }

}
