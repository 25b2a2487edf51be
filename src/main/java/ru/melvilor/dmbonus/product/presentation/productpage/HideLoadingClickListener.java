/*
 * Click handler that restarts the product page. It clears the view model's state, asks it to
 * reload, and then hands false and null to the loading delegate's flow through its l method.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import android.view.View;

import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem;

public final class HideLoadingClickListener implements View.OnClickListener {
    public final ProductPageFragment fragment;

    public HideLoadingClickListener(ProductPageFragment productPageFragment) {
        this.fragment = productPageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoadingItem.State state = ProductPageFragment.PRODUCT_PAGE_PROGRESS_STATE;
        ProductPageFragment fragment = this.fragment;
        // Clearing comes first, so the reload that follows starts from a reset state.
        fragment.getViewModel().clearState();
        fragment.getViewModel().reload();
        fragment.getViewModel().loadingDelegate.loadingFlow.l(null, Boolean.FALSE);
    }
}
