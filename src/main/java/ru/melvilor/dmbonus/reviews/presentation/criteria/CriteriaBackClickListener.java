package ru.melvilor.dmbonus.reviews.presentation.criteria;

import android.view.View;

public final class CriteriaBackClickListener implements View.OnClickListener {
    public final CriteriaBottomSheetFragment fragment;

    public CriteriaBackClickListener(CriteriaBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Reading the view model creates it if nothing used it before this click; the
     * clicked view is ignored.
     */
    @Override
    public final void onClick(View view) {
        this.fragment.getViewModel().getNav().pop();
    }
}
