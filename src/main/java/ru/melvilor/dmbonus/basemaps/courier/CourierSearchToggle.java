/*
 * Switches the courier address view model into SEARCH mode when given true. The mode LiveData is
 * read and written directly, and onSearchModeEnabled runs only when the mode actually changes.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;


public final class CourierSearchToggle implements Function1 {
    public final int index;
    public final Object target;

    public CourierSearchToggle(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // All index values reach the default branch, so index has no effect here.
        switch (this.index) {
            default:
                // Unboxing throws NullPointerException if the argument is null.
                boolean enableSearch = ((Boolean) obj).booleanValue();
                CourierAddressViewModel courierAddressViewModel = (CourierAddressViewModel) this.target;
                MutableLiveData<CourierAddressViewModel.SearchMode> modeLiveData = courierAddressViewModel.getModeLiveData();
                // False does nothing, and true while already in SEARCH also does nothing. Repeated
                // true values therefore call onSearchModeEnabled once until the mode moves away
                // from SEARCH.
                if (enableSearch && modeLiveData.getValue() != CourierAddressViewModel.SearchMode.SEARCH) {
                    modeLiveData.setValue(CourierAddressViewModel.SearchMode.SEARCH);
                    courierAddressViewModel.onSearchModeEnabled();
                }
                return Unit.INSTANCE;
        }
    }
}
