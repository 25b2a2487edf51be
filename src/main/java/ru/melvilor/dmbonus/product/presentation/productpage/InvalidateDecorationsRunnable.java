/*
 * Runnable that asks the product page's RecyclerView to recompute its item decorations, and does
 * nothing when the fragment's recyclerView field is null at the moment it runs.
 */
package ru.melvilor.dmbonus.product.presentation.productpage;

import androidx.recyclerview.widget.RecyclerView;

public final class InvalidateDecorationsRunnable implements Runnable {
    public final ProductPageFragment fragment;

    public InvalidateDecorationsRunnable(ProductPageFragment productPageFragment) {
        this.fragment = productPageFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RecyclerView recyclerView = this.fragment.recyclerView;
        if (recyclerView != null) {
            recyclerView.invalidateItemDecorations();
        }
    }
}
