/*
 * Posted task that shows or hides a product title view; hiding uses GONE, so the view also gives
 * up its layout space.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

import android.view.View;

import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItemView;

public final class ProductTitleVisibilityRunnable implements Runnable {

    public final ReviewProductTitleItemView titleView;
    public final boolean visible;

    public ProductTitleVisibilityRunnable(ReviewProductTitleItemView titleView, boolean visible) {
        this.titleView = titleView;
        this.visible = visible;
    }

    @Override
    public final void run() {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
