/*
 * Observer callback that binds each emitted AddressMap.State to the fragment's map view.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMap;
import ru.melvilor.dmbonus.cabinet.ui.addressmap.AddressMapView;

public final class AddressMapStateBinder implements Function1 {
    public final EditUserAddressFragment fragment;
    public AddressMapStateBinder(EditUserAddressFragment fragment) { this.fragment = fragment; }
    @Override
    public final Object invoke(Object p0) {
        AddressMap.State mapState = (AddressMap.State) p0;
        // Null states are ignored, and so are emissions while getMapView returns null; in both
        // cases no view is touched.
        if (mapState != null) {
            AddressMapView view = fragment.getMapView();
            if (view != null) view.bindState(mapState);
        }
        return Unit.INSTANCE;
    }
}
