/*
 * Turns user actions on review cards into work for the reviews interactors and navigation:
 * estimates, the comments and media screens, writing a review, and rebuilding review items in a
 * recycler list. Signed-in status is checked on each call, so a guest is sent to the social
 * sign-in entry instead. Asynchronous work runs in one private main-thread scope. Owners should
 * call cancelCoroutineScope when the delegate is no longer needed. List helpers find items by
 * provideId() and keep a card's collapsed and estimate-clicked flags when its state is rebuilt.
 */
package ru.melvilor.dmbonus.reviews.delegates

import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.api.navigation.argument.AuthSocialEntryPointArgument
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.purchasedproducts.IsPurchasedProductUseCase
import ru.melvilor.dmbonus.domain.usersapi.authapi.model.AuthorizationReason
import ru.melvilor.dmbonus.domain.usersapi.model.UserSelf
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.reviews.model.ReviewPhoto
import ru.melvilor.dmbonus.reviews.model.ReviewVideo
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper
import ru.melvilor.dmbonus.reviews_api.ReviewActions
import ru.melvilor.dmbonus.reviews_api.domain.ReviewUpdatedInteractor
import ru.melvilor.dmbonus.reviews_api.domain.ReviewsInteractor
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.model.ReviewMedia
import ru.melvilor.dmbonus.reviews_api.nav.ReviewsNavigator
import ru.melvilor.dmbonus.reviews_api.presentation.createNewReviewState
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ReviewActionsDelegate(
    private val nav: AppNavigator,
    private val navAuthorization: AuthNavigator,
    private val navReview: ReviewsNavigator,
    private val reviewsInteractor: ReviewsInteractor,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val userRepository: UserSelfRepository,
    private val reviewsMapper: ReviewsItemMapper,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val analytics: Analytics,
    private val isPurchasedProductInteractor: IsPurchasedProductUseCase,
    private val resManager: ResourceProvider,
    private val reviewUpdatedInteractor: ReviewUpdatedInteractor
) : ReviewActions {

    /**
     * Runs on the main dispatcher under a SupervisorJob, so one failed child does not cancel its
     * siblings. Exceptions not caught inside a launched block reach this handler, which does
     * nothing with them.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })

    /**
     * Holds the last launch made by startNewReview, so a later call can cancel it before it runs.
     */
    private var reviewJob: Job? = null

    /**
     * Once cancelled, the scope starts no more work, so every later launch from this delegate is
     * cancelled at once.
     */
    fun cancelCoroutineScope() = coroutineScope.cancel()

    /**
     * Removes only the first item whose id equals reviewId and changes the passed list in place,
     * returning that same instance. If no id matches, find gives null, indexOf gives -1 and the
     * list stays as it was.
     */
    fun removeReviewById(reviewId: String?, reviews: ArrayList<RecyclerItem>): List<RecyclerItem> {
        val reviewItem = reviews.find { it.provideId() == reviewId }
        reviews.indexOf(reviewItem).takeIf { it > -1 }?.let { index ->
            reviews.removeAt(index)
        }
        return reviews
    }

    /**
     * With null goods, or no variant whose id matches the review's productVariantId, the result is
     * (null, null).
     */
    fun findVariantSizeAndColor(goods: Goods?, review: Review): Pair<String?, String?> {
        val variant = goods?.variants?.find { it.id == review.productVariantId }
        return extractSizeAndColor(variant)
    }


    /**
     * Works on a copy of reviews and does not change the input. The mapped state replaces only an
     * item with the same id, so if the review is not already in the list the copy comes back
     * unchanged.
     */
    fun buildReviewItems(
        estimatedReview: Review,
        reviews: List<RecyclerItem>,
        onMediaClick: (NewReviewsMediaRecyclerItem.State) -> Unit,
        isWrongCheck: Boolean,
        goods: Goods?,
        totalReviewsCount: ReviewProductTitleItem.State?
    ): List<RecyclerItem> {
        val (size, color) = findVariantSizeAndColor(goods, estimatedReview)
        val currentReviews = reviews.toMutableList()

        // Binds this delegate's rateReview and onMoreActionClick as the card's callbacks, so the
        // card's estimates and menu clicks come back here.
        val newState = reviewsMapper.createNewReviewState(
            updatedReview = estimatedReview,
            onEstimateInteraction = ::rateReview,
            onMoreClick = ::onMoreActionClick,
            onMediaClick = onMediaClick,
            size = size,
            color = color,
            isWrongCheck = isWrongCheck,
            goods = goods,
            totalReviewsCount = totalReviewsCount
        )

        currentReviews.replaceReviewState(newElement = newState, oldId = newState.provideId())

        return currentReviews
    }

    /**
     * The old flags are read from currentState when given, otherwise from the item at that
     * position. If neither is a NewReviewItem.State, or no item has oldId, nothing is replaced.
     */
    private fun MutableList<RecyclerItem>.replaceReviewState(
        newElement: NewReviewItem.State,
        oldId: String?,
        currentState: NewReviewItem.State? = null
    ) {
        val reviewNewReviewPosition = indexOfFirst { it.provideId() == oldId }
        if (reviewNewReviewPosition >= 0) {
            (currentState ?: get(reviewNewReviewPosition) as? NewReviewItem.State)?.let { oldState ->
                set(
                    reviewNewReviewPosition, newElement.copy(
                        isCollapsed = oldState.isCollapsed,
                        isEstimateClicked = oldState.isEstimateClicked
                    )
                )
            }
        }
    }

    /**
     * Here parentId is sent as the third argument to sendReviewAnswer, and haveRatedBefore comes
     * before isChecked.
     */
    override fun rateReview(
        value: String,
        reviewId: String,
        goods: Goods?,
        size: String?,
        color: String?,
        parentId: String?,
        isChecked: Boolean,
        haveRatedBefore: Boolean
    ) {
        if (isAuthorizedUseCase.execute()) {
            // Runs without waiting. A failed send ends in the scope's exception handler.
            coroutineScope.launch {
                reviewsInteractor.sendReviewAnswer(
                    value,
                    reviewId,
                    parentId,
                    haveRatedBefore,
                    isChecked
                )
            }
        } else {
            // The sign-in reason carries the review id and the chosen value along with the product
            // ids.
            val entryPointArgument = AuthSocialEntryPointArgument(
                key = resManager.getString(R.string.cabinet_landing_title),
                reasonModel = AuthorizationReason.NewReviewEstimate(
                    selectedProductId = goods?.id,
                    intitialVariantId = goods?.id,
                    productId = parentId,
                    from = Analytics.AnalyticsSection.OTHER.value,
                    estimatedReviewId = reviewId,
                    estimatedValue = value
                )
            )
            navAuthorization.openSocialEntry(
                argument = entryPointArgument
            )
        }
    }

    /** ReviewActions' other name of [rateReview] (the same eight arguments in the same order). */
    override fun publishReview(productId: String, text: String, goods: Goods?, title: String?, body: String?, source: String?, isDraft: Boolean, isPublic: Boolean) =
        rateReview(productId, text, goods, title, body, source, isDraft, isPublic)

    /**
     * A review card's estimate: a guest is asked to sign in (rateReview); otherwise the estimate is
     * sent, the review reloaded and published to the reviews' observers, and the estimate tracked.
     */
    fun onReviewEstimateClick(
        value: String,
        reviewId: String,
        goods: Goods?,
        selectedProductId: String?,
        initialVariantId: String?,
        productId: String?,
        rating: Float,
        photoCount: Int,
        isProductPageScreen: Boolean
    ) {
        // The variant is matched by selectedProductId, falling back to initialVariantId only when
        // that is null. Size and color are used only on the guest path.
        val (size, color) = extractSizeAndColor(goods?.variants?.find { it.id == (selectedProductId ?: initialVariantId) })
        if (!isAuthorizedUseCase.execute()) {
            // Reaches rateReview's sign-in branch, as it repeats the same authorization check.
            rateReview(value, reviewId, goods, size, color, productId, isChecked = true, haveRatedBefore = false)
            return
        }
        coroutineScope.launch {
            // getReview runs only if sendReviewAnswer returned without throwing. Its review is the
            // success value.
            runCatching {
                reviewsInteractor.sendReviewAnswer(value, reviewId, productId, false, true)
                reviewsInteractor.getReview(reviewId)
            }.onSuccess { review ->
                reviewUpdatedInteractor.updateState(ReviewUpdatedInteractor.ReviewUpdate.One(review))
                // Tracking happens only on the product page with a non-null productId. The rating
                // is truncated, so 4.7 is sent as 4, and "LIKE" maps to 1 while any other value
                // maps to 0.
                if (isProductPageScreen) productId?.let {
                    analytics.trackReviewEstimate(reviewId, rating.toInt(), photoCount, if (value == "LIKE") 1 else 0, it)
                }
            }.onFailure {
                generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }
        }
    }

    /**
     * The review clicked last keeps, in the rebuilt list, the collapsed and estimate-clicked flags
     * its card had in the old one.
     */
    fun keepClickedReviewState(reviewIdClicked: String, oldList: List<RecyclerItem>, newList: MutableList<RecyclerItem>) {
        // Returns early when either list lacks the id or holds something other than a
        // NewReviewItem.State for it.
        val oldState = oldList.find { it.provideId() == reviewIdClicked } as? NewReviewItem.State ?: return
        val newState = newList.find { it.provideId() == reviewIdClicked } as? NewReviewItem.State ?: return
        // The new item is replaced by a copy of itself carrying the old card's two flags.
        newList.replaceReviewState(newElement = newState, oldId = reviewIdClicked, currentState = oldState)
    }

    fun onMoreActionClick(userId: String?, reviewId: String?, parentId: String?) {
        var isOwnReview = false
        // The current user is fetched asynchronously, so the comments screen opens only after that
        // call finishes.
        coroutineScope.launch {
            runCatching { userRepository.getUserSelfSuspend() }
                .onSuccess { userSelf ->
                    val currentUserId = (userSelf as? UserSelf.Authorized)?.user?.id
                    // The review counts as the user's own only when both ids are non-null and
                    // equal. A guest never matches.
                    isOwnReview = currentUserId != null && userId != null && currentUserId == userId
                    navReview.openReviewComments(reviewId, parentId, isOwnReview)
                }
                .onFailure {
                    isOwnReview = false
                    // If the user lookup fails, the comments still open, treated as someone else's
                    // review.
                    navReview.openReviewComments(reviewId, parentId, false)
                }
        }
    }


    /**
     * Videos are added before images, so position indexes that combined order. With 2 videos and 3
     * images, position 2 is the first image and the count is 5.
     */
    fun showReviewMedia(review: Review, position: Int) {
        navReview.openReviewMediaViewer(
            review.productId,
            ArrayList<ReviewMedia>().apply {
                addAll(
                    review.data.media?.videoData.orEmpty().map {
                        ReviewVideo(
                            review.id,
                            "",
                            0,
                            review.data.likes.orZeroInt(),
                            review.data.dislikes.orZeroInt(),
                            it?.previewUrl.orEmpty(),
                            it?.videoUrl.orEmpty()
                        )
                    }
                )
                addAll(
                    review.data.media?.images.orEmpty().map {
                        ReviewPhoto(
                            0,
                            review.id,
                            "",
                            review.data.likes.orZeroInt(),
                            review.data.dislikes.orZeroInt(),
                            it.orEmpty()
                        )
                    }
                )
            },
            position,
            review.data.media?.videoData.orEmpty().size + review.data.media?.images.orEmpty().size,
            0,
            false
        )
    }

    fun startNewReview(goods: Goods?, productId: String, isWrongCheck: Boolean, isNewReview: Boolean, from: String) {
        val isUserLoggedIn = isAuthorizedUseCase.execute()

        // The purchase check runs before the sign-in check, so it also runs for guests.
        val isPurchased = reviewsInteractor.canWriteReview(goods)

        if (isUserLoggedIn) {
            // Cancelling first means rapid repeated calls leave only the last pending navigation.
            reviewJob?.cancel()
            reviewJob = coroutineScope.launch {
                navReview.openNewReview(productId, goods, isPurchased, isWrongCheck, from)
            }
        } else {
            val entryPointArgument = AuthSocialEntryPointArgument(
                key = resManager.getString(R.string.cabinet_landing_title),
                reasonModel = AuthorizationReason.WriteNewReview(isProductPageScreen = isNewReview)
            )
            navAuthorization.openSocialEntry(
                argument = entryPointArgument
            )
        }
    }

    companion object {
        fun extractSizeAndColor(variant: Goods?): Pair<String?, String?> {
            // The title counts as the size only when the variant type is "size" in lowercase. Type
            // "size", title "M" and color "red" give ("M", "red"), while any other type gives
            // (null, color).
            val size = variant?.title.takeIf { variant?.type == "SIZE".lowercase() }
            val color = variant?.color
            return size to color
        }
    }
}
