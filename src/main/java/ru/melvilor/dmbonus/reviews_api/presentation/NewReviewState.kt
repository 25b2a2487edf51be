/*
 * Extension on ReviewsItemMapper that builds the state of a new-review list item by passing every
 * argument unchanged, by name, to the mapper's toReviewItemState.
 */
package ru.melvilor.dmbonus.reviews_api.presentation

import androidx.compose.ui.unit.DpRect
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function5
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.reviews.presentation.mapper.ReviewsItemMapper
import ru.melvilor.dmbonus.reviews_api.model.Review
import ru.melvilor.dmbonus.reviews_api.ui.newreview.NewReviewItem
import ru.melvilor.dmbonus.reviews_api.ui.reviewproducttitle.ReviewProductTitleItem

/**
 * isEnabled defaults to true and reviewProductTitleState to null, so callers must supply only the
 * callbacks, the editability, the goods data and the event name; onPhotoClick receives a String,
 * an Int, the photo states and two DpRect values.
 */
fun ReviewsItemMapper.createNewReviewState(
    review: Review,
    isEnabled: Boolean = true,
    onPhotoClick: Function5<String, Int, List<NewReviewItem.State.PhotoData.State>, DpRect, DpRect, Unit>,
    onRemove: Function3<Review, String, String, Unit>,
    onClick: Function1<Review, Unit>,
    isEditable: Boolean,
    goods: Goods,
    goodsId: String,
    eventName: String,
    reviewProductTitleState: ReviewProductTitleItem.State? = null
): NewReviewItem.State {
    return this.toReviewItemState(
        review = review,
        isEnabled = isEnabled,
        onPhotoClick = onPhotoClick,
        onRemove = onRemove,
        onClick = onClick,
        isEditable = isEditable,
        goods = goods,
        goodsId = goodsId,
        eventName = eventName,
        reviewProductTitleState = reviewProductTitleState
    )
}
