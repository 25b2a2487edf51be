/*
 * Runnable that copies the product page RecyclerView's current width in pixels into the view
 * model's layoutDelegate.recyclerWidth.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import android.view.View;

public final class MeasureDecorationWidthRunnable implements Runnable {
    public final ProductPageFragment fragment;

    public MeasureDecorationWidthRunnable(ProductPageFragment productPageFragment) {
        this.fragment = productPageFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProductPageFragment fragment = this.fragment;
        View recyclerView = fragment.recyclerView;
        if (recyclerView != null) {
            // getWidth is 0 until the view has been laid out. A null recyclerView leaves the
            // stored width unchanged.
            int width = recyclerView.getWidth();
            fragment.getViewModel().layoutDelegate.recyclerWidth = width;
        }
    }
}
