/*
 * Draws an empty spacer row from its layout, stretched to the parent's width with a wrapped
 * height. bindState ignores the state because there is nothing to show.
 */
package ru.melvilor.dmbonus.selectlocation.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.zoo.R

class SpaceRegionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SpaceRegionItem.View {

    init {
        val rootView: View? = getLayoutInflater()
            .inflate(R.layout.select_region_space_region_item_view, this, false)
        addView(rootView)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun bindState(state: SpaceRegionItem.State) {
        // A spacer has nothing to bind.
    }
}
