/*
 * Displays one filter block as a header with a title, an optional search field, a clear link and a
 * list of radio rows, plus a "show all" row when the list is collapsed. bindState stores the
 * state, lays out the header and rebuilds the row container. The click listeners set up in init
 * read the stored state, so bindState must run before any click. Header and search taps both call
 * onHeaderClick with whether the block has more than 7 values, the block id, and true only for the
 * search field.
 */
package ru.melvilor.dmbonus.ui.filterssecondbasesingle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.setSafeOnClickListener
import ru.melvilor.dmbonus.ui.databinding.FilterSecondBlockItemViewBinding
import ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItem
import ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItemView
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
import ru.melvilor.dmbonus.utils.DimensionUtils

class FilterSingleBlockItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), FilterSingleBlockItem.View {

    private val binding = FilterSecondBlockItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.clRoot.setSafeOnClickListener {
            if(isFilterOneEnabled()){
                // Header taps are ignored unless the arrow is shown. For example, with 12 values
                // the call is onHeaderClick(true, id, false).
                state.onHeaderClick?.invoke(state.values.size > 7, state.id, false)
            }
        }
        binding.searchInputView.setSafeOnClickListener {
            if(state.searchEnabled){
                state.onHeaderClick?.invoke(state.values.size > 7, state.id, true)
            }
        }
    }

    /**
     * Read by the init click listeners, so a tap before the first bindState throws
     * UninitializedPropertyAccessException.
     */
    lateinit var state: FilterSingleBlockItem.State

    private fun fillContainer(container: LinearLayout, state: FilterSingleBlockItem.State) {
        // Clears the rows from the previous bind so that rebinding does not duplicate them.
        container.removeAllViews()

        RadioGroup(context).apply {
            layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (state.visibleValues.isNotEmpty()) {
            container.isVisible = true
            state.visibleValues.forEachIndexed { index, item ->
                if (state.expanded || index < state.realVisibleCount) {
                    val radioItemView = RadioItemView(context)
                    container.addView(radioItemView)
                    radioItemView.bindState(item)
                }

                // "Show all" button after the last visible value of a collapsed block
                if (!state.expanded && state.values.size > state.realVisibleCount
                    && index == state.realVisibleCount - 1 && state.visibleCount != 0) {
                    val showAllView = FilterBlockShowAllItemView(container.context)
                    container.addView(showAllView)
                    showAllView.bindState(
                        FilterBlockShowAllItem.State(
                            state.id,
                            context.getString(state.showAllRes),
                            state.values.size > 7,
                            state.onHeaderClick
                        )
                    )
                }
            }
        } else {
            // An empty visibleValues list hides the container, which is already empty.
            container.isVisible = false
        }
    }

    private fun isFilterOneEnabled(): Boolean {
        // The arrow is shown and header taps are accepted when values exceed visibleCount or
        // search is on. With 5 values, visibleCount 5 and no search, this returns false.
        return state.values.size > state.visibleCount || state.searchEnabled
    }

    private fun onFilterClick() {
        binding.tvClean.visibility = if (state.selectedList.isNotEmpty())  View.VISIBLE else View.GONE
    }

    override fun bindState(state: FilterSingleBlockItem.State) {
        this.state = state
        binding.ivArrow.isVisible = isFilterOneEnabled()
        binding.searchInputView.isVisible = state.searchEnabled
        binding.tvTitle.text = state.title
        binding.tvClean.text = context.getString(state.cleanTextRes)
        var params = binding.tvTitle.layoutParams
        // With no selection, the title gets width 0 and every spacer is hidden. With a selection,
        // a title longer than 20 characters also gets width 0. A shorter title wraps its content
        // and shows viewSpace.
        if(state.selectedList.isEmpty()) {
            params.width = DimensionUtils.dpToPx(0)
            binding.tvClean.isVisible = false
            binding.viewSpaceBetween.isVisible = false
            binding.viewSpace.isVisible = false
        } else {
            binding.tvClean.isVisible = true
            if(state.title.length > 20) {
                params.width = DimensionUtils.dpToPx(0)
                binding.viewSpaceBetween.isVisible = false
                binding.viewSpace.isVisible = false
            } else {
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.viewSpaceBetween.isVisible = false
                binding.viewSpace.isVisible = true
            }
        }
        binding.tvTitle.layoutParams = params
        // Gives the same clear-link visibility as the branches above.
        binding.tvClean.isVisible = state.selectedList.isNotEmpty()
        binding.tvClean.setOnClickListener {
            // Passes the selectedList of the state bound in this call.
            state.onCleanClick(state.selectedList)
        }
        fillContainer(binding.llFiltersContainer, this.state)
    }
}
