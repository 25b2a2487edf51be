/*
 * Two-argument callback that records, without moving the map, which store to show and a camera
 * position centred on the given coordinates at zoom 15 with azimuth and tilt 0.
 */
package ru.melvilor.dmbonus.basemaps.store;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.map.CameraPosition;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CameraMoveAction implements Function2 {
    public final StoresMapPresenter presenter;
    public final String storeId;

    public CameraMoveAction(StoresMapPresenter storesMapPresenter, String str) {
        this.presenter = storesMapPresenter;
        this.storeId = str;
    }

    @Override
    public final Object invoke(Object d2, Object d3) {
        // Both arguments must be non-null Doubles; they become the Point's first and second
        // coordinate in the order received.
        double doubleValue = (Double) d2;
        double doubleValue2 = (Double) d3;
        StoresMapPresenter storesMapPresenter = this.presenter;
        storesMapPresenter.storeIdToShow = this.storeId;
        storesMapPresenter.lastStoreCameraPosition = new CameraPosition(new Point(doubleValue, doubleValue2), 15.0f, 0.0f, 0.0f);
        return Unit.INSTANCE;
    }
}
