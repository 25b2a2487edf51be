/*
 * LiveData observer that moves the sheet's shop map view to each non-null Position, passing its
 * latitude, longitude and zoom to moveTo. Null values leave the map where it is.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import androidx.lifecycle.Observer;

public final class CourierMoveObserver implements Observer {
    public final CourierAddressSheet sheet;

    public CourierMoveObserver(CourierAddressSheet courierAddressSheet) {
        this.sheet = courierAddressSheet;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CourierAddressViewModel.Position position = (CourierAddressViewModel.Position) obj;
        if (position != null) {
            this.sheet.shopMapView.moveTo(position.getLat(), position.getLon(), position.getZoom());
        }
    }
}
