/*
 * Reacts to each request-state update on the order detail screen. It first binds the new
 * RequestState to the paged progress view, then reports the view model's current APM load status
 * for the anchor view.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.basepresentation.apm.LoadStatus;
import ru.melvilor.dmbonus.basepresentation.apm.ScreenApmKt;
import ru.melvilor.dmbonus.ui.RecyclerPagedProgress;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class OrderDetailStateCallback  implements Function1 {

    public final RecyclerPagedProgress progressView;
    public final OrderDetailFragment owner;
    public final View anchorView;

    public OrderDetailStateCallback(RecyclerPagedProgress progressView, OrderDetailFragment owner, View anchorView) {
        this.progressView = progressView;
        this.owner = owner;
        this.anchorView = anchorView;
    }

    @Override
    public final Object invoke(Object o) {
        // Unchecked cast: an argument that is not a RequestState throws ClassCastException before
        // anything is bound.
        RequestState state = (RequestState) o;
        progressView.bindState(state);
        OrderDetailFragment owner = this.owner;
        // The status comes from the view model's apmState when the callback runs, not from the
        // incoming RequestState.
        LoadStatus status = owner.getViewModel().apmState.status;
        ScreenApmKt.trackStatus(owner, anchorView, status);
        return Unit.INSTANCE;
    }
}
