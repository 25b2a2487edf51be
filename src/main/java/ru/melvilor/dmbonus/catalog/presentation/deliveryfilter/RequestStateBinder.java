/*
 * Maps each RequestState onto which of the page's three views is visible. Error and Progress show
 * the progress view, Empty shows the empty container with its text, and Idle shows the list.
 */
package ru.melvilor.dmbonus.catalog.presentation.deliveryfilter;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ui.progresserror.RequestState;
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItem;
import ru.melvilor.dmbonus.ui.progresssimple.ProgressSimpleItemView;

/** Switches between the progress, empty and list views of the page by request state. */
public final class RequestStateBinder implements Function1<RequestState, Unit> {
    public final DeliveryFilterPageFragment fragment;

    public RequestStateBinder(DeliveryFilterPageFragment deliveryFilterPageFragment) {
        this.fragment = deliveryFilterPageFragment;
    }

    @Override
    public final Unit invoke(RequestState requestState) {
        // Throws NullPointerException right away if fragment is null, before any view is touched.
        this.fragment.getClass();
        // Error and Progress share this branch: both hide the list and empty views and hand the
        // state itself to the progress view, which renders it.
        if ((requestState instanceof RequestState.Error) || (requestState instanceof RequestState.Progress)) {
            View emptyContainer = this.fragment.emptyContainer;
            if (emptyContainer != null) {
                emptyContainer.setVisibility(View.GONE);
            }
            View recyclerView = this.fragment.recyclerView;
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            View progressView = this.fragment.progressView;
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
            ProgressSimpleItemView progressSimpleItemView = this.fragment.progressView;
            if (progressSimpleItemView != null) {
                // The state carries the fixed id "progress", the default DpRect preset, null in
                // the third slot, and the incoming request state.
                progressSimpleItemView.bindState(new ProgressSimpleItem.State("progress", ru.melvilor.dmbonus.utils.DpRectPresets.INSTANCE.getDefaultDpRect(), null, requestState));
            }
        } else if (requestState instanceof RequestState.Empty) {
            // Empty shows only the empty container; its text comes from the state, so each empty
            // case can say something different.
            View emptyContainer = this.fragment.emptyContainer;
            if (emptyContainer != null) {
                emptyContainer.setVisibility(View.VISIBLE);
            }
            View recyclerView = this.fragment.recyclerView;
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            View progressView = this.fragment.progressView;
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
            TextView textView = this.fragment.emptyText;
            if (textView != null) {
                textView.setText(((RequestState.Empty) requestState).getEmptyText());
            }
        } else if (requestState instanceof RequestState.Idle) {
            // Idle shows the list and hides the other two views; it does not touch emptyText or
            // rebind the progress view.
            View emptyContainer = this.fragment.emptyContainer;
            if (emptyContainer != null) {
                emptyContainer.setVisibility(View.GONE);
            }
            View recyclerView = this.fragment.recyclerView;
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            View progressView = this.fragment.progressView;
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }
        }
        // Null or any other RequestState type matches no branch, so every view keeps its current
        // visibility.
        return Unit.INSTANCE;
    }
}
