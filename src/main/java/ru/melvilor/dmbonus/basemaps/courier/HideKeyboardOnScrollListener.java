/*
 * Scroll listener that hides the courier search field's keyboard on every scroll change of the
 * view it is attached to, ignoring the positions passed in.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import android.view.View;

public final class HideKeyboardOnScrollListener implements View.OnScrollChangeListener {
    public final CourierAddressSheet fragment;

    public HideKeyboardOnScrollListener(CourierAddressSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        CourierAddressSheet this_onScrollChange = this.fragment;
        this_onScrollChange.courierSearchField.hideKeyboard();
    }

}
