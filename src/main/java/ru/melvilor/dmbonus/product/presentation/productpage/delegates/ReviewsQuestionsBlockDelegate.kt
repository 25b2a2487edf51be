/*
 * Builds the product page's reviews-and-questions block by passing the item list and the
 * provider's reviews, questions and media data to a feedback delegate. Clicks are routed to the
 * name-and-rating delegate, the questions delegate, or a gallery navigation keyed by product id.
 * addProvider must run before addBlock, because the base class stores the provider there and the
 * two child delegates are then registered through initDelegates.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newreviews.delegates.ProductPageFeedbackDelegate

class ReviewsQuestionsBlockDelegate(
    private val productPageFeedbackDelegate: ProductPageFeedbackDelegate,
    private val nameAndRatingBlockDelegate: NameAndRatingBlockDelegate,
    private val questionsBlockDelegate: QuestionsBlockDelegate,
    private val nav: Navigator,
) : ProductBlocksDelegate() {

    override fun addProvider(productProvider: ProductBlocksDelegateProvider) {
        super.addProvider(productProvider)
        initDelegates(nameAndRatingBlockDelegate, questionsBlockDelegate)
    }

    override fun addBlock(goods: Goods, items: MutableList<RecyclerItem>) {
        // The block is added only when a provider and its reviewsMediaCarouselDelegate both exist.
        // Otherwise items is left as it was.
        productProvider?.reviewsMediaCarouselDelegate?.let {
            productPageFeedbackDelegate.addBlocks(
                list = items,
                productReviewsResponse = productProvider?.newReviews,
                reviewMedia = it.reviewMedia(),
                mediaPosition = it.mediaPosition(),
                questionsResponse = productProvider?.questionsResponse,
                onReviewsRatingClick = nameAndRatingBlockDelegate::ratingClicked,
                onCreateQuestionClick = questionsBlockDelegate::onCreateQuestionsClick,
                onAllQuestionsClick = questionsBlockDelegate::onAllQuestionsClick,
                onReviewsMediaCarouselGalleryClick = ::onReviewsMediaCarouselGalleryClick,
            )
        }
    }

    private fun onReviewsMediaCarouselGalleryClick() {
        nav.openReviewsGallery(
            productId = productProvider?.productId.orEmpty(),
        )
    }

}
