/*
 * Click listener that pops navigation through the given ServicesFormBottomSheet's view model; the
 * clicked view is ignored, and the view model is looked up at click time.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.form.bottomsheet;

import android.view.View;

public final class FormBottomSheetBackListener implements View.OnClickListener {
    public FormBottomSheetBackListener(ServicesFormBottomSheet servicesFormBottomSheet) {
        this.fragment = servicesFormBottomSheet;
    }
    @Override
    public final void onClick(View it) {
        this.fragment.getViewModel().getNavigation().pop();
    }

    public final ServicesFormBottomSheet fragment;
}
