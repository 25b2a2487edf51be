/*
 * Forwards each AppBarLayout offset change from a goods-list fragment to an AppBarOffsetHandler,
 * together with the fragment's app bar layout and V2 app bar view taken from its current binding.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import com.google.android.material.appbar.AppBarLayout;

import ru.melvilor.dmbonus.uikit.appbaruikit.AppbarV2ItemView;
import ru.melvilor.dmbonus.utils.NullSafeInvokeKt;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final BaseGoodsListFragment fragment;

    public AppBarOffsetListener(BaseGoodsListFragment baseGoodsListFragment) {
        this.fragment = baseGoodsListFragment;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        BaseGoodsListFragment goodsListFragment = this.fragment;
        // The binding is read on every callback rather than stored, so a binding the fragment has
        // since cleared is seen as absent instead of reaching views that are gone.
        BaseGoodsListFragment.BaseViewBinding baseViewBinding = goodsListFragment.viewBinding;
        AppBarLayout boundAppBarLayout = baseViewBinding != null ? baseViewBinding.appBarLayout : null;
        AppbarV2ItemView appbarV2ItemView = baseViewBinding != null ? baseViewBinding.appbar : null;
        // When the binding is absent, both views are passed as null. The handler gets the raw
        // verticalOffset and this fragment.
        NullSafeInvokeKt.withNonNull2(boundAppBarLayout, appbarV2ItemView, new AppBarOffsetHandler(verticalOffset, goodsListFragment));
    }
}
