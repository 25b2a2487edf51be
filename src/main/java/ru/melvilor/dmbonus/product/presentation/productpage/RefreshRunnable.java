/*
 * Runnable that wraps ProductPageFragment.updateBottomPadding, so the bottom padding update can be
 * given to anything that accepts a Runnable, such as a view's post queue.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem;

public final class RefreshRunnable implements Runnable {
    public final ProductPageFragment fragment;

    public RefreshRunnable(ProductPageFragment productPageFragment) {
        this.fragment = productPageFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LoadingItem.State state = ProductPageFragment.PRODUCT_PAGE_PROGRESS_STATE;
        ProductPageFragment fragment = this.fragment;
        fragment.updateBottomPadding();
    }
}
