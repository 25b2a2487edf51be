/*
 * Click handler that shares a link to the current review on its product's reviews page through the
 * view model's share navigator.
 */
package ru.melvilor.dmbonus.reviews.presentation.allreviews;

import android.view.View;

import ru.melvilor.dmbonus.utils.AppConfig;

public final class ProductLinkClickListener implements View.OnClickListener {
    public final AllReviewsBottomSheet fragment;

    public ProductLinkClickListener(AllReviewsBottomSheet fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        AllReviewsViewModel value = fragment.getViewModel();
        String reviewId = value.getReviewId();
        // Nothing is shared unless both ids are set; for example, product 123 and review 45 give
        // the site URL followed by /product/index/id/123/reviews/?review=45.
        if (reviewId != null) {
            String productId = value.getProductId();
            if (productId != null) {
                // Link to the review on the product's reviews page
                String url = AppConfig.INSTANCE.getSiteUrl() + "/product/index/id/" + productId + "/reviews/?review=" + reviewId;
                value.getNavShare().showSimple(url);
            }
        }
    }
}
