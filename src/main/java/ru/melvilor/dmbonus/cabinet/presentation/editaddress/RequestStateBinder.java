/*
 * Observer callback that drives the fragment's suggestions progress view from a RequestState.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class RequestStateBinder implements Function1 {
    public final EditUserAddressFragment fragment;
    public RequestStateBinder(EditUserAddressFragment fragment) { this.fragment = fragment; }
    @Override
    public final Object invoke(Object p0) {
        RequestState state = (RequestState) p0;
        EditUserAddressFragment frag = fragment;
        View progressView = frag.suggestsProgress;
        if (progressView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so the view shows only for RequestState.Empty.
            // A null state also hides it, because null is not an instance of Empty.
            progressView.setVisibility(state instanceof RequestState.Empty ? 0 : 8);
        }
        // Binding is skipped for null, so a null emission hides the view without changing what it
        // shows.
        if (state != null) {
            BigProgressErrorView v = frag.suggestsProgress;
            if (v != null) v.bindState(state);
        }
        return Unit.INSTANCE;
    }
}
