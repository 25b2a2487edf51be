/*
 * Swipe-to-refresh listener that forces a reload of the cards of CabinetBonusFragment.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/*
 * SwipeRefreshLayout listener that reloads the cards of CabinetBonusFragment.
 */
public final class BonusRefreshRequestListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CabinetBonusFragment fragment;

    public BonusRefreshRequestListener(CabinetBonusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Passes true, the same flag the other providers use for a reload.
        fragment.getViewModel()
                .loadCards(true);
    }
}
