/*
 * Runnable that sets the courier address sheet's bottom sheet behaviour to state 3, the
 * counterpart of CollapseSheetRunnable's state 4. With no behaviour it does nothing, and it leaves
 * the slide offset as it is.
 */
package ru.melvilor.dmbonus.basemaps.courier;

import android.widget.FrameLayout;

import ru.melvilor.dmbonus.utils.DMBottomSheetBehaviour;

public final class ExpandSheetRunnable implements Runnable {
    public final CourierAddressSheet fragment;

    public ExpandSheetRunnable(CourierAddressSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CourierAddressSheet this_expandBottomSheet = this.fragment;
        DMBottomSheetBehaviour<FrameLayout> dMBottomSheetBehaviour = this_expandBottomSheet.bottomSheetBehavior;
        if (dMBottomSheetBehaviour != null) {
            dMBottomSheetBehaviour.setState(3);
        }
    }

}
