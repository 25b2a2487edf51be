/*
 * Lays out one catalog row of up to three tile views (start, end and an optional bottom tile)
 * inside a ConstraintLayout and binds each to an item of the row state. bindState skips a state
 * equal to the last one, then sets the row height and margins, then tile visibility, then the
 * constraints and finally the tile contents. The bottom tile is used only when the row has exactly
 * three items. It is stacked under one tile, while the other tile runs down to the parent's
 * bottom, so the side named by the big tile position becomes the tall column.
 */
package ru.melvilor.dmbonus.catalog.ui.catalogTileItem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.catalog.databinding.CatalogTileRowItemViewBinding
import ru.melvilor.dmbonus.catalog.ui.catalogTileItem.CatalogTileRowItem.BigTilePosition
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.utils.dpToPx

class CatalogTileRowItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CatalogTileRowItem.View {

    /**
     * Inflates the generated binding with this layout as its parent, so the start, end and bottom
     * tiles become children of this ConstraintLayout.
     */
    private val binding = CatalogTileRowItemViewBinding.inflate(getLayoutInflater(), this)

    /**
     * Last bound state, kept only so bindState can skip repeated binds.
     */
    private var currentState: CatalogTileRowItem.State? = null

    private fun bindTileViews(state: CatalogTileRowItem.State) {
        val catalogTileViews = state.getCatalogTileViews()
        // Binds tile items in list order, so index i of tileItems goes to the i-th view from
        // getCatalogTileViews; getOrNull leaves any view without a matching item untouched.
        catalogTileViews.forEachIndexed { index, view ->
            state.tileItems.getOrNull(index)?.let {
                view.bindState(it)
            }
        }
    }

    /**
     * The width always matches the parent; the height is 222dp when a big tile position is set and
     * 107dp otherwise. The padding rect is passed to setMarginRect.
     */
    private fun setRootHeight(padding: DpRect, hasBigTale: Boolean) {
        val newLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            if (hasBigTale) bigTileHeight else smallTileHeight
        )
        if (newLayoutParams != layoutParams) layoutParams = newLayoutParams
        setMarginRect(padding)
    }

    private fun setupViews(state: CatalogTileRowItem.State) {
        // INVISIBLE rather than GONE keeps the end tile's space, so a single item still takes only
        // the start half of the row.
        binding.endTile.visibility =
            if (state.tileItems.size > 1) View.VISIBLE else View.INVISIBLE
        binding.bottomTile.isVisible = state.isHasBottomTile

        binding.setupBottomTilePosition(state)
        bindTileViews(state)
    }

    override fun bindState(state: CatalogTileRowItem.State) {
        // An equal state returns early, so nothing is remeasured, re-constrained or rebound.
        if (currentState == state) {
            return
        }
        currentState = state
        setRootHeight(state.padding, state.bigTilePosition != null)
        setupViews(state)
    }

    private fun CatalogTileRowItem.State.getCatalogTileViews(): List<CatalogTileItemView> {
        val listOfTiles = mutableListOf<CatalogTileItemView>()
        listOfTiles.add(binding.startTile)
        listOfTiles.add(binding.endTile)
        if (isHasBottomTile) {
            // With End, the list is [start, bottom, end], so items 0, 1 and 2 fill the start tile,
            // the tile under it and the tall end tile. Otherwise it is [start, end, bottom].
            val bottomTileIndex = if (bigTilePosition == BigTilePosition.End) 1 else 2
            listOfTiles.add(bottomTileIndex, binding.bottomTile)
        }
        return listOfTiles
    }

    /**
     * Exactly three items; with four or more, only the first two are bound.
     */
    private val CatalogTileRowItem.State.isHasBottomTile get() = tileItems.size == 3

    private fun CatalogTileRowItemViewBinding.setupBottomTilePosition(state: CatalogTileRowItem.State) {
        // Starts from a copy of the layout's current constraints and changes only the links below,
        // then applies them back. This runs on every bind, even when the bottom tile is hidden.
        ConstraintSet().also { constraintSet ->
            constraintSet.clone(this@CatalogTileRowItemView)

            when (state.bigTilePosition) {
                BigTilePosition.End -> {
                    val bottomTile = bottomTile
                    val bottomTileId = bottomTile.id
                    val bigTile = startTile
                    val bigTileId = bigTile.id

                    // Centers the bottom tile under the start tile and ties the two tiles top to
                    // bottom, so they split the column's height.
                    constraintSet.connect(bottomTileId, ConstraintSet.START, bigTileId, ConstraintSet.START)
                    constraintSet.connect(bottomTileId, ConstraintSet.END, bigTileId, ConstraintSet.END)
                    constraintSet.connect(bottomTileId, ConstraintSet.TOP, bigTileId, ConstraintSet.BOTTOM)
                    constraintSet.connect(bigTileId, ConstraintSet.BOTTOM, bottomTileId, ConstraintSet.TOP)

                    // The end tile reaches the parent's bottom and forms the tall column.
                    constraintSet.connect(
                        endTile.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                }
                else -> {
                    val bottomTile = bottomTile
                    val bottomTileId = bottomTile.id
                    val bigTile = endTile
                    val bigTileId = bigTile.id

                    // Same stacking as the End case, but under the end tile. This branch also
                    // covers a null position.
                    constraintSet.connect(bottomTileId, ConstraintSet.START, bigTileId, ConstraintSet.START)
                    constraintSet.connect(bottomTileId, ConstraintSet.END, bigTileId, ConstraintSet.END)
                    constraintSet.connect(bottomTileId, ConstraintSet.TOP, bigTileId, ConstraintSet.BOTTOM)
                    constraintSet.connect(bigTileId, ConstraintSet.BOTTOM, bottomTileId, ConstraintSet.TOP)

                    constraintSet.connect(
                        startTile.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM
                    )
                }
            }
            constraintSet.applyTo(this@CatalogTileRowItemView)
        }
    }

    private companion object {
        /**
         * Converted to pixels once, when the companion object is initialized, and shared by all
         * rows.
         */
        val bigTileHeight = dpToPx(222.dp)
        val smallTileHeight = dpToPx(107.dp)
    }
}
