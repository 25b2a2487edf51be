/*
 * Shows or hides the fragment's recyclerCats view from a nullable Boolean, hiding it while the
 * value is true.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LoadingVisibilityCallback implements Function1<Boolean, Unit> {
    public final BaseGoodsListFragment fragment;

    public LoadingVisibilityCallback(BaseGoodsListFragment baseGoodsListFragment) {
        this.fragment = baseGoodsListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Boolean expanded) {
        View view;
        // A null value changes nothing. True sets GONE and false sets VISIBLE, and a missing
        // binding or view is skipped.
        if (expanded != null) {
            boolean isExpanded = expanded.booleanValue();
            BaseGoodsListFragment.BaseViewBinding baseViewBinding = this.fragment.viewBinding;
            if (!(baseViewBinding == null || (view = baseViewBinding.recyclerCats) == null)) {
                view.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
            }
        }
        return Unit.INSTANCE;
    }
}
