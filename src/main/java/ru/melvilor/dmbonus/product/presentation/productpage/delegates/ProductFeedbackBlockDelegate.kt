/*
 * Builds the product page's combined rating, reviews, photos and questions card, together with the
 * click handlers it carries. addFeedbackItems reads reviews, question metadata and review media
 * from the bound ProductProvider. Where those are not loaded, it falls back to the counts stored
 * on Goods. It turns everything into display strings and appends one ProductFeedbackItem.State to
 * the caller's list. The nested function classes keep a reference to a delegate and read the
 * provider only when tapped, so they act on the state at click time rather than build time.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.reviews.delegates.ReviewMediaPresenter
import ru.melvilor.dmbonus.reviews.delegates.ReviewScreenConfig
import ru.melvilor.dmbonus.reviews.model.ReviewPhoto
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.ui.productfeedback.ProductFeedbackItem
import ru.melvilor.dmbonus.reviews_api.ui.productfeedbackphotos.ProductFeedbackPhotosItem
import ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class ProductFeedbackBlockDelegate(
    val productPageFeedbackDelegate: ReviewScreenConfig,
    val questionsBlockDelegate: ProductQuestionsDelegate,
    val reviewsBlockDelegate: ProductReviewsDelegate,
    val navReview: ReviewsNavigator
) : ProductPageBaseDelegate() {

    /**
     * The base binding runs first, and only then are the reviews and questions delegates passed to
     * bindDelegates.
     */
    override fun bindProvider(productProvider: ProductProvider) {
        super.bindProvider(productProvider)
        bindDelegates(reviewsBlockDelegate, questionsBlockDelegate)
    }

    fun addFeedbackItems(goods: Goods, items: MutableList<RecyclerItem>) {
        // With no provider or no review media contract, the method returns and appends nothing to
        // items.
        val contract = productProvider?.reviewMediaContract() ?: return
        val reviews = productProvider?.reviews()
        val ratingValue = goods.rating
        // A rating of zero shows the no-rating string; any other rating is formatted to one
        // decimal place, so 4.56 shows as 4.6.
        val ratingViewRating = ratingValue.toDouble().let { r ->
            if (r != 0.0) String.format("%.1f", r) else productPageFeedbackDelegate.resManager.getString2(R.string.product_feedback_no_rating_value)
        }
        // The total from loaded review stats takes priority, and goods.reviewCount is used only
        // when stats are missing.
        val ratingViewReviewsCount = (reviews?.stats?.total ?: goods.reviewCount).let { ratingViewReviewsCount ->
            if (ratingViewReviewsCount == 0) {
                productPageFeedbackDelegate.resManager.getString2(R.string.product_card_new_no_reviews)
            } else {
                // The count still picks the plural form, but above 9999 the max-rating string is
                // passed as the format argument instead of the number. For example, 12000 reviews
                // pass that string, while 12 reviews pass 12.
                productPageFeedbackDelegate.resManager.getQuantityString2(R.plurals.review_plurals, ratingViewReviewsCount, ratingViewReviewsCount.let { if (it > 9999) null else it } ?: productPageFeedbackDelegate.resManager.getString2(R.string.product_feedback_max_rating_value))
            }
        }
        val questionData = productProvider?.questionsResponse()?.meta
        // Loaded question metadata wins over goods.questionsCount, mirroring the fallback used for
        // reviews.
        val questionsCount = if (questionData != null) questionData.total else goods.questionsCount
        val fbQuestionCount = (questionsCount).orZeroInt()
        // Zero questions gives a call to create a question; any other count uses the plural
        // pattern with that count.
        val title = if (fbQuestionCount.toInt() == 0) {
            productPageFeedbackDelegate.resManager.getString2(R.string.product_card_questions_create)
        } else {
            productPageFeedbackDelegate.resManager.getQuantityString2(R.plurals.product_card_questions_pattern, fbQuestionCount.toInt(), fbQuestionCount)
        }
        val mediaContract = contract as ReviewMediaPresenter
        val mediaList = mediaContract.mediaList
        items.add(ProductFeedbackItem.State(
            "ProductFeedbackItem",
            ratingViewRating = ratingViewRating,
            ratingViewReviewsCount = ratingViewReviewsCount,
            titleButtonText = fbQuestionCount.toString(),
            titleText = title,
            mediaState = ProductFeedbackPhotosItem.State(
                "ProductFeedbackPhotosItem",
                images = mediaList.filterIsInstance<ReviewPhoto>().take(3).map { ImageValue.Url(it.imageUrl) },
                additionalText = (mediaContract.mediaCount - mediaList.filterIsInstance<ReviewPhoto>().take(3).size).takeIf { it > 0 }?.let { "+" + it }.orEmpty(),
                iconSize = ViewDimension.Dp(2)
            ),
            roundPreset = if (productPageFeedbackDelegate.mokkaEnabled) DpRectPresets.presetRect090 else DpRectPresets.presetRect068,
            goToReviews = RatingClickFunction(this),
            goToQuestions = if (fbQuestionCount.toInt() == 0) CreateQuestionsClickFunction(questionsBlockDelegate) else AllQuestionsClickFunction(questionsBlockDelegate),
            onPhotoClicked = ReviewsClickFunction(this)
        ))
    }

    /**
     * Nothing happens when goods are absent. The branch depends on goods.reviewCount rather than
     * the stats total used for the label.
     */
    internal class RatingClickFunction(private val delegate: ProductFeedbackBlockDelegate) : () -> Unit {

        override fun invoke() {
            val goods = delegate.productProvider?.goods()
            if (goods != null) {
                // With at least one review the full list opens; otherwise the page scrolls to the
                // first rating view item.
                if (goods.reviewCount > 0) {
                    delegate.reviewsBlockDelegate.openAllReviews(null)
                } else {
                    // need to scroll to rating view item
                    delegate.productProvider?.let {
                        val items = it.itemsLiveData()?.value
                        if (items != null) {
                            // A missing list or a missing rating item yields -1, and then no
                            // scroll is attempted.
                            val index = items.items?.indexOfFirst { item -> item is RatingViewItem.State } ?: -1
                            if (index > -1) {
                                delegate.productProvider?.scrollToItem(index)
                            }
                        }
                    }
                }
            }
        }
    }

    internal class CreateQuestionsClickFunction(private val delegate: ProductQuestionsDelegate) : () -> Unit {

        override fun invoke() {
            delegate.openCreateQuestion()
        }
    }

    internal class AllQuestionsClickFunction(private val delegate: ProductQuestionsDelegate) : () -> Unit {

        override fun invoke() {
            delegate.openAllQuestions()
        }
    }

    internal class ReviewsClickFunction(private val delegate: ProductFeedbackBlockDelegate) : () -> Unit {

        override fun invoke() {
            // Without a provider or product id, an empty string is passed as the product id.
            delegate.navReview.openProductReviews(delegate.productProvider?.productId.orEmpty())
        }
    }
}
