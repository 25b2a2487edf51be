/*
 * Renders one multi-select filter block. bindState stores the incoming state, then sets up the
 * header (title, arrow, description, clean button) and the optional search field, and rebuilds the
 * checkbox rows in llFiltersContainer. Taps on the arrow, title or search field call
 * state.onHeaderClick with three arguments: whether the value count exceeds
 * FILTER_COUNT_FOR_FULL_SCREEN, the block id, and whether the tap came from search. The click
 * handlers read the stored state, so taps before the first bindState do nothing.
 */
package ru.melvilor.dmbonus.filters2.ui.filterssecondbasemultiple

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.filters2.databinding.FilterBlockItemBinding
import ru.melvilor.dmbonus.filters2.ui.FilterBlockRoundedBackground
import ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItem
import ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItemView
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItemView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets

class FilterMultipleBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FilterMultipleBlockItem.View, FilterBlockRoundedBackground {

    private val binding = FilterBlockItemBinding.inflate(getLayoutInflater(), this)
    /**
     * Drawable that setupFilterBlockBackground styles at the end of each bindState.
     */
    override val gradientDrawable: GradientDrawable = createGradientDrawable(context)

    /**
     * Clears the container on every call, so rebinding never stacks duplicate rows. When not
     * expanded, only the first realVisibleCount values get checkboxes. For example, 10 values with
     * realVisibleCount 3 give rows for indices 0 to 2, then a show-all item after index 2 with
     * openFullScreen true, because 10 > 7.
     */
    private fun fillContainer(container: LinearLayout, state: FilterMultipleBlockItem.State) {
        container.removeAllViews()
        if (state.visibleValues.isEmpty()) {
            container.visibility = View.GONE
        } else {
            container.visibility = View.VISIBLE
            state.visibleValues.forEachIndexed { index, value ->
                if (state.expanded || index < state.realVisibleCount) {
                    CheckBoxItemView(container.context).apply {
                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        container.addView(this)
                        bindState(value)
                    }
                }
                // The "show all" item follows the last visible value when more values are hidden
                if (index == state.realVisibleCount - 1 && state.hasMoreItems()) {
                    FilterBlockShowAllItemView(container.context).apply {
                        container.addView(this)
                        bindState(
                            FilterBlockShowAllItem.State(
                                id = state.id,
                                text = this@FilterMultipleBlockItemView.context.getString(state.showAllRes),
                                openFullScreen = state.values.size > FILTER_COUNT_FOR_FULL_SCREEN,
                                onClick = state.onHeaderClick
                            )
                        )
                    }
                }
            }
        }
    }

    private fun FilterBlockItemBinding.initSearchInputView(state: FilterMultipleBlockItem.State) {
        // Search shows only when it is enabled and either hidden values remain or the new listing
        // is off. On the new listing with every value already visible, the field stays hidden.
        val searchEnabled = state.searchEnabled && (state.hasMoreItems() || !state.isNewListingEnabled)
        searchInputView.isVisible = searchEnabled

        if (searchEnabled) {
            // The field is not focusable, so a tap never starts typing in place; it goes through
            // editTextClicked to onClickSearch.
            with(searchInputView) {
                bindState(
                    TextFieldItem.State(
                        id = "textfield_search",
                        isNeedSetFocus = false,
                        label = this@FilterMultipleBlockItemView.context.getString(ru.melvilor.dmbonus.zoo.R.string.search_hint),
                        size = if (state.isNewListingEnabled) TextFieldItemSize.ExactSize.Small else TextFieldItemSize.ExactSize.Medium,
                        fill = if (state.isNewListingEnabled) TextFieldItemFill.AdditionalOutlined else TextFieldItemFill.SpecialOutlined,
                        leadingIcon = if (state.isNewListingEnabled) null else R.drawable.ic_24_search,
                        isFocusable = false,
                        editTextClicked = {
                            onClickSearch()
                        }
                    )
                )
            }
        }
    }

    /**
     * Returns false while no state is bound. This check compares against visibleCount rather than
     * realVisibleCount. For example, on the new listing with 5 values, visibleCount 3 and one
     * selected value, the result is false, because a selection blocks opening.
     */
    private fun isCanOpenSingleFilter(): Boolean {
        return state?.let { state ->
            val hasMoreItems = state.values.size > state.visibleCount
            val isBaseFilterSearchEnabled = state.searchEnabled && !state.isNewListingEnabled
            val isListingSelectedNotDetected = !(state.isNewListingEnabled && state.selectedList.isNotEmpty())

            return@let (hasMoreItems || isBaseFilterSearchEnabled) && isListingSelectedNotDetected
        } ?: false
    }

    /**
     * Read by both bindState, for the arrow's visibility, and onFilterClick, so the arrow and the
     * title tap always agree.
     */
    private fun isFilterOneEnabled() = isCanOpenSingleFilter()

    /**
     * True only when collapsed and values exceed realVisibleCount. On the old listing,
     * visibleCount must also be non-zero, so a visibleCount of 0 there never produces a show-all
     * item.
     */
    private fun FilterMultipleBlockItem.State.hasMoreItems() = !expanded && values.size > realVisibleCount && (visibleCount != 0 || isNewListingEnabled)

    /**
     * Sends false as the last argument to mark a header tap, as opposed to onClickSearch, which
     * sends true.
     */
    private fun onFilterClick(v: View = this@FilterMultipleBlockItemView) {
        state?.let {
            if (isFilterOneEnabled()) {
                it.onHeaderClick?.invoke(it.values.size > FILTER_COUNT_FOR_FULL_SCREEN, it.id, false)
            }
        }
    }

    override fun bindState(state: FilterMultipleBlockItem.State) {
        // Must come first, because isFilterOneEnabled, called below, reads this field.
        this.state = state
        binding.apply {

            this@FilterMultipleBlockItemView.setPaddingRect(state.margins)
            ivArrow.isVisible = isFilterOneEnabled()

            initSearchInputView(state)

            state.descriptionState?.also {
                description.bindState(it)
                description.isVisible = true
            } ?: run {
                description.isVisible = false
            }

            tvTitle.load(state.titleValue)

            // The description margin preset depends on whether a description is present.
            if (state.descriptionState != null) {
                description.setMarginsOrSkip(DpRectPresets.presetRect097)
            } else {
                description.setMarginsOrSkip(DpRectPresets.presetRect111)
            }

            tvClean.setText(context.getString(state.cleanTextRes))

            val params = tvTitle.layoutParams

            // In a ConstraintLayout, a width of 0 lets constraints size the title. That happens
            // with no selection, or with a selection and a title longer than 20 characters. A
            // shorter title with a selection wraps its content and shows viewSpace instead.
            if (state.selectedList.isEmpty()) {
                params.width = DimensionUtils.dpToPx(0.dp)
                tvClean.isVisible = false
                viewSpaceBetween.isVisible = false
                viewSpace.isVisible = false
            } else {
                tvClean.isVisible = true

                if (state.titleValue.value.length > 20) {
                    params.width = DimensionUtils.dpToPx(0.dp)
                    viewSpaceBetween.isVisible = false
                    viewSpace.isVisible = false
                } else {
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    viewSpaceBetween.isVisible = false
                    viewSpace.isVisible = true
                }
            }

            tvTitle.layoutParams = params

            // Repeats the outcome of the branches above, so the clean button tracks selectedList
            // either way.
            tvClean.isVisible = state.selectedList.isNotEmpty()

            // The listener captures this particular state, and each bindState replaces it, so a
            // tap clears whatever selection was last bound.
            tvClean.setOnClickListener {
                state.onCleanClick.invoke(state.selectedList)
            }

            fillContainer(llFiltersContainer, state)
            this@FilterMultipleBlockItemView.setupFilterBlockBackground(state.isNewListingEnabled)
        }
    }

    fun onClickSearch() {
        // Does nothing unless search is enabled. It passes true so the receiver knows the tap came
        // from search.
        state?.let { if (it.searchEnabled) it.onHeaderClick?.invoke(it.values.size > FILTER_COUNT_FOR_FULL_SCREEN, it.id, true) }
    }

    /**
     * Null until the first bindState; shared by all click paths.
     */
    private var state: FilterMultipleBlockItem.State? = null

    init {
        // Flexbox params set up front let the block fill the row width when it is placed in a
        // FlexboxLayoutManager list.
        layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.apply {
            // The arrow and the title share one handler, so both open the filter under the same
            // conditions.
            ivArrow.setClickAction(::onFilterClick)
            tvTitle.setClickAction(::onFilterClick)
        }
    }

    companion object {
        /**
         * The comparison is strictly greater than, so 7 values stay inline and 8 request full
         * screen.
         */
        private const val FILTER_COUNT_FOR_FULL_SCREEN = 7
    }
}
