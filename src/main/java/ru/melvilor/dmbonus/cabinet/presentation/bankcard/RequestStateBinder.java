/*
 * Maps a RequestState onto three of the fragment's views. The list is shown only when the state is
 * idle, the error view receives any non-null state, and the empty-state scroll is shown only for a
 * non-null, non-idle state.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bankcard;

import android.view.View;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class RequestStateBinder implements Function1<RequestState, Unit> {
    public final BankCardFragment fragment;

    public RequestStateBinder(BankCardFragment bankCardFragment) {
        this.fragment = bankCardFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(RequestState state) {
        Boolean stateIsIdle;
        View recyclerView = this.fragment.getRecyclerView();
        boolean showEmptyState = false;
        // Each view is looked up on every call and skipped if missing, so the binder tolerates
        // views that are not yet created.
        if (recyclerView != null) {
            if (state != null) {
                stateIsIdle = Boolean.valueOf(state.isIdle());
            } else {
                stateIsIdle = null;
            }
            // A null state is handed on as null.
            recyclerView.setVisibility(Boolean.TRUE.equals(stateIsIdle) ? View.VISIBLE : View.GONE);
        }
        if (state != null) {
            BigProgressErrorView progressErrorView = this.fragment.getErrorView();
            if (progressErrorView != null) {
                progressErrorView.bindState(state);
            }
        }
        View scrollForEmptyState = this.fragment.getScrollForEmptyState();
        if (scrollForEmptyState != null) {
            // Worked cases: for an idle state the list is VISIBLE and the scroll is GONE. For a
            // non-idle state the list is GONE and the scroll is VISIBLE. For null both are GONE,
            // and the error view keeps its previous state.
            if (state != null && !state.isIdle()) {
                showEmptyState = true;
            }
            scrollForEmptyState.setVisibility(showEmptyState ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
