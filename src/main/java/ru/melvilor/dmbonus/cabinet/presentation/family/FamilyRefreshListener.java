/*
 * Forwards a swipe-to-refresh gesture to whatever refresh callback the fragment's current
 * view-model state carries.
 */
package ru.melvilor.dmbonus.cabinet.presentation.family;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Слушатель SwipeRefreshLayout
 * Вызывает onRefresh из текущего состояния экрана, если он задан
 */
public final class FamilyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FamilyFragment fragment;
    public FamilyRefreshListener(FamilyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        // Reads the state at the moment of the swipe; if the state value is null, reading
        // onRefresh throws NullPointerException.
        Function0<Unit> onRefresh = ((FamilyViewModel.State) fragment.getViewModel().state.getValue()).onRefresh;
        // A state with no callback leaves the swipe without any action.
        if (onRefresh != null) {
            onRefresh.invoke();
        }
    }
}
