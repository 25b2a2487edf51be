/*
 * One Function1 class that serves two callbacks, chosen by variant. In variant 0, target is a
 * ProductSearchFragment and the argument is search history data that triggers a delayed history
 * click. Any other variant shows a DmSnackbar. Both branches return Unit.
 */
package ru.melvilor.dmbonus.productsearch.presentation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.melvilor.dmbonus.ext.KeyboardExtKt;
import ru.melvilor.dmbonus.ui.snackbar.DmSnackbar;

public final class FilterResultHandler implements Function1 {
    public final int variant;
    public final Object target;

    public FilterResultHandler(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ProductSearchFragment productSearchFragment = (ProductSearchFragment) this.target;
                ProductSearchViewModel.SearchHistoryData searchHistoryData = (ProductSearchViewModel.SearchHistoryData) obj;
                // A null history item does nothing and still returns Unit.
                if (searchHistoryData != null) {
                    // The click action captures the item's position, query, initiator and filter
                    // category now, but runs only later.
                    SearchHistoryItemClick searchHistoryItemClick = new SearchHistoryItemClick(productSearchFragment, searchHistoryData.getPosition(), searchHistoryData.getSearchQuery(), searchHistoryData.getSearchInitiator(), searchHistoryData.getFilterCategory());
                    // The keyboard is hidden before the click is scheduled, so the click runs
                    // after hideKeyboard has been called.
                    KeyboardExtKt.hideKeyboard(productSearchFragment);
                    View view = productSearchFragment.getView();
                    if (view != null) {
                        // The click runs 100 ms later on the view's message queue. If the fragment
                        // has no view at this point, the click is dropped.
                        view.postDelayed(searchHistoryItemClick::invoke, 100L);
                    }
                }
                return Unit.INSTANCE;
            // Covers every variant other than 0.
            default:
                // Here the target must be a DmSnackbar and the argument the ViewGroup it shows in.
                ((DmSnackbar) this.target).showInHolder((android.view.ViewGroup) obj);
                return Unit.INSTANCE;
        }
    }
}
