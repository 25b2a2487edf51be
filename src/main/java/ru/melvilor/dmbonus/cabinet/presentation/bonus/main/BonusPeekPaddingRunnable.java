package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import android.view.View;


import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.utils.DimensionUtils;

/*
 * End action: invokes the callback, then sets the scroll view bottom padding
 * from the bottom sheet peek height.
 */
public final class BonusPeekPaddingRunnable implements Runnable {
    public final Function1 callback;
    public final View view;
    public final CabinetBonusFragment fragment;

    public BonusPeekPaddingRunnable(View view, Function1 callback, CabinetBonusFragment fragment) {
        this.callback = callback;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // The caller's callback runs first, before the padding changes.
        if (callback != null) {
            callback.invoke(view);
        }

        // Bottom padding is the peek height minus 28dp.
        CabinetBonusFragment f = fragment;
        BottomSheetBehavior<View> sheet = f.bottomSheetBehavior;
        if (sheet != null) {
            View rv = f.scrollView;
            if (rv != null) {
                // Example: a peek of 600px with 28dp at density 2.0 (56px) gives a bottom padding
                // of 544px.
                int delta = sheet.getPeekHeight() - DimensionUtils.dpToPx(28f);
                rv.setPadding(0, 0, 0, delta);
            }
        }
    }
}
