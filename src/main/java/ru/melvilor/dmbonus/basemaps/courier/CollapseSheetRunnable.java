/*
 * Runnable that sets the courier address sheet's bottom sheet behaviour to state 4 when a
 * behaviour exists, then resets the sheet callback's slide offset to 0; the offset is reset even
 * when there is no behaviour.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import android.widget.FrameLayout;

import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour;

public final class CollapseSheetRunnable implements Runnable {
    public final CourierAddressSheet fragment;

    public CollapseSheetRunnable(CourierAddressSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CourierAddressSheet fragment = this.fragment;
        DMBottomSheetBehaviour<FrameLayout> dMBottomSheetBehaviour = fragment.bottomSheetBehavior;
        if (dMBottomSheetBehaviour != null) {
            dMBottomSheetBehaviour.setState(4);
        }
        fragment.sheetCallback.slideOffset = 0.0f;
    }
}
