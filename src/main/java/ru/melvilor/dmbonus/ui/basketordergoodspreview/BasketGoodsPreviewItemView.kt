/*
 * Shows a basket's product thumbnails as a fixed grid, capped at a number of cells, with a
 * trailing "more" cell that sums up whatever did not fit. bindState works out how many 68dp cells
 * fit across the screen, optionally narrows the view to that width, and creates the
 * GridLayoutManager on the first call. It then turns either goods or productAvailability into
 * thumb item states and passes them to the RecyclerAdapter. The item decoration reads
 * possibleItems, which only bindState sets, to place end and bottom gaps. Cart-error states go
 * through the private helpers at the end instead.
 */
package ru.melvilor.dmbonus.ui.basketordergoodspreview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem
import kotlin.math.floor
import kotlin.math.min
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.model.delivery.DeliveryAvailability
import ru.melvilor.dmbonus.model.delivery.GoodsPreview
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.ui.express.BasketGoodsMoreItem
import ru.melvilor.dmbonus.ui.express.BasketGoodsThumbItem
import ru.melvilor.dmbonus.utils.dpToPx

class BasketGoodsPreviewItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), BasketGoodsPreviewItem.View{

    private var localState: BasketGoodsPreviewItem.State? = null
    private val adapterRc = RecyclerAdapter()
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Columns per row. Written by bindState and read by the item decoration on every layout.
     */
    private var possibleItems = 0

    init {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The grid is laid out in full and does not scroll itself, so scroll gestures stay with
        // the enclosing scrolling container.
        isNestedScrollingEnabled = false
        (itemAnimator as? SimpleItemAnimator)?.apply {
            // Without change animations, rebinding the same thumbnails updates them in place
            // instead of cross-fading.
            supportsChangeAnimations = false
        }
        adapter = adapterRc
        addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Counts the cells actually displayed, including the "more" cell. With no
                    // cells the count is 0 and no bottom gaps are added.
                    val itemCount = state.itemCount

                    // A 1-based position, so it can be compared directly with possibleItems *
                    // currentRow.
                    val pos = parent.getChildAdapterPosition(view) + 1
                    // Number of rows before the last one. With 7 items and 4 per row this is 1, so
                    // only positions 1 to 4 get the bottom gap.
                    val currentRow = (itemCount - 1) / possibleItems

                    // Items in every full row except the last one get a bottom gap
                    val viewBottom =
                        if (pos <= (possibleItems * currentRow) && itemCount > possibleItems) {
                            16.dp
                        } else {
                            0.dp
                        }.dpToPx()

                    // Every cell gets an 8dp end gap, which is why bindState counts each cell as
                    // 60dp plus 8dp.
                    outRect.set(0, 0, 8.dp.dpToPx(), viewBottom)
                }
            }
        )
    }

    override fun bindState(state: BasketGoodsPreviewItem.State) {
        localState = state
        setPaddingOrSkip(state.dmPadding)

        val itemWidth = 60.dp.dpToPx()
        // With the decoration's end gap, each column occupies 68dp.
        val itemFullWidth = itemWidth + 8.dp.dpToPx()
        val itemMarginTotal = if (state.hasHorisontalPaddings)
            16.dp.dpToPx() * 2 else 0
        // The width available for cells: the screen width minus the padding, minus another 32dp
        // when hasHorisontalPaddings is set. On a 360dp screen with 16dp padding on each side and
        // that flag set, this is 360 - 32 - 32 = 296dp.
        val minEndWidth =
            (ScreenMetrics.screenWidth().toFloat() - state.dmPadding.left.dpToPx() - state.dmPadding.right.dpToPx() - itemMarginTotal).toInt()
        // An explicit itemCountInRow wins. Otherwise the columns are the whole 68dp cells that
        // fit, so 296 / 68 = 4.35 gives 4.
        possibleItems = state.itemCountInRow ?: floor(minEndWidth.toDouble() / itemFullWidth).toInt()

        // Shrinks the view to exactly the columns it shows, so no empty strip is left at the end.
        // With 4 columns, 4 * 68 = 272dp < 296dp, so the width becomes 272dp.
        if (state.adjustWidth && possibleItems * itemFullWidth < minEndWidth) {
            val prevParams = layoutParams
            prevParams.width = possibleItems * itemFullWidth
            layoutParams = prevParams
        }

        // The span count is fixed by the first bind, and later calls keep the same manager even if
        // possibleItems changes.
        if (gridLayoutManager == null) {
            gridLayoutManager = GridLayoutManager(context, possibleItems)
            layoutManager = gridLayoutManager
        }

        // One cell is reserved for the "more" item
        val maxGoodsCount = min(
            state.maxRowCount * possibleItems - 1,
            state.maxPossibleIteCountCount
        )

        // With maxRowCount 2 and 4 columns, the cap is min(7, maxPossibleIteCountCount), so at
        // most 7 thumbnails plus the "more" cell fill two rows.
        if (state.isExtendedCartErrorAvailable) {
            bindForExtendedCartError(state, maxGoodsCount)
        } else {
            val goodsCount = state.goods?.size
            val list = when {
                // More goods than the cap: the first maxGoodsCount become thumbnails and a "more"
                // cell is appended.
                goodsCount != null && goodsCount > maxGoodsCount ->
                    state.goods?.take(maxGoodsCount)?.mapIndexed { _, item ->
                        BasketGoodsThumbItem.State(
                            url = item.imageUrl,
                            // A quantity of 1 shows no badge.
                            quantity = if (state.isCounterVisible) item.quantity else 1,
                            isChecked = state.isChecked,
                            sizeInDp = state.sizeInDp,
                            cornerRadius = state.previewCornerRadiuss,
                            imageErrorRes = state.imageErrorResId,
                            imagePlaceholderRes = state.imagePlaceholderResId,
                            onClick = { state.onItemsClick?.invoke() }
                        )
                    }?.toMutableList<RecyclerItem>()?.apply {
                        val more = state.goods ?: emptyList()

                        // With 10 goods and a cap of 7, SKU mode shows 3 (the number of hidden
                        // items). Otherwise the cell shows the summed quantities of those last 3
                        // items.
                        val correctMoreQuantity = if (state.moreGoodsType == BasketGoodsPreviewItem.MoreGoodsType.SKU) {
                            goodsCount - maxGoodsCount
                        } else {
                            more.takeLast(more.size - maxGoodsCount).sumOf { it.quantity }
                        }

                        add(
                            BasketGoodsMoreItem.State(
                                quantity = correctMoreQuantity,
                                onMoreClick = state.onMoreClick
                            )
                        )
                    }
                // Everything fits, so every item becomes a thumbnail and no "more" cell is added.
                goodsCount != null && goodsCount <= maxGoodsCount ->
                    state.goods?.map {
                        BasketGoodsThumbItem.State(
                            url = it.imageUrl,
                            quantity = if (state.isCounterVisible) it.quantity else 1,
                            isChecked = state.isChecked,
                            sizeInDp = state.sizeInDp,
                            cornerRadius = state.previewCornerRadiuss,
                            imageErrorRes = state.imageErrorResId,
                            imagePlaceholderRes = state.imagePlaceholderResId,
                            onClick = { state.onItemsClick?.invoke() }
                        )
                    }?.toMutableList()
                else -> state.productAvailability?.map { item ->
                    val quantityToShow = if (state.isAvailableItems) item.availableQuantity else item.unavailableQuantity
                    // Reached only when goods is null. The availability list is shown without a
                    // cap or "more" cell, with no corner radius or click handler, and with the
                    // quantity picked by isAvailableItems.
                    BasketGoodsThumbItem.State(
                        url = item.imageUrl,
                        quantity = quantityToShow,
                        isChecked = state.isChecked,
                        sizeInDp = state.sizeInDp,
                        imageErrorRes = state.imageErrorResId,
                        imagePlaceholderRes = state.imagePlaceholderResId
                    )
                }?.toMutableList()
            }

            // When no list could be built, the adapter keeps whatever it showed before.
            list?.let { adapterRc.bindState(it) }
        }
    }

    /**
     * goods takes precedence over productAvailability. Unlike the normal path, counters are always
     * shown here, and the "more" cell always sums quantities whatever moreGoodsType is.
     */
    private fun bindForExtendedCartError(state: BasketGoodsPreviewItem.State, maxCount: Int) {
        val list: List<RecyclerItem>? = when {
            state.goods != null -> getGoodsForExtendedCartError(state.goods, state, maxCount)
            state.productAvailability != null -> getProductForExtendedCartError(state.productAvailability, state, maxCount)
            else -> null
        }
        list?.let {
            adapterRc.bindState(it)
        }
    }

    /**
     * Returns up to maxCount thumbnails, plus a "more" cell when items are left over. With 9 goods
     * and maxCount 7, this is 7 thumbnails and a cell with the summed quantities of the last 2.
     */
    private fun getGoodsForExtendedCartError(
        goods: List<GoodsPreview>,
        state: BasketGoodsPreviewItem.State,
        maxCount: Int
    ): List<RecyclerItem> {
        return goods.size.let { goodsSize ->
            goods.take(minOf(goodsSize, maxCount)).map {
                getGoodsItem(
                    url = it.imageUrl,
                    quantity = it.quantity,
                    isChecked = state.isChecked,
                    sizeInDp = state.sizeInDp,
                    cornerRadius = state.previewCornerRadiuss,
                    onClick = { state.onItemsClick?.invoke() }
                )
            } + if (goodsSize <= maxCount) {
                emptyList()
            } else {
                // takeLast(goodsSize - maxCount) picks exactly the items that take(maxCount)
                // skipped.
                val more = goods.takeLast(goodsSize - maxCount)
                val count = more.sumOf { it.quantity }
                listOf(BasketGoodsMoreItem.State(count, state.onMoreClick))
            }
        }
    }

    /**
     * The same cap and "more" logic for availability entries, with both the thumbnail counts and
     * the "more" sum taken from availableQuantity or unavailableQuantity according to
     * isAvailableItems.
     */
    private fun getProductForExtendedCartError(
        goods: List<DeliveryAvailability.ProductAvailability>,
        state: BasketGoodsPreviewItem.State,
        maxCount: Int
    ): List<RecyclerItem> {
        return goods.size.let { goodsSize ->
            goods.take(minOf(goodsSize, maxCount)).map {
                // Passes no corner radius or click handler, so the defaults of getGoodsItem apply.
                getGoodsItem(
                    url = it.imageUrl,
                    quantity = if (state.isAvailableItems) it.availableQuantity else it.unavailableQuantity,
                    isChecked = state.isChecked,
                    sizeInDp = state.sizeInDp,
                )
            } + if (goodsSize <= maxCount) {
                emptyList()
            } else {
                val more = goods.takeLast(goodsSize - maxCount)
                val count = more.sumOf { if (state.isAvailableItems) it.availableQuantity else it.unavailableQuantity }
                listOf(BasketGoodsMoreItem.State(count, state.onMoreClick))
            }
        }
    }

    /**
     * Builds a thumb state for the cart-error helpers and passes no error or placeholder image
     * resource, unlike the states built directly in bindState.
     */
    private fun getGoodsItem(
        url: String?,
        quantity: Int,
        isChecked: Boolean,
        sizeInDp: Int?,
        cornerRadius: Float = 0f,
        onClick: (() -> Unit)? = null
    ) =
        BasketGoodsThumbItem.State(
            url = url,
            quantity = quantity,
            isChecked = isChecked,
            sizeInDp = sizeInDp,
            cornerRadius = cornerRadius,
            onClick = onClick
        )

}
