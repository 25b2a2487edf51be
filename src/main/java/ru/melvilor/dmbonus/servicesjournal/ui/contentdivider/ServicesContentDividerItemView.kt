/*
 * Draws nothing and acts as an empty spacer whose height comes from the divider model's paddings.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contentdivider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import ru.melvilor.dmbonus.utils.DimensionUtils

class ServicesContentDividerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle), ServicesContentDividerItem.View {

    override fun bindState(state: ServicesContentDividerItem.State) {
        // Height is the top plus bottom padding in pixels; for example, top 8dp and bottom 4dp
        // give dpToPx(8) + dpToPx(4).
        val itemSize = (
            DimensionUtils.dpToPx(state.item.paddings.top) +
            DimensionUtils.dpToPx(state.item.paddings.bottom)
        )
        // The layout params are replaced on each bind, so the height always matches the last bound
        // state.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            itemSize
        )
    }
}
