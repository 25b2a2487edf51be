/*
 * Turns each RequestState into the visibility of the fragment's errorWrapper. onChanged forwards
 * to invoke, so one body serves both as a LiveData Observer and as a Kotlin function. Idle hides
 * the wrapper, Error and Empty show it, and Progress decides from the list's current item count.
 * Each branch checks errorWrapper for null, so states that arrive while no view is bound change
 * nothing.
 */
package ru.melvilor.dmbonus.goodslist.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.catalog.presentation.goodlist.BaseGoodsListFragment;
import ru.melvilor.dmbonus.ext.IntExtKt;
import ru.melvilor.dmbonus.ui.progresserror.RequestState;

public final class RequestStateObserver implements Function1<RequestState, Unit>, androidx.lifecycle.Observer<RequestState> {
    public final GoodsListFragment fragment;

    public RequestStateObserver(GoodsListFragment goodsListFragment) {
        this.fragment = goodsListFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final void onChanged(RequestState requestState) {
        invoke(requestState);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(RequestState requestState) {
        GoodsListFragment goodsListFragment = this.fragment;
        if (requestState instanceof RequestState.Idle) {
            View errorWrapper = goodsListFragment.errorWrapper;
            if (errorWrapper != null) {
                // Idle hides the wrapper.
                errorWrapper.setVisibility(View.GONE);
            }
        } else if (requestState instanceof RequestState.Error) {
            View errorWrapper = goodsListFragment.errorWrapper;
            if (errorWrapper != null) {
                // Error and empty both show the wrapper.
                errorWrapper.setVisibility(View.VISIBLE);
            }
        } else if (requestState instanceof RequestState.Empty) {
            View errorWrapper = goodsListFragment.errorWrapper;
            if (errorWrapper != null) {
                errorWrapper.setVisibility(View.VISIBLE);
            }
        } else {
            // Any state other than these four leaves the wrapper as it is.
            if (requestState instanceof RequestState.Progress) {
                RecyclerView.Adapter<?> adapter = null;
                BaseGoodsListFragment.BaseViewBinding baseViewBinding = goodsListFragment.viewBinding;
                // A missing binding, recycler or adapter leaves adapter null.
                RecyclerView recyclerView = baseViewBinding != null ? baseViewBinding.recycler : null;
                if (recyclerView != null) {
                    adapter = recyclerView.getAdapter();
                }
                View errorWrapper = goodsListFragment.errorWrapper;
                if (errorWrapper != null) {
                    // the error wrapper stays visible only while the list has no items yet
                    errorWrapper.setVisibility(IntExtKt.orZeroInt(adapter != null ? Integer.valueOf(adapter.getItemCount()) : null) > 0 ? View.GONE : View.VISIBLE);
                }
            }
        }
        // Unit is the only result, so callers use this purely for its side effect on the view.
        return Unit.INSTANCE;
    }
}
