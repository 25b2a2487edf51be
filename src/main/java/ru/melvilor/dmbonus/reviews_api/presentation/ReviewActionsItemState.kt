package ru.melvilor.dmbonus.reviews_api.presentation

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.ui.media.NewReviewsMediaRecyclerItem
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem

/**
 * The card of an estimated review as the review actions rebuild it: the card's estimate click goes
 * to onEstimateInteraction with the variant's size and colour and the review's product; the
 * variant's colour and size are the card's title and subtitle, photos hidden for isWrongCheck.
 */
fun ReviewsItemMapper.createNewReviewState(
    updatedReview: Review,
    onEstimateInteraction: (value: String, reviewId: String, goods: Goods?, size: String?, color: String?, parentId: String?, isChecked: Boolean, haveRatedBefore: Boolean) -> Unit,
    onMoreClick: (String?, String?, String?) -> Unit,
    onMediaClick: (NewReviewsMediaRecyclerItem.State) -> Unit,
    size: String?,
    color: String?,
    isWrongCheck: Boolean,
    goods: Goods?,
    totalReviewsCount: ReviewProductTitleItem.State?
): NewReviewItem.State = toReviewItemState(
    reviewItem = updatedReview,
    showDivider = false,
    estimateClick = { value, product, reviewId, _, _ ->
        onEstimateInteraction(value, reviewId, product, size, color, updatedReview.productId, true, false)
    },
    onMoreActionClick = onMoreClick,
    onMediaClick = onMediaClick,
    hidePhotos = isWrongCheck,
    goods = goods,
    title = color,
    subtitle = size,
    brand = totalReviewsCount
)
