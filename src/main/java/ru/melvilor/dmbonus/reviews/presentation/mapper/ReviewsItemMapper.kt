/*
 * Maps review models into UI states for the reviews block: review cards with a media strip,
 * reaction and more buttons, the star-rating summary, the all-reviews button, gallery media items
 * and filter tags. The answer-mode flag is read once through lazy and kept for the mapper's
 * lifetime, so every card built afterwards uses the same mode. Taps are wrapped in
 * EstimateLikeClick and MoreActionClick, which capture the review, goods and media at mapping
 * time. updateFilterTags rewrites the shared filterTags list in place, so callers read that list
 * after calling it, and every tag reports to one height observer manager.
 */
package ru.melvilor.dmbonus.reviews.presentation.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.reviews.model.ReviewPhoto
import ru.melvilor.dmbonus.reviews.model.ReviewVideo
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.model.ReviewStats
import ru.melvilor.dmbonus.reviews_api.model.ReviewsFacetsModel
import ru.melvilor.dmbonus.reviews_api.presentation.ReviewImageSize
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingRecyclerViewItem
import ru.melvilor.dmbonus.reviews_api.ui.ratingview.RatingViewItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.tag.TagItem
import ru.melvilor.dmbonus.uikit.tag.TagItemHeightObserversManager
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.BuildConfigChecks
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * resManager supplies strings, feature the flags, buildConfigProvider the fallback answer owner,
 * and reviewsWidgetFooterMapper the reaction and more buttons and the author line.
 */
class ReviewsItemMapper(
    val resManager: ResourceProvider,
    val feature: FeatureFlagManager,
    val buildConfigProvider: BuildConfigProvider,
    val reviewsWidgetFooterMapper: ReviewItemMapper,
) {
    /**
     * The result of ReviewsItemCriterias3FlagSupplier is obtained through LazyDelegates.lazyValue
     * and cast to Boolean; a result of any other type throws ClassCastException on first read.
     * Each card receives it as isReviews3Criterias.
     */
    private val criteriaEnabled by LazyDelegates.lazyValue { ReviewsItemCriterias3FlagSupplier(this).invoke() as Boolean }
    /**
     * Evaluated on first access only, so a flag change after that is not seen by this instance; it
     * selects the reaction and more buttons and the anonymous-author wording.
     */
    private val answerEnabled by lazy { feature.isEnabled(FeatureFlag.ReviewsWithoutDislikes) }
    /**
     * Handed to every tag built in updateFilterTags, so all filter tags report their heights to
     * the same manager.
     */
    val tagHeightObservers = TagItemHeightObserversManager()
    /**
     * Owned by updateFilterTags, which clears and refills it on each call; anyone holding this
     * list sees those changes in place.
     */
    val filterTags = mutableListOf<TagItem.State>()
    val scrollKeeper = ScrollKeeper()

    // Numeric tag ids map to themselves, any other id goes last.
    fun tagSortOrder(state: TagItem.State): Int = state.id.toIntOrNull() ?: Int.MAX_VALUE

    /**
     * Builds one review card from the media strip, the optional buttons, the formatted author and
     * date, and an answer owner chosen from the product site or else the build flavour. The same
     * estimateClick and onMoreActionClick are both stored on the state and wrapped into the button
     * click handlers.
     */
    fun toReviewItemState(
        reviewItem: Review,
        showDivider: Boolean,
        estimateClick: (
            estimationType: String,
            product: Goods?,
            reviewId: String,
            rating: Float,
            photos: Int
        ) -> Unit,
        onMoreActionClick: (String?, String?, String?) -> Unit,
        onMediaClick: (NewReviewsMediaRecyclerItem.State) -> Unit,
        hidePhotos: Boolean,
        goods: Goods?,
        title: String?,
        subtitle: String?,
        brand: ReviewProductTitleItem.State?,
    ): NewReviewItem.State {

        val isAnswerEnabled = answerEnabled

        // Stays empty when hidePhotos is true; this one list feeds both the card and the photo
        // count reported by EstimateLikeClick.
        var media = listOf<NewReviewsMediaRecyclerItem.State>()

        if (!hidePhotos) {

            // Only the first video contributes, by its preview image: a null or empty video list
            // gives no preview, and so does a null first entry or a null previewUrl.
            val videoUrlList = reviewItem.data.media?.videoData?.map { it?.previewUrl }
            val previewUrl = if (videoUrlList.isNullOrEmpty()) {
                null
            } else {
                videoUrlList.firstOrNull()
            }
            val images = reviewItem.data.media?.images ?: listOf()
            val imageUrls = mutableListOf<String?>()
            // The preview, when present, goes first so index 0 marks the video; images follow in
            // their given order, null entries included.
            previewUrl?.let { imageUrls.add(it) }
            imageUrls.addAll(images)

            // Appended to every non-blank URL, for example a.jpg becomes a.jpg?preset= followed by
            // the REVIEW value.
            val sizeQuery =
                "?preset=${ReviewImageSize.REVIEW.value}"

            // True only for index 0 and only when a preview was added, so a review without video
            // marks no item as video.
            val isPreviewUrl: (Int) -> Boolean = { index -> previewUrl != null && index == 0 }
            // Ids are the class simple name plus the index, such as NewReviewsMediaRecyclerItem.0;
            // a null or blank URL keeps its slot with a null imageUrl, so mediaPosition still
            // matches the list index.
            media = imageUrls.mapIndexed { index, it ->
                NewReviewsMediaRecyclerItem.State(
                    id = "${NewReviewsMediaRecyclerItem::class.java.simpleName}.$index",
                    onMediaClick = onMediaClick,
                    imageUrl = if (!it.isNullOrBlank()) it + sizeQuery else null,
                    mediaPosition = index,
                    reviewItem = reviewItem,
                    isVideo = isPreviewUrl(index)
                )
            }
        }


        // In answer mode both button states come from the footer mapper, with handlers capturing
        // this review, goods and the media list; otherwise both states are null.
        val (positiveVotes, answersFooter) = if (isAnswerEnabled) {
            reviewsWidgetFooterMapper.createReactionButton(
                count = reviewItem.data.likes.orZeroInt(),
                like = reviewItem.customerLike,
                onClickAction = EstimateLikeClick(
                    estimateClick = estimateClick,
                    review = reviewItem,
                    goods = goods,
                    photos = media
                )
            ) to reviewsWidgetFooterMapper.createMoreButton(
                listener = MoreActionClick(
                    onMoreActionClick = onMoreActionClick,
                    review = reviewItem,
                    goods = goods
                )
            )
        } else {
            null to null
        }


        // Answer mode uses its own anonymous-author string, passed to formatAuthorAndDate as
        // anonymousTitle.
        val isAnonymousTextRId =
            if (isAnswerEnabled) R.string.new_reviews_answer_write_is_anonymous else R.string.new_reviews_write_is_anonymous

        // The returned author and date pair is destructured and nulls become empty strings, so
        // authorAndDateInfo never holds null.
        val review = reviewsWidgetFooterMapper.formatAuthorAndDate(
            author = reviewItem.author.name,
            date = reviewItem.created,
            anonymousTitle = resManager.getString2(isAnonymousTextRId),
            reviewType = null,
            isCurrentCustomerAuthor = reviewItem.isAnonymous
        ).let { (author, date) -> author.orEmpty() to date.orEmpty() }
        // answerData and photosForQuestions are always null and isCanCollapse always true here;
        // criterias drops null entries and stays null when the review has none.
        return NewReviewItem.State(
            id = reviewItem.id.toString(),
            data = reviewItem.data,
            reply = reviewItem.reply,
            isPurchased = reviewItem.isPurchased,
            answerData = null,
            product = goods,
            actionButtonState = answersFooter,
            reactionButtonState = positiveVotes,
            authorAndDateInfo = review,
            author = reviewItem.author,
            estimateClick = estimateClick,
            customerLike = reviewItem.customerLike,
            onMoreActionClick = onMoreActionClick,
            photos = media,
            photosForQuestions = null,
            isCanCollapse = true,
            size = null,
            color = null,
            previewProductTitleState = brand,
            criterias = reviewItem.criterias?.filterNotNull(),
            isReviews3Criterias = criteriaEnabled,
            answerOwner = goods?.site?.takeIf { it.isNotEmpty() }?.let {
                // A non-empty product site picks the owner: the ESHE and ZOO brand codes map to
                // their owners and any other site maps to DM. Null goods, a null site or an empty
                // site fall through to the build checks.
                when (it) {
                    AppConfig.BrandCode.ESHE.value -> NewReviewItem.AnswerOwner.ESHE
                    AppConfig.BrandCode.ZOO.value -> NewReviewItem.AnswerOwner.ZOO
                    else -> NewReviewItem.AnswerOwner.DM
                }
            } ?: when {
                // Fallback by build flavour, checked ESHE first, then ZOO, with DM for any other
                // build.
                BuildConfigChecks.isEsheBuild(buildConfigProvider) -> NewReviewItem.AnswerOwner.ESHE
                BuildConfigChecks.isZooBuild(buildConfigProvider) -> NewReviewItem.AnswerOwner.ZOO
                else -> NewReviewItem.AnswerOwner.DM
            }
        )
    }

    /**
     * The product page's all-reviews button, closing the reviews block: it keeps a wider gap below
     * when nothing follows it closely (no may-like shelf and no express page, gentlyScroll).
     */
    fun createAllReviewsButton(
        text: String,
        gentlyScroll: Boolean,
        recommendationModel: RecommendationModel?,
        clickAllReviewBtn: (ButtonItem.State) -> Unit
    ): ButtonItem.State = ButtonItem.State(
        id = "all_review_button",
        kind = ButtonItem.Kind.NORMAL,
        fill = ButtonItem.Fill.SPECIAL,
        size = ButtonItem.Size.Medium(),
        text = text,
        onClick = clickAllReviewBtn,
        dmPadding = if (gentlyScroll || recommendationModel?.isEmpty() == false) DpRectPresets.presetRect002 else DpRectPresets.presetRect003,
        width = ViewDimension.MatchParent,
    )

    /**
     * Builds the rating summary with five rows from 5 stars down to 1, each holding a percentage
     * of the total and the raw count; null stats give no rows and a null mean and total.
     */
    fun toRatingViewState(
        stats: ReviewStats?,
        isHorizontal: Boolean,
        openAll: (() -> Unit)?,
        openWrite: (() -> Unit)?,
        openReviewCriteria: (String) -> Unit,
        padding: DpRect
    ): RatingViewItem.State {

        val rate = stats?.mean
        val reviewsCount = stats?.total

        val rating = stats?.let { st ->
            listOf(
                5, 4, 3, 2, 1
            ).map { index ->
                val star = index.toString()
                // Picks the count field for this star; 5 reaches the else branch, and a null
                // counts object or field is treated as 0 below.
                val count = when (index) {
                    1 -> st.counts?.one
                    2 -> st.counts?.two
                    3 -> st.counts?.three
                    4 -> st.counts?.four
                    else -> st.counts?.five
                }
                // A zero total is replaced by 1 so the division below never divides by zero.
                val scale = st.total.takeIf { it != 0 } ?: 1

                // Integer percentage, truncated: 3 of 7 reviews gives 300 / 7 = 42, not 43.
                val progress = 100 * count.orZeroInt() / scale
                RatingRecyclerViewItem.State(
                    id = star,
                    progress = progress,
                    countString = count.orZeroInt().toString(),
                    ratingClicked = openReviewCriteria
                )
            }.toList()
        }.orEmpty()


        // A total of exactly 0 swaps the caller's padding for preset046; null stats keep the
        // caller's padding, since null == 0 is false.
        return RatingViewItem.State(
            id = "rating_view",
            ratings = rating,
            mean = rate,
            total = reviewsCount,
            isAllReviewScreen = isHorizontal,
            allReviewsClick = openAll,
            writeReviewClick = openWrite,
            paddings = if (stats?.total == 0) DpRectPresets.presetRect046 else padding,
            emptyString = resManager.getString2(R.string.new_reviews_rating_empty_text_reviews3),
            titleTextStyle = TextStyleValue.Res(R.style.Bold_150B_BaseDark)
        )
    }

    /**
     * Flattens a review's media into gallery items, every video before every image, each carrying
     * the review's id, text, rating and like and dislike counts, with null text as an empty string
     * and null counts as 0. A review without media yields an empty list, and since the list is
     * typed Any, consumers tell ReviewVideo from ReviewPhoto by type.
     */
    fun buildReviewMediaItems(
        item: Review
    ): ArrayList<Any> {
        val mediaList = ArrayList<Any>()

        if (item.data.media != null) {
            // Each video becomes a ReviewVideo; a null entry is not skipped but yields empty
            // preview and video URLs.
            if (item.data.media?.videoData != null) {
                item.data.media?.videoData?.forEach {
                    mediaList.add(
                        ReviewVideo(
                            reviewId = item.id,
                            text = if (item.data.text == null) "" else item.data.text ?: "",
                            rating = item.data.rating,
                            likeCount = item.data.likes.orZeroInt(),
                            dislikeCount = item.data.dislikes.orZeroInt(),
                            imageUrl = if (it?.previewUrl == null) "" else it.previewUrl ?: "",
                            videoUrl = if (it?.videoUrl == null) "" else it.videoUrl ?: ""
                        )
                    )
                }
            }

            // Images follow all videos; a null entry is not skipped but becomes an empty imageUrl.
            if (item.data.media?.images != null) {
                item.data.media?.images?.forEach {
                    mediaList.add(
                        ReviewPhoto(
                            reviewId = item.id,
                            text = if (item.data.text == null) "" else item.data.text ?: "",
                            rating = item.data.rating,
                            likeCount = item.data.likes.orZeroInt(),
                            dislikeCount = item.data.dislikes.orZeroInt(),
                            imageUrl = if (it == null) "" else it
                        )
                    )
                }
            }
        }
        return mediaList
    }

    /**
     * Rebuilds filterTags in place: at most one media tag, only for unauthorized users, preferring
     * the photo-and-video tag when videos are available and the photo-only tag otherwise, then one
     * tag per available star rating from 5 down to 1. A null filterProps leaves the list empty.
     */
    fun updateFilterTags(
        filterProps: ReviewsFacetsModel?,
        isAuthorized: Boolean
    ) {
        // Clearing first keeps repeated calls from duplicating tags.
        filterTags.clear()

        // The media tag ids are not numeric, so tagSortOrder ranks the media tag after every star
        // tag.
        if (filterProps?.filterAvailability?.videos == true && !isAuthorized) {
            filterTags.add(
                TagItem.State(
                    id = "media.has:true",
                    textValue = TextValueState(value = resManager.getString2(R.string.write_review_has_photo_and_video)),
                    fill = TagItem.Fill.ADDITIONAL,
                    size = TagItem.Size.Small,
                    margins = DpRectPresets.presetRect103,
                    heightObserversManager = tagHeightObservers
                )
            )
        } else if (filterProps?.filterAvailability?.images == true && !isAuthorized) {
            filterTags.add(
                TagItem.State(
                    id = "images.has:true",
                    textValue = TextValueState(value = resManager.getString2(R.string.write_review_has_photo)),
                    fill = TagItem.Fill.ADDITIONAL,
                    size = TagItem.Size.Small,
                    margins = DpRectPresets.presetRect103,
                    heightObserversManager = tagHeightObservers
                )
            )
        }
        // Each star tag is checked on its own and added in descending order, with the star count
        // as text for its id.
        if (filterProps?.filterAvailability?.five == true) {
            filterTags.add(
                TagItem.State(
                    id = "5",
                    textValue = TextValueState(value = resManager.getString2(R.string.write_review_5_star)),
                    fill = TagItem.Fill.ADDITIONAL,
                    size = TagItem.Size.Small,
                    margins = DpRectPresets.presetRect103,
                    heightObserversManager = tagHeightObservers
                )
            )
        }
        if (filterProps?.filterAvailability?.four == true) {
            filterTags.add(
                TagItem.State(
                    id = "4",
                    textValue = TextValueState(value = resManager.getString2(R.string.write_review_4_star)),
                    fill = TagItem.Fill.ADDITIONAL,
                    size = TagItem.Size.Small,
                    margins = DpRectPresets.presetRect103,
                    heightObserversManager = tagHeightObservers
                )
            )
        }
        if (filterProps?.filterAvailability?.three == true) {
            filterTags.add(
                TagItem.State(
                    id = "3",
                    textValue = TextValueState(value = resManager.getString2(R.string.write_review_3_star)),
                    fill = TagItem.Fill.ADDITIONAL,
                    size = TagItem.Size.Small,
                    margins = DpRectPresets.presetRect103,
                    heightObserversManager = tagHeightObservers
                )
            )
        }
        if (filterProps?.filterAvailability?.two == true) {
            filterTags.add(
                TagItem.State(
                    id = "2",
                    textValue = TextValueState(value = resManager.getString2(R.string.write_review_2_star)),
                    fill = TagItem.Fill.ADDITIONAL,
                    size = TagItem.Size.Small,
                    margins = DpRectPresets.presetRect103,
                    heightObserversManager = tagHeightObservers
                )
            )
        }
        // The 1-star tag comes last, so with every flag set the list holds at most six tags.
        if (filterProps?.filterAvailability?.one == true) {
            filterTags.add(
                TagItem.State(
                    id = "1",
                    textValue = TextValueState(value = resManager.getString2(R.string.write_review_1_star)),
                    fill = TagItem.Fill.ADDITIONAL,
                    size = TagItem.Size.Small,
                    margins = DpRectPresets.presetRect103,
                    heightObserversManager = tagHeightObservers
                )
            )
        }
    }
}
