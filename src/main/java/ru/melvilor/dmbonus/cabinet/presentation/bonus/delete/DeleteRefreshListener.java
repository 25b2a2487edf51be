/*
 * Swipe-to-refresh listener that asks the BonusDeleteFragment's lazily obtained
 * BonusDeletePresenter to refresh.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.delete;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class DeleteRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BonusDeleteFragment fragment;

    public DeleteRefreshListener(BonusDeleteFragment bonusDeleteFragment) {
        this.fragment = bonusDeleteFragment;
    }

    /**
     * Each call goes through the Lazy, which resolves the presenter on first access and reuses it
     * afterwards.
     */
    @Override
    public final void onRefresh() {
        ((BonusDeletePresenter) this.fragment.viewModelLazy.getValue()).refresh();
    }
}
