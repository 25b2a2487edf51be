package ru.melvilor.dmbonus.basemaps.courier;

/**
 * Reverse of HideMapLayersRunnable. It marks the address confirmed, shows overlays and polygons,
 * and disables the bottom sheet view.
 */
public final class ShowMapLayersRunnable implements Runnable {
    public final CourierAddressSheet fragment;

    public ShowMapLayersRunnable(CourierAddressSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CourierAddressSheet this_showMapMarkers = this.fragment;
        this_showMapMarkers.isAddressConfirmed = true;
        this_showMapMarkers.iconViews.setVisibility(0);
        this_showMapMarkers.bottomSheetView.setVisibility(0);
        this_showMapMarkers.favoriteAddressesList.setVisibility(0);
        this_showMapMarkers.userLocationIcon.setVisibility(0);
        this_showMapMarkers.bottomSheetView.setEnabled(false);
        this_showMapMarkers.shopMapView.showPolygons();
    }

}
