/*
 * Draws a "show all" row as a full-width FrameLayout whose tvShowAll label comes from the bound
 * State. Taps on that label read the most recently bound State and pass its openFullScreen flag,
 * its id and false to its onClick.
 */
package ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.ui.databinding.FilterBlockShowAllItemViewBinding

class FilterBlockShowAllItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FilterBlockShowAllItem.View {
    private val binding = FilterBlockShowAllItemViewBinding.inflate(LayoutInflater.from(context), this)
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.tvShowAll.setOnClickListener {
            // The mutable property is copied into a local so the null check can smart-cast.
            val state = state
            if (state != null) {
                state.onClick?.invoke(state.openFullScreen, state.id, false)
            }
        }
    }

    /**
     * This stays null until the first bindState, so taps before then do nothing.
     */
    private var state: FilterBlockShowAllItem.State? = null

    /**
     * Rebinding swaps in the new State, so later taps use the new id and callback.
     */
    override fun bindState(state: FilterBlockShowAllItem.State) {
        this.state = state
        binding.tvShowAll.text = state.text
    }
}
