/*
 * Click handler that asks the product page view model to reload. Unlike HideLoadingClickListener,
 * it neither clears state first nor touches the loading flow.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import android.view.View;

import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem;

public final class ReloadClickListener implements View.OnClickListener {
    public final ProductPageFragment fragment;

    public ReloadClickListener(ProductPageFragment productPageFragment) {
        this.fragment = productPageFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LoadingItem.State state = ProductPageFragment.PRODUCT_PAGE_PROGRESS_STATE;
        ProductPageFragment fragment = this.fragment;
        fragment.getViewModel().reload();
    }
}
