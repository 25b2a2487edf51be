/*
 * LiveData observer that calls updateContinueButton on the courier address sheet whenever the
 * observed SearchMode changes, so the button follows the search mode.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import androidx.lifecycle.Observer;

public final class SearchStateObserver implements Observer {
    public final CourierAddressSheet fragment;

    public SearchStateObserver(CourierAddressSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object state) {
        CourierAddressViewModel.SearchMode newState = (CourierAddressViewModel.SearchMode) state;
        CourierAddressSheet this_onChanged = this.fragment;
        this_onChanged.updateContinueButton();
    }

}
