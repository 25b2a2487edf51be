package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaseGoodsListFragment fragment;

    public SwipeRefreshListener(BaseGoodsListFragment baseGoodsListFragment) {
        this.fragment = baseGoodsListFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        float f2 = BaseGoodsListFragment.SMALL_SPACING;
        BaseGoodsListFragment baseGoodsListFragment = this.fragment;
        // isInitialLoad is set before loadRange(0), so the reload from the first range is treated
        // as an initial load.
        baseGoodsListFragment.getGoodsListViewModel().isInitialLoad = true;
        baseGoodsListFragment.getGoodsListViewModel().loadRange(0);
    }
}
