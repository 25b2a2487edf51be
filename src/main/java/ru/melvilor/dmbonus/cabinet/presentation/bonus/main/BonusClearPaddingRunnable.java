/*
 * Sets all four padding edges of the fragment's scroll view to zero when run.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import android.view.View;

/*
 * Runnable that clears the scroll view padding.
 */
public final class BonusClearPaddingRunnable implements Runnable {
    public final CabinetBonusFragment fragment;

    public BonusClearPaddingRunnable(CabinetBonusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        View rv = fragment.scrollView;
        // The scroll view may be unset, for example before the layout exists, so the reset is
        // skipped when it is null.
        if (rv != null) {
            rv.setPadding(0, 0, 0, 0);
        }
    }
}
