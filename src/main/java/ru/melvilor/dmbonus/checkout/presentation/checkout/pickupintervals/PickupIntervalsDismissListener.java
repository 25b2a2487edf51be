/*
 * A click listener that closes the PickupIntervalsFragment passed to its constructor by calling
 * that fragment's dismiss method whenever the view is clicked.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.pickupintervals;

import android.view.View;

public final class PickupIntervalsDismissListener implements View.OnClickListener {
    public final PickupIntervalsFragment fragment;

    public PickupIntervalsDismissListener(PickupIntervalsFragment pickupIntervalsFragment) {
        this.fragment = pickupIntervalsFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dismiss();
    }
}
