/*
 * Describes the render state of a product card and the extra height its top overlay needs. A View
 * implementation receives one State through bindState, and State gathers the goods, display
 * strings, nested sub-states, click callbacks and size overrides. State is a TrackableRecyclerItem
 * that takes its id from the goods. The companion holds default card sizes. getFloatigHeight adds
 * up, in pixels, the blocks drawn over the card top: rating, tag labels and a sizes or box row.
 */
package ru.melvilor.dmbonus.ui.gooditem

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.RealVariants
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate
import ru.melvilor.dmbonus.ui.goodlabels.GoodLabels
import ru.melvilor.dmbonus.ui.picturespager.PicturesPager
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableRecyclerItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class GoodItem {
    /**
     * The implementation gets the complete State in one bindState call, so each sub-state is
     * applied together rather than through separate setters.
     */
    interface View {
        fun bindState(state: State)
    }

    /** Where a card is shown; a type with a width or height gives its cards that fixed size in pixels. */
    enum class Type(val width: Int? = null, val height: Int? = null) {
        LIST,
        RECOMMENDATION,
        /**
         * The shelf fixes only the width, DEFAULT_WIDTH (170dp converted to pixels), and leaves
         * the height null.
         */
        RECOMMENDATION_SHELF(DEFAULT_WIDTH),
        RECOMMENDATION_LISTING,
        /**
         * Favorites cards are fixed in both directions: the width comes from
         * ShimmerFactory.largeWidth and the height is 336dp converted to pixels.
         */
        FAVORITES(ShimmerFactory.largeWidth, DimensionUtils.dpToPx(336.dp)),
        DEEP_DISCOUNT,
        PERSONALIZED_MAIN_PAGE,
        PET_VACCINATION_EDITOR,
        TRIGGER_COMMUNICATION_BOTTOM_SHEET,
        EXPRESS_PREV_PURCHASED,
    }

    /**
     * A card renders exactly one of these: a discounted price with the old price and a discount
     * label, a single price, or no price.
     */
    sealed class Price {
        /** The old price is shown above the price when both fit on one line, else below it. */
        data class DiscountPrice(
            val price: String,
            val oldPrice: String,
            val unitInfo: String?,
            val isTopPriceVisible: Boolean,
            val isWithPromocodeVisible: Boolean,
            val discountItemState: LabelDiscountItem.State,
        ) : Price()

        data class NoDiscountPrice(val price: String, val unitInfo: String?) : Price()

        data object NoPrice : Price()
    }

    /**
     * State holds this as nullable, so a card can also have no notification state at all.
     */
    sealed class ProductNotificationState {
        data object Processing : ProductNotificationState()
        data object Subscription : ProductNotificationState()
        data object NoSubscription : ProductNotificationState()
    }

    data class ImagesState(
        val picturePagerState: PicturesPager.PicturesState,
        val imagesOpacity: Float,
        val aspectRatio: String,
        val onIndicatorsStateChangeAction: ((Int) -> Unit)?,
    )

    /**
     * Holds the number of pictures and the current scroll position for the image indicator.
     */
    data class ImagesIndicatorState(val imagesCount: Int, val scrollPosition: Int)

    data class RatingState(val text: CharSequence, val startDrawable: Drawable?)

    /** The two basket flags stay null until the basket status fills them. */
    data class GoodAvailableVisibilityState(
        val isItemNotAvailableVisible: Boolean,
        val isCharacteristicAvailable: Boolean,
        val isItemPerishableVisible: Boolean,
        val isItemInfoVisible: Boolean,
        val isPriceItemVisible: Boolean,
        val isPriceBoxInformationVisible: Boolean,
        val isItemCounterInvisible: Boolean?,
        val isItemAddToCartInvisible: Boolean?,
    )

    /** Width and height in pixels; null takes the type's size. */
    data class State(
        val goods: Goods,
        val title: String?,
        val minCount: Int?,
        val maxCount: Int?,
        val positionNumber: Int?,
        @ColorRes val backgroundContentColor: Int,
        val cornerRadius: Dp,
        val cumulativeDiscountPromoInformation: CharSequence?,
        val newPriceBoxPromoInformation: CharSequence?,
        val price: Price,
        val isFavoritesAllowed: Boolean,
        @DrawableRes val favoritesIconResource: Int,
        val deepDiscountState: DeepDiscountProgressBar.State?,
        val productNotificationState: ProductNotificationState?,
        val goodRoundLabelsState: GoodLabels.State?,
        val imagesIndicatorState: ImagesIndicatorState?,
        val imagesState: ImagesState,
        val rating: RatingState?,
        val sizesAndVariantsText: CharSequence?,
        val characteristicsText: CharSequence?,
        val labelsItemState: WidgetLabelsItem.State?,
        val goodItemAvailableVisibilityState: GoodAvailableVisibilityState,
        val addToCartButtonState: ButtonItem.State?,
        val goodItemCounterState: CounterItem.State?,
        var dmPadding: DpRect?,
        val type: Type,
        val blockHeader: BlockHeaderProvider.BlockHeader?,
        val goodInCartBorderDrawable: Drawable?,
        val deliveryHintData: GoodItemDeliveryDelegate.HintData?,
        val cardClicked: (Goods) -> Unit,
        val favoriteClicked: (Goods) -> Unit,
        val onClickProductNotification: ((Goods) -> Unit)?,
        val onClickExtra: ((Goods) -> Unit)?,
        val onView: ((State) -> Unit)?,
        override val trackableState: ViewState,
        val width: Int?,
        val height: Int? = null,
        @ColorRes val backgroundColor: Int? = null,
    ) : TrackableRecyclerItem {
        // The id comes from the product, so two states built for the same goods report the same id
        // to visibility tracking.
        override fun provideId(): String = goods.id
    }

    companion object{
        /**
         * Converted to pixels once, when the companion is initialised.
         */
        val DEFAULT_WIDTH: Int = DimensionUtils.dpToPx(170.dp)
        val DEFAULT_CORNER_RADIUS: Dp = 12.dp

        /** Общая высота элементов сверху */
        fun getFloatigHeight(goods: ru.melvilor.dmbonus.model.goods.Goods, context: Context, maxTags: Int): Int {
            // Each block adds its top margin plus its height. Dimensions are converted with toInt,
            // so fractional pixels are truncated.
            var floatingHeight = 0

            // Only a positive rating reserves space. The rating's margin and height are summed
            // before truncation, so 4.5 + 16.0 gives 20.
            if (goods.rating > 0) {
                floatingHeight += (context.resources.getDimension(R.dimen.goods_item_rating_top_margin) +
                        context.resources.getDimension(R.dimen.goods_item_rating_height)).toInt()
            }
            if (goods.tagLabels.isNotEmpty()) {
                floatingHeight += context.resources.getDimension(R.dimen.goods_item_top_tag_block_top_margin).toInt()
                // A maxTags of zero or less falls back to 3. For example, maxTags = 0 with 5 tags
                // counts 3 tag rows.
                @Suppress("NAME_SHADOWING") val maxTags = if (maxTags > 0) maxTags else 3
                // take returns fewer items when the list is shorter than the limit. Each counted
                // tag adds its small margin and its height, and each term is truncated separately.
                goods.tagLabels?.take(maxTags)?.forEach {
                    floatingHeight += context.resources.getDimension(R.dimen.goods_item_top_one_tag_small_margin).toInt() + context.resources.getDimension(R.dimen.goods_item_top_one_tag_small_height).toInt()
                }
            }
            // Size variants take precedence, so the box row is checked only when there are no size
            // variants. Both branches reserve the same sizes margin and height.
            if (goods.realVariants.get(RealVariants.Type.SIZE).availableVariants.isNotEmpty()) {
                floatingHeight += context.resources.getDimension(R.dimen.goods_item_sizes_top_margin).toInt() + context.resources.getDimension(R.dimen.goods_item_sizes_height).toInt()
            } else if (goods.realVariants.boxes.isNotEmpty()) {
                // The box can be null even when boxes is not empty. In that case, or when the
                // discount or the count is null, no row is added.
                goods.realVariants.box?.let { box->
                    val discount = box.discountPercent?.toInt()
                    val boxCount = box.count
                    if (discount != null && boxCount != null) {
                        floatingHeight += context.resources.getDimension(R.dimen.goods_item_sizes_top_margin).toInt() + context.resources.getDimension(R.dimen.goods_item_sizes_height).toInt()
                    }
                }
            }
            // Returns 0 when the goods have no rating, no tags and no qualifying sizes or box row.
            return floatingHeight
        }

    }
}
