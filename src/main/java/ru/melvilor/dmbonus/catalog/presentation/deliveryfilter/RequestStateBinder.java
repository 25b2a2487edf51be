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
        this.fragment.getClass();
        // Error and Progress share one branch: both hide the empty and list views and pass the
        // real state to the progress view, not a fixed loading value.
        if ((requestState instanceof RequestState.Error) || (requestState instanceof RequestState.Progress)) {
            View view2 = this.fragment.emptyContainer;
            if (view2 != null) {
                view2.setVisibility(8);
            }
            View view3 = this.fragment.recyclerView;
            if (view3 != null) {
                view3.setVisibility(8);
            }
            View view4 = this.fragment.progressView;
            if (view4 != null) {
                view4.setVisibility(0);
            }
            ProgressSimpleItemView progressSimpleItemView = this.fragment.progressView;
            if (progressSimpleItemView != null) {
                progressSimpleItemView.bindState(new ProgressSimpleItem.State("progress", ru.melvilor.dmbonus.utils.DpRectPresets.INSTANCE.getDefaultDpRect(), null, requestState));
            }
        } else if (requestState instanceof RequestState.Empty) {
            View view5 = this.fragment.emptyContainer;
            if (view5 != null) {
                view5.setVisibility(0);
            }
            View view6 = this.fragment.recyclerView;
            if (view6 != null) {
                view6.setVisibility(8);
            }
            View view7 = this.fragment.progressView;
            if (view7 != null) {
                view7.setVisibility(8);
            }
            TextView textView = this.fragment.emptyText;
            if (textView != null) {
                textView.setText(((RequestState.Empty) requestState).getEmptyText());
            }
        } else if (requestState instanceof RequestState.Idle) {
            View view = this.fragment.emptyContainer;
            if (view != null) {
                view.setVisibility(8);
            }
            View view8 = this.fragment.recyclerView;
            if (view8 != null) {
                view8.setVisibility(0);
            }
            View view9 = this.fragment.progressView;
            if (view9 != null) {
                view9.setVisibility(8);
            }
        }
        return Unit.INSTANCE;
    }
}
