/*
 * Renders a fast-filter chip from a FilterSecondFastFilterItem.State. bindState stores the state
 * and sets the title, count badge, express icon, enabled look and selected colours. The title
 * click listener is set once in init and reads the stored state at click time, so callbacks fire
 * only after the first bindState and always use the latest bound state.
 */
package ru.melvilor.dmbonus.ui.filterssecondfastfilters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible


import ru.melvilor.dmbonus.Identifiable
import ru.melvilor.dmbonus.ext.ViewExt
import ru.melvilor.dmbonus.ui.databinding.FilterSecondFastItemViewBinding
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.DimensionUtils

class FiterSecondFastFilterItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    FilterSecondFastFilterItem.View,
    Identifiable {

    private val binding = FilterSecondFastItemViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until bindState runs; both click handling and provideId fall back to a default when it
     * is null.
     */
    private var state: FilterSecondFastFilterItem.State? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // Lets children draw outside this frame's bounds and its padding area.
        clipChildren = false
        clipToPadding = false

        binding.tvFastFilterTitle.setOnClickListener { onTitleClick(it) }
    }

    private fun onTitleClick(view: View?) {
        // RANGE calls onClickRange with the filter id, while SINGLE and MULTIPLE call onClick;
        // with no bound state the type is null and neither branch runs.
        val type = state?.type

        if (type == FilterSecondFastFilterItem.FastFilterType.RANGE) {
            state?.onClickRange?.invoke(state?.filterId)
        } else if (type == FilterSecondFastFilterItem.FastFilterType.MULTIPLE || type == FilterSecondFastFilterItem.FastFilterType.SINGLE) {
            // The first argument is true only when (valuesCount ?: 0) is greater than 7.
            state?.onClick?.invoke((state?.valuesCount ?: 0) > 7, state?.filterId, state?.filterKeyIdWithType)
        }
    }

    override fun bindState(state: FilterSecondFastFilterItem.State) {
        this.state = state

        binding.apply {
            // When dmPadding is null, the current padding is left as it is.
            state.dmPadding?.let { ViewExt.applyPadding(this@FiterSecondFastFilterItemView, it) }

            when (state.type) {
                FilterSecondFastFilterItem.FastFilterType.SINGLE -> {
                    tvFastFilterTitle.text = state.singleTitle
                    tvFiltersCount.isVisible = false
                }

                FilterSecondFastFilterItem.FastFilterType.MULTIPLE -> {
                    tvFastFilterTitle.text = state.text
                    // The badge shows only for a selected chip with a non-null count. For example,
                    // isSelected true and selectedCount 3 shows "3"; with selectedCount null the
                    // text is not updated and the badge stays hidden.
                    tvFiltersCount.isVisible = state.isSelected && state.selectedCount != null
                    state.selectedCount?.let {
                        tvFiltersCount.text = it.toString()
                    }
                }

                FilterSecondFastFilterItem.FastFilterType.RANGE -> {
                    tvFastFilterTitle.text = state.text
                    tvFiltersCount.isVisible = false
                }
            }

            clFastFilter.isEnabled = state.isEnabled
            tvFastFilterTitle.isEnabled = state.isEnabled

            // Disabled chips are dimmed to 70% opacity on both the container and the title.
            if (state.isEnabled) {
                clFastFilter.alpha = 1f
                tvFastFilterTitle.alpha = 1f
            } else {
                clFastFilter.alpha = 0.7f
                tvFastFilterTitle.alpha = 0.7f
            }

            expressIcon.isVisible = state.isShowExpressIcon
            // When the icon is shown, the title's top margin shrinks to 4dp, otherwise it is 8dp;
            // the icon uses its inverted variant on the selected background.
            if (state.isShowExpressIcon) {
                if (state.isSelected) {
                    expressIcon.setImageResource(R.drawable.ic_ship_superexpress_inverted)
                } else {
                    expressIcon.setImageResource(R.drawable.ic_ship_superexpress)
                }
                ViewExt.setTopMargin(DimensionUtils.dpToPx(4), tvFastFilterTitle)
            } else {
                ViewExt.setTopMargin(DimensionUtils.dpToPx(8), tvFastFilterTitle)
            }

            if (state.isSelected) {
                clFastFilter.background = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.background_filter_second_item_selected)
                tvFastFilterTitle.setTextColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.baselight5))
                tvFiltersCount.setTextColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.secondary_light3))
            } else {
                clFastFilter.background = ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.background_filter_second_item)
                tvFastFilterTitle.setTextColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.basedark1))
            }
        }
    }

    override fun provideId(): String {
        // Returns the state's id once bound, otherwise the fixed string "filtersSecond".
        return state?.provideId() ?: "filtersSecond"
    }
}
