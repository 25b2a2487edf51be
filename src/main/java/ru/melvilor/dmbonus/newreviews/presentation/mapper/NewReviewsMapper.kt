/*
 * Turns review-screen domain data into recycler UI states: review cards with their media strips,
 * the rating breakdown, the media carousel and gallery tiles, the all-reviews button and the row
 * of fast filters. The fast-filter row is the only state the mapper keeps between calls.
 * setFastFilters rebuilds it from the facets, addFilters refreshes selection and availability in
 * place and re-sorts it, and clearFastFilters empties it. So setFastFilters must run before
 * addFilters, or the row shows only the sort control. Image URLs get an ImagePreset value appended
 * as a query parameter, chosen per screen.
 */
package ru.melvilor.dmbonus.newreviews.presentation.mapper


import com.melvilor.recycli.adapters.InfinityState
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.newreviews.model.NewReview
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewFacetsModel
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewFilterAvailabilityModel
import ru.melvilor.dmbonus.model.newreviews.model.NewReviewStats
import ru.melvilor.dmbonus.model.newreviews.model.ReviewMedia
import ru.melvilor.dmbonus.model.newreviews.model.ReviewPhoto
import ru.melvilor.dmbonus.model.newreviews.model.ReviewVideo
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.model.reviews3.criteria.CriteriaModel
import ru.melvilor.dmbonus.newreviews.ui.mediagallery.ReviewsMediaGalleryItem
import ru.melvilor.dmbonus.newreviews.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.newreviews.ui.newreviewaddmedia.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingRecyclerViewItem
import ru.melvilor.dmbonus.newreviews.ui.ratingview.RatingViewItem
import ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItems
import ru.melvilor.dmbonus.newreviews.ui.reviewmedia.ReviewMediaItemsRecyclerContainer
import ru.melvilor.dmbonus.newreviews.ui.reviewproducttitle.ReviewProductTitleItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilters.FilterSecondFastFilterItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontainer.FilterSecondFastContainerItem
import ru.melvilor.dmbonus.ui.filterssecondfastfilterscontrol.FilterSecondControlItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.Colors
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect

class NewReviewsMapper(
    private val resManager: ResourceManager,
    feature: FeatureFlags
) {

    /**
     * Both flags are read once, at construction, so a flag that changes later has no effect on
     * this mapper instance.
     */
    private val isReviews3CriteriasEnabled = feature.isEnabled(FeatureFlag.Reviews3Criterias)
    private val isReviews3VideosEnabled = feature.isEnabled(FeatureFlag.Reviews3Videos)

    /**
     * Shared mutable filter row. setFastFilters fills it with ids "0" to "5", and getFastFilters
     * rewrites and reorders it.
     */
    private val fastFilters: MutableList<FilterSecondFastFilterItem.State> = mutableListOf()

    /**
     * The same instance goes into every container state that addFilters builds, so all those
     * states share it.
     */
    private val scrollKeeper = ScrollKeeper()

    /**
     * Builds the horizontal media strip for one review. The first video's preview comes first,
     * then the images in their original order.
     */
    private fun bindMedia(reviewItem: NewReview, imagePreset: ImagePreset, onMediaClick: (NewReviewsMediaRecyclerItem.State) -> Unit): List<NewReviewsMediaRecyclerItem.State> {

        val coverVideo = reviewItem.data?.media?.videoData?.firstOrNull()?.previewUrl

        val items = reviewItem.data?.media?.images ?: emptyList()
        val buf = mutableListOf<String?>()

        // With no video, or a video whose previewUrl is null, nothing is prepended, so index 0 is
        // the first image and no item gets the video mark.
        coverVideo?.let {
            buf += coverVideo
        }

        buf += items

        val preset = "?preset=${imagePreset.value}"

        // Example with one video preview and two images: three items, ids ending .0 to .2, and
        // only index 0 has isDrawMark set.
        val mediaState = buf.mapIndexed { index, imageUrl ->

            NewReviewsMediaRecyclerItem.State(
                id = "NewReviewsMediaRecyclerItem.$index",
                image = if (imageUrl.isNullOrBlank()) {
                    null
                } else {
                    "${imageUrl}$preset"
                },
                requestStateModel = RequestState.Empty(),
                newReview = reviewItem,
                isInReview = false,
                onMediaClick = onMediaClick,
                position = index,
                isDrawMark = coverVideo != null && index == 0
            )
        }

        return mediaState
    }

    /**
     * Emits one row per star value from five down to one, so the list is always five rows long,
     * even when the counts are missing.
     */
    private fun createRatingRecyclerItem(
        stats: NewReviewStats,
        ratingClicked: (String) -> Unit
    ): List<RatingRecyclerViewItem.State> {

        val buf = mutableListOf<RatingRecyclerViewItem.State>()

        (5 downTo 1).forEach { item ->
            val countAll = getCount(item, stats)
            // The row id is the star value as a string, such as "5", and a missing count shows as
            // "0".
            val rating = RatingRecyclerViewItem.State(
                id = item.toString(),
                percent = getPercent(countAll, stats.total),
                count = (countAll ?: 0).toString(),
                ratingClicked = ratingClicked
            )
            buf.add(rating)
        }
        return buf.toList()
    }

    /**
     * Only called with 1 to 5. Any other position falls back to the five-star count, and a null
     * counts object yields null.
     */
    private fun getCount(position: Int, stats: NewReviewStats): Int? {
        val item = stats.counts

        return when (position) {
            1 -> item?.one
            2 -> item?.two
            3 -> item?.three
            4 -> item?.four
            5 -> item?.five
            else -> item?.five
        }
    }

    /**
     * Refreshes the rows already in fastFilters without adding or removing any. Each row found
     * gets its selection from filterString, its enabled flag from the facets, and the current
     * click callback. Then the row is re-sorted.
     */
    private fun getFastFilters(
        filterClick: (Boolean, String, FilterKeyIdWithType?) -> Unit,
        filterString: List<String> = mutableListOf(),
        disableFacets: NewReviewFacetsModel?
    ) {

        // Rows are matched by filterId. The photo-only and the photo-and-video rows come from
        // separate branches of setFastFilters, so at most one of them is normally present.
        val photo = fastFilters.find { it.filterId == "images.has:true" }
        val video = fastFilters.find { it.filterId == "media.has:true" }
        photo?.let {
            val numItem = fastFilters.indexOf(photo)
            fastFilters[numItem] = photo.copy(
                isSelected = filterString.indexOf("images.has:true") != -1,
                isEnabled = disableFacets?.filterAvailability?.images ?: true,
                filterClick = filterClick
            )

        }
        video?.let {
            val numItem = fastFilters.indexOf(video)
            fastFilters[numItem] = video.copy(
                isSelected = filterString.indexOf("media.has:true") != -1,
                isEnabled = disableFacets?.filterAvailability?.videos ?: true,
                filterClick = filterClick
            )
        }
        // Checks the star rows by filterId "1" to "5". An id with no row in fastFilters is
        // skipped.
        for (i in 1..5) {
            val starItem = fastFilters.find { it.filterId == i.toString() }

            if (starItem != null) {
                val numItem = fastFilters.indexOf(starItem)
                fastFilters[numItem] = starItem.copy(
                    isSelected = (filterString.indexOf(i.toString()) != -1),
                    isEnabled = mapFacetrs(starItem.filterId, disableFacets?.filterAvailability),
                    filterClick = filterClick
                )
            }
        }

        sortFilters()
    }

    /**
     * Integer percentage, truncated. For example, 3 of 7 reviews gives 300 / 7 = 42. A null or
     * zero total divides by 1, so 0 reviews of 0 gives 0 instead of a division error.
     */
    private fun getPercent(reviews: Int?, allReview: Int?): Int {
        val newAllReview = if (allReview == null || allReview == 0) 1 else allReview
        return ((reviews ?: 0) * 100) / newAllReview
    }

    /**
     * Maps a star filter id to its availability flag. A null model, a null flag or an unknown id
     * all count as available.
     */
    private fun mapFacetrs(filterId: String, filterAvailability: NewReviewFilterAvailabilityModel?): Boolean {

        return when (filterId) {
            "1" -> filterAvailability?.one ?: true
            "2" -> filterAvailability?.two ?: true
            "3" -> filterAvailability?.three ?: true
            "4" -> filterAvailability?.four ?: true
            "5" -> filterAvailability?.five ?: true
            else -> true
        }
    }

    // Selected filters first, then the other enabled ones, disabled ones last.
    private fun sortFilters() {
        // Within each group, rows are ordered by numeric id, which repeats the order
        // setFastFilters added them in: the media row, then five stars down to one star. toInt
        // assumes every id is numeric, as all ids set here are.
        val disableItems = fastFilters.filter { !it.isEnabled }.sortedBy { it.id.toInt() }
        val selectedItems = fastFilters.filter { it.isSelected && it.isEnabled }.sortedBy { it.id.toInt() }
        val notSelected = fastFilters.filter { !it.isSelected && it.isEnabled }.sortedBy { it.id.toInt() }
        // The list is rebuilt in place, so callers that hold the field see the new order.
        fastFilters.clear()
        fastFilters.addAll(selectedItems + notSelected + disableItems)
    }

    /**
     * Builds the whole filter row: a sort and clear control first, then the fast filters in their
     * sorted order.
     */
    fun addFilters(
        backgroundColor: Int,
        gotoSortSelection: () -> Unit,
        sortSelected: Boolean,
        filterClick: (Boolean, String, FilterKeyIdWithType?) -> Unit,
        onClearClicked: () -> Unit,
        filterString: List<String> = mutableListOf(),
        disableFacets: NewReviewFacetsModel?
    ): FilterSecondFastContainerItem.State {

        val filtersList: MutableList<RecyclerItem> = mutableListOf()

        // Must run before the snapshot below, so that the selection and order are current.
        getFastFilters(filterClick, filterString, disableFacets)

        // The clear action is enabled only while at least one fast filter is selected, whether or
        // not it is enabled.
        val isFilters = fastFilters.map { it }.any { it.isSelected }

        filtersList.add(
            FilterSecondControlItem.State(
                id = "review_tv_sort",
                messageTextColor = R.color.baselight5,
                messageShow = true,
                hideSort = sortSelected,
                gotoSortSelection = gotoSortSelection,
                false,
                isEnableClear = isFilters,
                onClearClicked = onClearClicked,
                paddings = Colors.filterPaddings
            )
        )

        // map copies the list, so later changes to fastFilters do not alter the adapter items
        // already returned.
        filtersList.addAll(fastFilters.map { it })

        return FilterSecondFastContainerItem.State(
            id = "review_filter",
            fastFilterType = FilterSecondFastContainerItem.Type.NEW,
            isShowMessage = true,
            scrollKeeper = scrollKeeper,
            backgroundColor = backgroundColor,
            adapterItems = filtersList.toList()
        )
    }

    /**
     * Wraps a review in its card state. Most fields are copied straight across.
     */
    fun addNewReviewItem(
        reviewItem: NewReview,
        isCanCollapse: Boolean = true,
        estimateClick: (String, Goods?, String, Float, Int) -> Unit,
        onMoreActionClick: (String, String, String) -> Unit,
        onMediaClick: (NewReviewsMediaRecyclerItem.State) -> Unit,
        isStm: Boolean,
        goods: Goods? = null,
        color: String?,
        size: String?,
        previewProductTitleState: ReviewProductTitleItem.State? = null
    ): NewReviewItem.State {
        return NewReviewItem.State(
            id = reviewItem.id.toString(),
            data = reviewItem.data,
            reply = reviewItem.reply,
            isPurchased = reviewItem.isPurchased,
            isAnonymous = reviewItem.isAnonymous,
            created = reviewItem.created,
            author = reviewItem.author,
            estimateClick = estimateClick,
            customerLike = reviewItem.customerLike,
            onMoreActionClick = onMoreActionClick,
            bindMediaList = if (isStm) emptyList() else bindMedia(reviewItem, ImagePreset.REVIEW, onMediaClick),
            isCanCollapse = isCanCollapse,
            goods = goods,
            sizeValue = size,
            colorValue = color,
            criterias = reviewItem.criterias?.filterIsInstance<CriteriaModel>(),
            productTitleState = previewProductTitleState,
            isReviews3CriteriasEnabled = isReviews3CriteriasEnabled
        )
    }

    /**
     * A null status still produces a state, with an empty breakdown and null mean and total.
     */
    fun addRatingView(
        status: NewReviewStats?,
        isAllReviewScreen: Boolean,
        allReviewsClick: (() -> Unit)? = null,
        writeReviewClick: (() -> Unit)? = null,
        ratingClicked: (String) -> Unit,
        paddings: DpRect
    ): RatingViewItem.State {

        val newReviewStats = status?.mean
        val statsCount = status?.total
        // The breakdown rows come from createRatingRecyclerItem, which reads both the per-star
        // counts and the total.
        val statsList = status?.let { createRatingRecyclerItem(it, ratingClicked) } ?: emptyList()
        val emptyTextReviews3 = resManager.getString(R.string.new_reviews_rating_empty_text_reviews3)

        return RatingViewItem.State(
            id = "rating_view",
            statsList = statsList,
            statsTotalValue = newReviewStats,
            statsCount = statsCount,
            isHideButton = isAllReviewScreen,
            allReviewsClick = allReviewsClick,
            writeReviewClick = writeReviewClick,
            paddings = paddings,
            emptyTextReviews3 = emptyTextReviews3
        )
    }

    /**
     * Container for the paged media carousel. Loading is driven from outside through infinityState
     * and onLoadRange.
     */
    fun addReviewsPhotoCarousel(
        infinityState: InfinityState,
        scrollKeeperProvider: ScrollKeeper.Provider,
        onLoadRange: (Int) -> Unit,
        onPhotoGalleryClick: () -> Unit,
        isShowDivider: Boolean,
        paddings: DpRect
    ): ReviewMediaItemsRecyclerContainer.State {

        val id = "reviews_photos"

        return ReviewMediaItemsRecyclerContainer.State(
            id = id,
            infinityState = infinityState,
            scrollKeeper = scrollKeeperProvider.scrollKeeperFor(id),
            onLoadRange = onLoadRange,
            onPhotoGalleryClick = onPhotoGalleryClick,
            isShowDivider = isShowDivider,
            paddings = paddings,
            title = if (isReviews3VideosEnabled) resManager.getString(R.string.new_reviews_all_users_media) else resManager.getString(R.string.new_reviews_all_users_photo)
        )
    }

    /**
     * Empties the filter row. Until setFastFilters runs again, addFilters produces only the sort
     * control.
     */
    fun clearFastFilters() {
        fastFilters.clear()
    }

    /**
     * Wider paddings are used only when the screen is not express and the recommendation model has
     * a non-empty goods list. A null model counts as empty.
     */
    fun getAllReviewsButtonState(
        text: String,
        isExpress: Boolean,
        recommendationsMayLike: RecommendationModel?,
        onClick: (ButtonItem.State) -> Unit
    ): ButtonItem.State {
        return ButtonItem.State(
            id = "",
            type = ButtonItem.Type.NORMAL_BIG,
            fill = ButtonItem.Fill.SPECIAL,
            text = text,
            onClick = onClick,
            padding = if (!isExpress && !recommendationsMayLike?.goods.isNullOrEmpty()) Colors.buttonPaddingsWithRecommendations else Colors.buttonPaddings,
            width = ViewDimension.MatchParent,
            cornerColor = ColorValue.Res(R.color.surface_secondary)
        )
    }

    /**
     * Flattens one review's media into gallery entries: all videos first, then all images. The
     * list is named videoData but holds both kinds.
     */
    fun reviewDataToReviewMediaList(item: NewReview): List<ReviewMedia> {
        val videoData = mutableListOf<ReviewMedia>()
        // Every entry carries the review's id, text, rating and reaction counts. A missing text
        // becomes "" and missing likes or dislikes become 0.
        item.data.media?.videoData?.forEach {
            videoData.add(
                ReviewVideo(
                    id = item.id,
                    reviewText = item.data.text ?: "",
                    reviewMeanRating = item.data.rating,
                    reviewLikes = item.data.likes ?: 0,
                    reviewDislikes = item.data.dislikes ?: 0,
                    previewUrl = it?.previewUrl ?: "",
                    videoUrl = it?.videoUrl ?: ""
                )

            )
        }
        item.data.media?.images?.forEach {
            videoData.add(
                ReviewPhoto(
                    id = item.id,
                    reviewText = item.data.text ?: "",
                    reviewMeanRating = item.data.rating,
                    reviewLikes = item.data.likes ?: 0,
                    reviewDislikes = item.data.dislikes ?: 0,
                    imageUrl = it ?: ""
                )
            )
        }
        return videoData
    }

    /**
     * Converts one page of media into carousel tiles. startIndex is the position of the page's
     * first item in the full sequence.
     */
    fun reviewMediaListToPresentation(
        startIndex: Int,
        items: List<ReviewMedia>,
        onMediaClick: (ReviewMediaItems.State) -> Unit,
        imagePreset: ImagePreset
    ): List<ReviewMediaItems.State> {

        val preset = "?preset=${imagePreset.value}"

        // Ids continue from startIndex, so tiles from later pages do not reuse the ids of earlier
        // ones.
        return items.mapIndexed { index, item ->
            ReviewMediaItems.State(
                id = startIndex + index,
                imageUrl = "${item.imageUrl}$preset",
                marginTop = if ((startIndex + index) % 2 == 0) -5f else 5f,
                onMediaClick = onMediaClick,
                isDrawMark = item is ReviewVideo
            )
        }
    }

    /**
     * Gallery tile. The GALLERY preset is always used here, whatever preset the carousel used.
     */
    fun reviewMediaToGalleryPresentation(
        index: Int,
        imageUrl: String,
        heightPx: Int,
        onClick: (ReviewsMediaGalleryItem.State) -> Unit,
        isVideo: Boolean = false
    ): ReviewsMediaGalleryItem.State {
        return ReviewsMediaGalleryItem.State(
            id = index,
            imageUrl = "$imageUrl?preset=${ImagePreset.GALLERY.value}",
            heightPx = heightPx,
            onClick = onClick,
            isVideo = isVideo
        )
    }

    /**
     * Rebuilds the filter row from scratch. Every row starts unselected, and a star row is added
     * only when its availability flag is exactly true.
     */
    fun setFastFilters(facets: NewReviewFacetsModel?, isStm: Boolean) {
        fastFilters.clear()

        // The photo-and-video row replaces the photo-only row, so the two are never both added.
        // Both are left out for isStm.
        if (facets?.filterAvailability?.videos == true && isReviews3VideosEnabled && !isStm) {
            fastFilters.add(
                FilterSecondFastFilterItem.State(
                    id = "0",
                    filterType = FilterSecondFastFilterItem.FastFilterType.SINGLE,
                    filterData = "media.has:true",
                    titleText = resManager.getString(R.string.write_review_has_photo_and_video),
                    isSelected = false,
                    paddings = Colors.filterPaddings
                )
            )
        } else {
            if (facets?.filterAvailability?.images == true && !isStm) {
                fastFilters.add(
                    FilterSecondFastFilterItem.State(
                        id = "0",
                        filterType = FilterSecondFastFilterItem.FastFilterType.SINGLE,
                        filterData = "images.has:true",
                        titleText = resManager.getString(R.string.write_review_has_photo),
                        isSelected = false,
                        paddings = Colors.filterPaddings
                    )
                )
            }
        }

        // Star rows take ids "1" to "5" for five stars down to one star, while their filterData
        // carries the star value itself.
        if (facets?.filterAvailability?.five == true) {
            fastFilters.add(
                FilterSecondFastFilterItem.State(
                    id = "1",
                    filterType = FilterSecondFastFilterItem.FastFilterType.SINGLE,
                    filterData = "5",
                    titleText = resManager.getString(R.string.write_review_5_star),
                    isSelected = false,
                    paddings = Colors.filterPaddings
                )
            )
        }
        if (facets?.filterAvailability?.four == true) {
            fastFilters.add(
                FilterSecondFastFilterItem.State(
                    id = "2",
                    filterType = FilterSecondFastFilterItem.FastFilterType.SINGLE,
                    filterData = "4",
                    titleText = resManager.getString(R.string.write_review_4_star),
                    isSelected = false,
                    paddings = Colors.filterPaddings
                )
            )
        }
        if (facets?.filterAvailability?.three == true) {
            fastFilters.add(
                FilterSecondFastFilterItem.State(
                    id = "3",
                    filterType = FilterSecondFastFilterItem.FastFilterType.SINGLE,
                    filterData = "3",
                    titleText = resManager.getString(R.string.write_review_3_star),
                    isSelected = false,
                    paddings = Colors.filterPaddings
                )
            )
        }
        if (facets?.filterAvailability?.two == true) {
            fastFilters.add(
                FilterSecondFastFilterItem.State(
                    id = "4",
                    filterType = FilterSecondFastFilterItem.FastFilterType.SINGLE,
                    filterData = "2",
                    titleText = resManager.getString(R.string.write_review_2_star),
                    isSelected = false,
                    paddings = Colors.filterPaddings
                )
            )
        }
        if (facets?.filterAvailability?.one == true) {
            fastFilters.add(
                FilterSecondFastFilterItem.State(
                    id = "5",
                    filterType = FilterSecondFastFilterItem.FastFilterType.SINGLE,
                    filterData = "1",
                    titleText = resManager.getString(R.string.write_review_1_star),
                    isSelected = false,
                    paddings = Colors.filterPaddings
                )
            )
        }
    }

    /**
     * The value is sent as the preset query parameter on image URLs. Each screen picks its own
     * entry.
     */
    enum class ImagePreset constructor(val value: String) {
        CAROUSEL("r240"),
        REVIEW("r340"),
        GALLERY("r380");
    }
}
