/*
 * LiveData observer that hides the soft keyboard under the sheet's root view when a Boolean
 * arrives.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import androidx.lifecycle.Observer;

import ru.melvilor.dmbonus.ext.KeyboardExtKt;

public final class CourierBooleanObserver implements Observer {
    public final CourierAddressSheet sheet;

    public CourierBooleanObserver(CourierAddressSheet courierAddressSheet) {
        this.sheet = courierAddressSheet;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        // Any non-null value hides the keyboard, false as well as true; only null is ignored.
        if (bool != null) {
            KeyboardExtKt.hideKeyboard(this.sheet.rootView);
        }
    }
}
