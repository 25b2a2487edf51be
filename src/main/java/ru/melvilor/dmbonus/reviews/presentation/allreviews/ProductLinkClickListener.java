package ru.melvilor.dmbonus.reviews.presentation.allreviews;

import android.view.View;

import ru.melvilor.dmbonus.utils.UrlConstants;

/**
 * Shares a link to the current review. Nothing happens unless both the review id and the product
 * id are set, since the URL needs both.
 */
public final class ProductLinkClickListener implements View.OnClickListener {
    public final AllReviewsBottomSheet fragment;

    public ProductLinkClickListener(AllReviewsBottomSheet fragment) { this.fragment = fragment; }

    @Override
    public final void onClick(View view) {
        AllReviewsBottomSheetViewModel value = (AllReviewsBottomSheetViewModel) fragment.viewModel.getValue();
        String reviewId = value.reviewId;
        if (reviewId != null) {
            String productId = value.productId;
            if (productId != null) {
                // Link to the review on the product's reviews page
                String url = UrlConstants.BASE_URL + "/product/index/id/" + productId + "/reviews/?review=" + reviewId;
                // With product 42 and review 7, the URL ends in
                // /product/index/id/42/reviews/?review=7.
                value.shareNavigator.shareLink(url);
            }
        }
    }
}
