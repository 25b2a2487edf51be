/*
 * Swipe-to-refresh listener that asks the view model of CabinetBonusFragment2 to refresh.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/*
 * SwipeRefreshLayout listener that refreshes the view model of CabinetBonusFragment2.
 */
public final class BonusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CabinetBonusFragment2 fragment;

    public BonusRefreshListener(CabinetBonusFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        CabinetBonusFragment2 f = fragment;
        float translationOffset = CabinetBonusFragment2.TranslationOffset;
        // Resolves the view model on each pull instead of caching it.
        f.getViewModel().refresh();
    }
}
