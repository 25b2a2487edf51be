package ru.melvilor.dmbonus.catalog.presentation.goodlist;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BaseGoodsListFragment fragment;

    public SwipeRefreshListener(BaseGoodsListFragment baseGoodsListFragment) {
        this.fragment = baseGoodsListFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        BaseGoodsListFragment baseGoodsListFragment = this.fragment;
        // The reload from the first range is the view model's initial load (loadRange(0)).
        baseGoodsListFragment.getViewModel().loadInitial();
    }
}
