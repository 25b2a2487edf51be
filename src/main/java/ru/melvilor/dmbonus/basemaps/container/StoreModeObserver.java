/*
 * LiveData observer that switches the owning map view model to STORE mode on every emission,
 * whatever the Boolean value is; a null emission throws on unboxing.
 */
package ru.melvilor.dmbonus.basemaps.container;

import androidx.lifecycle.Observer;

public final class StoreModeObserver implements Observer {
    public final SelectDeliveryMapViewModel owner;

    public StoreModeObserver(SelectDeliveryMapViewModel owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object p1) {
        ((Boolean) p1).booleanValue();
        float offset = SelectDeliveryMapViewModel.OFFSET_PX;
        SelectDeliveryMapViewModel.Mode mode = SelectDeliveryMapViewModel.Mode.STORE;
        owner.setMode(mode);
    }
}
