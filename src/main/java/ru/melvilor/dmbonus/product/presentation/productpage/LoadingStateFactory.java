/*
 * Factory that, each time it is invoked, builds a new ProductPageFragment.StartSnapSmoothScroller
 * bound to the fragment's Context.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.uikit.loading.progress.LoadingItem;

public final class LoadingStateFactory implements Function0 {
    public final ProductPageFragment fragment;

    public LoadingStateFactory(ProductPageFragment productPageFragment) {
        this.fragment = productPageFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        LoadingItem.State state = ProductPageFragment.PRODUCT_PAGE_PROGRESS_STATE;
        // The context is read at call time, not in the constructor. It can be null if the fragment
        // has no base context yet, as the Hilt base getContext shows.
        Context context = this.fragment.getContext();
        return new ProductPageFragment.StartSnapSmoothScroller(context);
    }
}
