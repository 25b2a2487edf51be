/*
 * Rounds the corners of variation and size rows according to the adapter view types of their
 * neighbours. getItemOffsets sends ProductSizesItem rows to VariationsRoundnessApplier with the
 * view type of the previous item. The two variation row classes go through applyNeighborStates,
 * which reads the view types one position before and after the row, matches them against two lists
 * of variation view types, and picks the round mode for setRoundedBackground. Rows of consecutive
 * variation types therefore form one visual block, rounded only at its outer ends.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerBaseAdapter
import ru.melvilor.dmbonus.ext.getItemViewTypeOrNull
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.resolveViewType
import ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesItem
import ru.melvilor.dmbonus.product.ui.sizesitem.ProductSizesProductPage21ItemView
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.UpdatedVariationsItem
import ru.melvilor.dmbonus.product.ui.updatedvariasionsitem.VariationsWithImagesItem
import ru.melvilor.dmbonus.uikit.RoundOutlineProvider
import ru.melvilor.dmbonus.uikit.radioimageitem.RadioImageItem
import ru.melvilor.dmbonus.utils.DpRectPresets

class VariationsSpacingDecoration : RecyclerView.ItemDecoration() {

    /**
     * Works only from adapter positions and view types, never from neighbour views, so it gives
     * the same result whether or not the neighbours are currently laid out.
     */
    private fun applyNeighborStates(view: View, parent: RecyclerView) {
        val currentPosition = parent.getChildAdapterPosition(view)

        // The takeIf guard matters because NO_POSITION is -1, and without it -1 + 1 = 0 would read
        // the first item's type for a view that is being removed. Null types from the lookups are
        // collapsed to an Int by orZeroInt.
        val nextItemViewType =
            parent.adapter
                ?.takeIf { currentPosition != RecyclerView.NO_POSITION }
                ?.getItemViewTypeOrNull(currentPosition + 1).orZeroInt()

        val previousItemViewType =
            parent.adapter?.getItemViewTypeOrNull(currentPosition - 1).orZeroInt()

        // These local extensions close over the two neighbour types, so each list is checked
        // against the previous or the next item only.
        fun List<Int>.isPreviousVariationViewType() = this.contains(previousItemViewType)
        fun List<Int>.isNextVariationViewType() = this.contains(nextItemViewType)

        // Binder key of the page-21 sizes view registered for ProductSizesItem.State
        val sizesBinderKey = ProductSizesItem.State::class.java.canonicalName + "#" +
            ProductSizesProductPage21ItemView::class.java.canonicalName

        // Variation types accepted as the next neighbour include both size rows. If no binder is
        // registered under sizesBinderKey, orZeroInt supplies the value for that entry.
        val variationViewTypes = listOf(
            UpdatedVariationsItem.State::class.resolveViewType(),
            VariationsWithImagesItem.State::class.resolveViewType(),
            RadioImageItem.State::class.resolveViewType(),
            ProductSizesItem.State::class.resolveViewType(),
            RecyclerBaseAdapter.stateToBindersWrapped[sizesBinderKey]?.viewType.orZeroInt()
        )

        // Size types are left out here, so a size row above a variation row does not make that row
        // continue a block from above.
        val updatedVariationViewTypes = listOf(
            UpdatedVariationsItem.State::class.resolveViewType(),
            VariationsWithImagesItem.State::class.resolveViewType(),
            RadioImageItem.State::class.resolveViewType(),
        )

        when {
            // This branch must come first, because a row that matches it would also match both
            // branches below. For example, a previous RadioImageItem and a next ProductSizesItem
            // leave all corners square.
            updatedVariationViewTypes.isPreviousVariationViewType() && variationViewTypes.isNextVariationViewType() -> {
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.NONE,
                    rectPreset = DpRectPresets.variationsPreset
                )
            }
            // Example: the previous row is VariationsWithImagesItem and the next row is not a
            // variation, so this row ends the block and is rounded at the bottom.
            updatedVariationViewTypes.isPreviousVariationViewType() -> {
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.BOTTOM,
                    rectPreset = DpRectPresets.variationsPreset
                )
            }
            // Example: the previous row is not an updated variation and the next row is
            // UpdatedVariationsItem, so this row starts a block and is rounded at the top.
            variationViewTypes.isNextVariationViewType() -> {
                setRoundedBackground(
                    view = view,
                    roundMode = RoundOutlineProvider.RoundMode.TOP
                )
            }
            else -> {
                // The row has no variation neighbour on either side, so it gets the default
                // rounded background as a standalone block.
                setRoundedBackground(
                    view = view
                )
            }
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (view) {
            is ProductSizesItem.View -> {
                // The size row checks only the previous neighbour, unlike the variation rows,
                // which check both directions.
                val currentPosition = parent.getChildAdapterPosition(view)
                val previousItemViewType =
                    parent.adapter?.getItemViewTypeOrNull(currentPosition - 1).orZeroInt()
                VariationsRoundnessApplier(outRect, view)(previousItemViewType)
            }
            is UpdatedVariationsItem.View -> {
                applyNeighborStates(view, parent)
            }
            is VariationsWithImagesItem.View -> {
                applyNeighborStates(view, parent)
            }
        }
    }
}
