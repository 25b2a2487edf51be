/*
 * Function0 whose result depends on id. Id 0 returns a fused location provider client for the data
 * source's application, and id 1 returns HeaderStandardBlockItemView.createLazyValue for the view.
 * Any other id builds a new CameraPermissionObserver for a ReviewMediaDelegate on every invoke.
 * The target's type must match its id, or the cast throws ClassCastException.
 */
package ru.melvilor.dmbonus.data.geo;

import com.huawei.hms.location.LocationServices;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.mainpage.ui.standard.header.HeaderStandardBlockItemView;
import ru.melvilor.dmbonus.reviews.delegates.CameraPermissionObserver;
import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaDelegate;

public final class LocationSwitchFunction implements Function0 {

    public final int id;

    public final Object target;

    public LocationSwitchFunction(Object obj, int i2) {
        this.id = i2;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LocationServices.getFusedLocationProviderClient(((LocationDataSource) this.target).application);
            case 1:
                return HeaderStandardBlockItemView.createLazyValue((HeaderStandardBlockItemView) this.target);
            default:
                ReviewMediaDelegate reviewMediaDelegate = (ReviewMediaDelegate) this.target;
                return new CameraPermissionObserver(reviewMediaDelegate);
        }
    }
}
