/*
 * Pull-to-refresh listener that calls loadRange with 0 on the fragment's view model each time the
 * user swipes down.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.uistate;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class UiStateRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GoldenFeatureFragment owner;

    public UiStateRefreshListener(GoldenFeatureFragment owner) {
        this.owner = owner;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // The view model is fetched on each refresh instead of being cached, so the listener holds
        // only the fragment.
        this.owner.getViewModel().loadRange(0);
    }
}
