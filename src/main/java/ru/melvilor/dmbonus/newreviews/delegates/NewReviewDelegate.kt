/*
 * Handles user actions on product reviews: rating or deleting a review, starting a new written
 * review, opening the more-actions menu and showing review or question media in a gallery. Server
 * calls run in one coroutine scope on the main dispatcher, and their results go to the navigator
 * as screens, warnings or errors, or are posted as refreshed review data through the
 * review-updated interactor. Several helpers take a caller's list of recycler items, match items
 * by provideId, edit the list in place and return it. Estimating and writing first check
 * authorization and, for a signed-out user, open the authorization screen with a reason for the
 * interrupted action. After clear() cancels the scope, later calls launch nothing.
 */
package ru.melvilor.dmbonus.newreviews.delegates

import androidx.core.provider.m

import com.melvilor.recycli.adapters.RecyclerItem

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import java.util.Locale

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.auth.AuthStateInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.RealVariants
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor as ReviewInteractor
import ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.model.newreviews.dto.NewReviewEstimateRequest
import ru.melvilor.dmbonus.model.newreviews.model.NewReview
import ru.melvilor.dmbonus.model.newreviews.model.ReviewPhoto
import ru.melvilor.dmbonus.model.newreviews.model.ReviewVideo
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.newreviews.presentation.mapper.NewReviewsMapper
import ru.melvilor.dmbonus.newreviews.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.newreviews.ui.pendingreviewproduct.PendingReviewProductItem
import ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository as UserRepository
import ru.melvilor.dmbonus.utils.domain.DataResult
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

/**
 * The delegate keeps no list state of its own; every recycler list is passed in by the caller, and
 * the coroutine scope below is its only internal state.
 */
class NewReviewDelegate(
    private val nav: Navigator,
    private val reviewsInteractor: ReviewInteractor,
    private val authStateInteractor: AuthStateInteractor,
    private val userRepository: UserRepository,
    private val newReviewsMapper: NewReviewsMapper,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val analytics: Analytics,
    private val isPurchasedProductInteractor: IsPurchasedProductInteractor,
    private val resManager: ResourceManager,
    private val reviewUpdatedInteractor: ReviewUpdatedInteractor
) {

    /**
     * One scope is shared by every launched call, so clear() cancels them all at once; work
     * resumes on Dispatchers.Main, so navigator calls happen on the main thread.
     */
    private val delegateScope = CoroutineScope(
        Dispatchers.Main + m.a() + CoroutineExceptionHandler { _, throwable ->
            // Uncaught failures are swallowed; only a debug message is built
            "newReview delegate Exception ${Thread.currentThread()} $throwable"
        })

        /**
         * Builds a (size, color) pair. The size is the variant title only when the variant type
         * equals the lowercase SIZE name; the color is always the variant's color. For example,
         * type "size", title "42" and color "red" give ("42", "red"); type "color" gives (null,
         * "red"); a null variant gives (null, null).
         */
        private fun getSizeAndColorPair(variant: Goods?): Pair<String?, String?> {
            return Pair(
                    if (variant?.type == RealVariants.Type.SIZE.name.lowercase(Locale.ROOT)) {
                        variant?.title
                    } else {
                        null
                    },
                    variant?.color
            )
        }

        /**
         * Picks the variant whose id equals the review's productVariantId; a null product, no
         * variants or no match gives (null, null).
         */
        fun getSizeAndColor(product: Goods?, review: NewReview): Pair<String?, String?> {
            val variant = product?.variants?.firstOrNull { it.id == review.productVariantId }

            return getSizeAndColorPair(variant)
        }

        /**
         * Without a review, falls back to the first variant whose article equals the product's own
         * article.
         */
        fun getSizeAndColor(product: Goods?): Pair<String?, String?> {

            //Пытаемся вычислить по артиклу из продукта
            val variant = product?.variants?.firstOrNull {
                it.article == product.article
            }
            return getSizeAndColorPair(variant)
        }

        /**
         * Checks whether the item was bought, using selectedProductId when it is set and productId
         * otherwise. Every emission of the flow is handled, so each Success or Failure triggers
         * its own navigation, and any other result is ignored. A purchased item opens the
         * write-review screen with the first picture's thumbnail, the title and a starting rating
         * of 0.0f.
         */
        private fun isProductPurchased(
                goods: Goods?,
                productId: String,
                selectedProductId: String?,
                isOwnTrade: Boolean,
                from: String,
                isOioProduct: Boolean
        ) {
            delegateScope.launch {
                isPurchasedProductInteractor.isPurchased(selectedProductId ?: productId)
                        .collect {
                            if (it is DataResult.Success) {
                                if (it.value) {
                                    val productImage = goods?.pictures?.firstOrNull()?.thumbnail
                                    val productTitle = goods?.title
                                    nav.openWriteReview(
                                            productId,
                                            selectedProductId,
                                            productImage,
                                            productTitle,
                                            isOioProduct,
                                            0.0f,
                                            isOwnTrade,
                                            goods,
                                            from
                                    )
                                } else {
                                    nav.showWarning(
                                            resManager.getString(R.string.reviews_product_not_purchased),
                                            true
                                    )
                                }
                            } else if (it is DataResult.Failure) {
                                nav.showError(resManager.getString(R.string.general_toast_error), true)
                            }
                        }
            }
        }

        /**
         * Takes all content from the new state but keeps isCollapsed and isEstimateClicked from
         * the old item, so rebuilding a review does not reset those two view flags.
         */
        private fun newState(newReviewItem: NewReviewItem.State, newState: NewReviewItem.State) =
                newState.copy(
                        isCollapsed = newReviewItem.isCollapsed,
                        isEstimateClicked = newReviewItem.isEstimateClicked
                )

        /**
         * Replaces the item with id clickedId in place. The flags come from estimatedStateBuff
         * when it is given, otherwise from the item already at that index. The list stays
         * unchanged if the id is not found, or if no buffer is given and the found item is not a
         * NewReviewItem.State.
         */
        private fun replaceCollapsingState(
                estimatedList: MutableList<RecyclerItem>,
                state: NewReviewItem.State,
                clickedId: String,
                estimatedStateBuff: NewReviewItem.State? = null
        ) {
            val index = estimatedList.indexOfFirst { it.provideId() == clickedId }
            if (index >= 0) {
                val buff = estimatedStateBuff ?: estimatedList[index] as? NewReviewItem.State
                buff?.let { estimatedList[index] = newState(it, state) }
            }
        }

        /**
         * The value "DELETE" deletes the review; any other value is sent as the estimate. On
         * failure the error is reported and a toast is shown. On success, a product page reloads
         * that product's reviews and tracks analytics; any other screen reloads only this review.
         * On a product page with a null productId, nothing is reloaded or tracked.
         */
        fun newReviewEstimateClick(
                value: String,
                reviewId: String,
                goods: Goods? = null,
                selectedProductId: String? = null,
                intitialVariantId: String? = null,
                productId: String? = null,
                rating: Float,
                photoCount: Int,
                isProductPageScreen: Boolean = false

        ) {
            if (authStateInteractor.isAuthorized()) {
                delegateScope.launch {
                    runCatching {
                        if (value == "DELETE") {
                            reviewsInteractor.deleteReview(reviewId)
                        } else {
                            reviewsInteractor.estimateReview(
                                    reviewId, NewReviewEstimateRequest(
                                    estimate = value
                            )
                            )
                        }
                    }.run {
                        // A runCatching result is either a failure or a success, so exactly one of
                        // these two branches runs.
                        exceptionOrNull()?.let {
                            generalExceptionHandlerDelegate.handleException(it, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                            nav.showError(resManager.getString(R.string.reviews_error), true)
                        }
                        if (isSuccess) {
                            if (isProductPageScreen) {
                                productId?.let {
                                    updateAllReviews(it, reviewId)
                                    // The rating is truncated, so 4.7 is tracked as 4; the
                                    // estimate flag is 1 only for "LIKE", so "DISLIKE" or any
                                    // other value is tracked as 0.
                                    analytics.trackReviewEstimate(reviewId, rating.toInt(), photoCount, if (value == "LIKE") 1 else 0, it)
                                }
                            } else {
                                updateEstimatedReview(reviewId)
                            }
                        }
                    }
                }
            } else {
                // For a signed-out user, the reason records the product, initial variant, goods
                // id, review id and chosen value, with the OTHER review source.
                val authorizationReason = AuthorizationReason.NewReviewEstimate(
                        selectedProductId,
                        intitialVariantId,
                        goods?.id,
                        Analytics.ReviewSource.OTHER.value,
                        reviewId,
                        value
                )
                showReviewAuthSnack(authorizationReason)
            }
        }


        /**
         * Works out the Oio flag before the auth check, so the interactor is asked even when the
         * user is signed out.
         */
        fun writeReviewClick(
                goods: Goods?,
                productId: String,
                selectedProductId: String?,
                isOwnTrade: Boolean,
                isProductPageScreen: Boolean = false,
                from: String
        ) {
            val isOioProduct = reviewsInteractor.isOioProduct(goods)
            if (authStateInteractor.isAuthorized()) {
                isProductPurchased(goods, productId, selectedProductId, isOwnTrade, from, isOioProduct)
            } else {
                showReviewAuthSnack(AuthorizationReason.WriteNewReview(isProductPageScreen))
            }
        }

        /**
         * The menu is shown on every path. The delete button appears only when the loaded user is
         * Authorized and their id equals authorId; a signed-out user, a null authorId or a failed
         * load hides it.
         */
        fun onMoreActionClick(authorId: String?, reviewId: String?, productId: String?) {
            var isNeedShowDeleteButton = false

            delegateScope.launch {
                runCatching {
                    userRepository.getUserSelfSuspend()
                }.onSuccess {

                    val userId = (it as? UserSelf.Authorized)?.user?.id

                    if (userId != null && authorId != null) {
                        isNeedShowDeleteButton = userId == authorId
                        nav.showReviewMoreActions(reviewId, productId, isNeedShowDeleteButton)
                    } else {
                        isNeedShowDeleteButton = false
                        nav.showReviewMoreActions(reviewId, productId, isNeedShowDeleteButton)
                    }
                }.onFailure {
                    isNeedShowDeleteButton = false
                    nav.showReviewMoreActions(reviewId, productId, isNeedShowDeleteButton)
                }
            }
        }

        /**
         * firstOrNull gives null when nothing matches, and indexOf(null) is then -1, so the list
         * is left alone. Only the first match is removed, and the same mutated list instance is
         * returned.
         */
        fun deletePendingReviewProductById(
                pendingReviewProdutId: String,
                pendingReviewProductsList: MutableList<RecyclerItem>
        ): List<RecyclerItem> {

            val index = pendingReviewProductsList
                    .indexOf(
                            pendingReviewProductsList
                                    .firstOrNull {
                                        it.provideId() == PendingReviewProductItem.initId(
                                                pendingReviewProdutId
                                        )
                                    }
                    )
            if (index > -1) pendingReviewProductsList.removeAt(index)

            return pendingReviewProductsList
        }

        /**
         * Same lookup and in-place removal as above, but it compares provideId with the review id
         * directly instead of building a pending-product id.
         */
        fun deleteReviewById(reviewId: String?, reviews: MutableList<RecyclerItem>): List<RecyclerItem> {

            val index = reviews.indexOf(reviews.firstOrNull { it.provideId() == reviewId })
            if (index > -1) reviews.removeAt(index)

            return reviews
        }

        /**
         * Builds a fresh item state for the estimated review through the mapper, with its
         * callbacks wired back into this delegate. It then swaps that state into a copy of
         * reviews, keeping the old collapse and estimate flags. The input list itself is not
         * modified.
         */
        fun replaceReviewToEstimated(
                estimatedReview: NewReview,
                reviews: List<RecyclerItem>,
                onMediaClick: (state: NewReviewsMediaRecyclerItem.State) -> Unit,
                isStm: Boolean,
                goods: Goods? = null,
                previewProductTitleState: ReviewProductTitleItem.State? = null
        ): List<RecyclerItem> {


            val (size, color) = getSizeAndColor(goods, estimatedReview)
            val estimatedList = reviews.toMutableList()
            val state = newReviewsMapper.addNewReviewItem(
                estimatedReview,
                newReviewEstimateClick = { value, _, reviewId, rating, photoCount ->
                    newReviewEstimateClick(
                            value, reviewId, rating = rating, photoCount = photoCount
                    )
                },
                onMoreActionClick = ::onMoreActionClick,
                onImageClick = onMediaClick,
                minimizeMargins = isStm,
                goods = goods,
                productSize = size,
                productColor = color,
                previewProductTitleState = previewProductTitleState
            )

            // The lookup uses the new state's own id, so the item replaced is the one already
            // shown for the same review.
            replaceCollapsingState(estimatedList, state, state.provideId())

            return estimatedList
        }


        /**
         * Mutates items: the clicked item keeps its current content but takes its collapse and
         * estimate flags from the buffered snapshot. Nothing changes unless both lists hold a
         * NewReviewItem.State with clickedReviewId.
         */
        fun replaceProductEstimatedReview(
                bufReviewsItemList: List<RecyclerItem>,
                clickedReviewId: String,
                items: MutableList<RecyclerItem>
        ) {
            val buf = bufReviewsItemList.firstOrNull{ it.provideId() == clickedReviewId } as? NewReviewItem.State
            val state = items.firstOrNull{ it.provideId() == clickedReviewId } as? NewReviewItem.State

            if (buf != null && state != null) {
                replaceCollapsingState(items, state, clickedReviewId, buf)
            }
        }


        /**
         * Cancels every coroutine still running; launches made after this never run their bodies.
         */
        fun clear() {
            delegateScope.cancel()
        }

        private fun showReviewAuthSnack(authorizationReason: AuthorizationReason) {
            nav.showAuthorization(
                    resManager.getString(R.string.cabinet_landing_title),
                    authorizationReason,
                    false
            )
        }

        /**
         * Videos come before images, so mediaPosition indexes the combined list. With 2 videos and
         * 3 images, position 2 is the first image. Null video entries give empty URLs, null image
         * URLs become empty strings, and each entry carries the review id and its likes and
         * dislikes as floats.
         */
        fun navigateToReviewMedia(
                review: NewReview,
                mediaPosition: Int
        ) {
            val videoList = review.data.media?.videoData.orEmpty()
            val imagesList = review.data.media?.images.orEmpty()

            val reviewVideoList = videoList.map {
                ReviewVideo(
                        review.id,
                        "",
                        0,
                        review.data.likes.toFloat(),
                        review.data.dislikes.toFloat(),
                        it?.previewUrl.orEmpty(),
                        it?.videoUrl.orEmpty()
                )
            }

            val reviewImageList = imagesList.map {
                ReviewPhoto(
                        review.id,
                        "",
                        0,
                        review.data.likes.toFloat(),
                        review.data.dislikes.toFloat(),
                        it.orEmpty()
                )
            }

            // The total passed to the gallery is the combined size, 5 in the example above.
            val mediaList = (reviewVideoList + reviewImageList).toMutableList()

            nav.openGallery(
                    review.productId,
                    mediaList,
                    mediaPosition,
                    mediaList.size,
                    0,
                    false
            )
        }

        /**
         * Each photo's id is questionId as a Long plus its index; "100" with three images gives
         * 100, 101 and 102. questionId must parse as a Long, or toLong throws before the gallery
         * opens.
         */
        fun navigateToQuestionPhoto(
                productId: String,
                questionId: String,
                images: List<String>,
                likes: Int,
                dislikes: Int,
                photoPosition: Int
        ) {

            val list = mutableListOf<ReviewPhoto>()

            images.forEachIndexed { index, url ->
                list.add(
                        ReviewPhoto(
                                (questionId.toLong() + index),
                                "",
                                0,
                                likes.toFloat(),
                                dislikes.toFloat(),
                                url.orEmpty()
                        )
                )
            }

            nav.openGallery(
                    productId,
                    list,
                    photoPosition,
                    list.size,
                    0,
                    false
            )
        }


    /**
     * Reloads one review and posts it as ReviewOnly. A failed load posts nothing and shows
     * nothing.
     */
    private fun updateEstimatedReview(reviewId: String) {
        delegateScope.launch {
            runCatching {
                reviewsInteractor.loadReview(reviewId)
            }.onSuccess { review ->
                reviewUpdatedInteractor.updates.post(ReviewUpdatedInteractor.Update.ReviewOnly(review))
            }
        }
    }

    /**
     * Requests the product's reviews with the arguments 3 and 0, ordered by "top", in store and
     * including entries without media. The clicked review is found by comparing the string form of
     * each id. The update is posted even when it is missing, with a null review alongside the
     * loaded list.
     */
    private fun updateAllReviews(productId: String, reviewId: String) {
        delegateScope.launch {
            runCatching {
                reviewsInteractor.loadReviews(
                    productId,
                    3,
                    0,
                    orderByField = "top",
                    inStore = true,
                    withMediaOnly = false
                )
            }.onSuccess { reviews ->
                val review = reviews.reviews.firstOrNull { it.id.toString() == reviewId }
                reviewUpdatedInteractor.updates.post(ReviewUpdatedInteractor.Update.ReviewWithReviews(review, reviews))
            }
        }
    }
    }
