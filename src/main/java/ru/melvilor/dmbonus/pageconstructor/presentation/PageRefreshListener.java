/*
 * Swipe-to-refresh listener that asks the owning fragment's view model to reload with
 * LoadAction.Refresh on every pull. The view model is fetched through getViewModel on each
 * refresh, not stored here.
 */
package ru.melvilor.dmbonus.pageconstructor.presentation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PageConstructorFragment owner;

    public PageRefreshListener(PageConstructorFragment pageConstructorFragment) {
        this.owner = pageConstructorFragment;
    }

    @Override
    public final void onRefresh() {
        this.owner.getViewModel().load(PageConstructorViewModel.LoadAction.Refresh.INSTANCE);
    }
}
