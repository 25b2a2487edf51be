/*
 * Inflates a fixed spacer layout that fills the parent's width and wraps its content height. The
 * State carries no data, so binding leaves the view unchanged.
 */
package ru.melvilor.dmbonus.ui.regionitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ui.R

class SpaceRegionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), SpaceRegionItem.View {

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.select_region_space_region_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * There is nothing to bind, because the spacer's look comes entirely from the inflated layout.
     */
    override fun bindState(state: SpaceRegionItem.State) = Unit
}
