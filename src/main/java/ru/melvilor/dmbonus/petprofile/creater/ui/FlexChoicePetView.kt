/*
 * Lays out pet-type choices as a wrapping flex grid and rebuilds that grid from a list of rows on
 * every bind. Each row's models become FlexPetItemView children. Their size, flex basis and
 * paddings come from their row and their position in it. The first row uses 248dp cells at half
 * the width, and later rows use 142dp cells at a third. Each child gets a copy of its model with
 * the position-based paddings swapped in, while id, type, selection, data and click callback pass
 * through unchanged.
 */
package ru.melvilor.dmbonus.petprofile.creater.ui

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.AlignSelf
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import ru.melvilor.dmbonus.ext.resolveDrawable
import ru.melvilor.dmbonus.petprofile.creater.ui.pet.FlexPetItem
import ru.melvilor.dmbonus.petprofile.creater.ui.pet.FlexPetItemView
import ru.melvilor.dmbonus.utils.Paddings
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.dpToPx

internal class FlexChoicePetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FlexboxLayout(context, attrs, defStyleAttr),
    FlexChoicePetItem.Bindable {

    /**
     * Only the two WRAP_CONTENT sizes belong to the LayoutParams. FlexboxLayout.LayoutParams has
     * no divider, alignment, direction, wrap or justification members, so those assignments inside
     * apply resolve to this FlexboxLayout itself.
     */
    init {
        layoutParams = FlexboxLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            dividerDrawableHorizontal = R.drawable.divider_flex_horizontal.resolveDrawable(this@FlexChoicePetView)
            // Draws the horizontal divider between flex lines and after the last one, but not
            // before the first.
            showDividerHorizontal = SHOW_DIVIDER_MIDDLE or SHOW_DIVIDER_END
            alignItems = AlignItems.STRETCH
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.CENTER
        }
    }

    override fun bindState(state: FlexChoicePetItem.State) {
        // Clears the previous children so that each bind replaces the grid instead of appending to
        // it.
        removeAllViews()
        state.items.forEachIndexed { rowIndex, rowModels ->
            val weight = if (rowIndex == 0) 0.5F else 0.33333334F
            val sizeInDp = if (rowIndex == 0) FIRST_ITEM_SIZE else ITEM_SIZE
            rowModels.forEachIndexed { modelIndex, model: FlexPetItem.State ->
                // Paddings depend on the item's position in the grid
                val padding = when {
                    // The cases cover two items in row 0, three in row 1 and two in row 2; any
                    // other row, or a further item in a row, falls back to itemDefault.
                    rowIndex == 0 && modelIndex == 0 -> Paddings.rowStart
                    rowIndex == 0 && modelIndex == 1 -> Paddings.rowEnd
                    rowIndex == 1 && modelIndex == 0 -> Paddings.rowStart
                    rowIndex == 1 && modelIndex == 1 -> Paddings.rowMiddle
                    rowIndex == 1 && modelIndex == 2 -> Paddings.rowEnd
                    rowIndex == 2 && modelIndex == 0 -> Paddings.lastRowStart
                    rowIndex == 2 && modelIndex == 1 -> Paddings.lastRowEnd
                    else -> Paddings.itemDefault
                }
                val size = sizeInDp.dpToPx()
                FlexboxLayout.LayoutParams(size, size).apply {
                    flexBasisPercent = weight
                    // Cells never grow past their basis but may shrink when a line lacks room.
                    flexGrow = 0F
                    flexShrink = 1F
                    alignSelf = AlignSelf.AUTO
                }.let { paramsItem ->
                    FlexPetItemView(context).apply {
                        layoutParams = paramsItem
                        bindState(
                            FlexPetItem.State(
                                id = model.id,
                                petTypeModel = model.petTypeModel,
                                isSelected = model.isSelected,
                                data = model.data,
                                paddings = padding,
                                onClick = model.onClick,
                            )
                        )
                    }
                }.apply {
                    // The let returns the new item view, so this adds it as a child in row order.
                    this@FlexChoicePetView.addView(this)
                }
            }
        }
    }

    private companion object {
        const val FIRST_ITEM_SIZE = 248F

        const val ITEM_SIZE = 142F
    }
}
