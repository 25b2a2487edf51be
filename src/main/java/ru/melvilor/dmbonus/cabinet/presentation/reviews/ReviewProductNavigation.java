/*
 * Reports a product view from a published review: invoke takes the review's product and, when
 * there is one, tracks a goods view through the view model's product navigation, with
 * PUBLISHED_REVIEWS as the source.
 */
package ru.melvilor.dmbonus.cabinet.presentation.reviews;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ru.melvilor.dmbonus.analytics.Analytics;
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods;
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator;
import ru.melvilor.dmbonus.reviews_api.model.Review;

public final class ReviewProductNavigation implements Function0<Unit> {
    public final Review review;
    public final PublishedReviewsViewModel viewModel;

    public ReviewProductNavigation(Review review, PublishedReviewsViewModel publishedReviewsViewModel) {
        this.review = review;
        this.viewModel = publishedReviewsViewModel;
    }

    @Override
    public final Unit invoke() {
        Goods product = this.review.getProduct();
        // A review without a product does nothing, and the call still returns Unit.
        if (product != null) {
            // Passes the product's id, code and parent id together with the product itself; the
            // other optional arguments are null and the boolean is false.
            this.viewModel.getNavProduct().trackGoodsView(product.getId(), null, product.getCode(), product.getParentId(), product, false, new Analytics.GoodsViewFrom.PUBLISHED_REVIEWS(0), null, null, null);
        }
        return Unit.INSTANCE;
    }
}
