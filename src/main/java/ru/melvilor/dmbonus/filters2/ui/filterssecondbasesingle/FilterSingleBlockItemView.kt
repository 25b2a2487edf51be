/*
 * Renders a filter block whose values are single-choice radio rows, with a title, a clear button,
 * an arrow and an optional search field. bindState stores the state and sets padding and
 * background. It then sets the arrow, the search field and the title and clear-button layout, and
 * last rebuilds the row container. The click handlers read the stored state, so they always act on
 * the most recently bound state. Header and search taps report three things: whether the block has
 * more than seven values, the block id, and whether the tap came from the search field.
 */
package ru.melvilor.dmbonus.filters2.ui.filterssecondbasesingle

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.filters2.databinding.FilterBlockItemBinding
import ru.melvilor.dmbonus.filters2.ui.FilterBlockRoundedBackground
import ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItem
import ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItemView
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.radioitem.RadioItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.dpToPx

class FilterSingleBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FilterSingleBlockItem.View, FilterBlockRoundedBackground {

    /**
     * Null until the first bindState, so taps before any bind do nothing.
     */
    private var state: FilterSingleBlockItem.State? = null
    private val binding = FilterBlockItemBinding.inflate(LayoutInflater.from(context), this)
    override val gradientDrawable: GradientDrawable = createGradientDrawable(context)

    init {
        // Flexbox params make the block span the full width when a FlexboxLayoutManager lays it
        // out.
        layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setClickAction(action = ::onFilterOneHeaderClick)
        binding.searchInputView.setClickAction(action = ::onSearchHeaderClick)
    }

    private fun fillContainer(container: LinearLayout, state: FilterSingleBlockItem.State) {
        // The container is cleared on every bind, so rebinding never duplicates rows.
        container.removeAllViews()
        RadioGroup(context).layoutParams = FlexboxLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (state.visibleValues.isNotEmpty()) {
            container.isVisible = true
            state.visibleValues.forEachIndexed { index, stateItem ->
                if (state.expanded || index < state.realVisibleCount) {
                    RadioItemView(context).also { container.addView(it) }.bindState(stateItem)
                }
                if (!state.expanded && state.values.size > state.realVisibleCount) {
                    // The show-all row goes right after the last visible row. For example, with
                    // realVisibleCount 3 and 10 values it follows index 2, and openFullScreen is
                    // true because 10 > 7.
                    if (index == state.realVisibleCount - 1 && state.visibleCount != 0) {
                        FilterBlockShowAllItemView(container.context).also {
                            container.addView(it)
                        }.bindState(FilterBlockShowAllItem.State(
                            id = state.id,
                            text = context.getString(state.showAllRes),
                            openFullScreen = state.values.size > 7,
                            onClick = state.onHeaderClick,
                        ))
                    }
                }
            }
        } else {
            container.isGone = true
        }
    }

    private fun initSearchInputView(binding: FilterBlockItemBinding, state: FilterSingleBlockItem.State) {
        // The search field appears only when search is enabled and isNeedToShowSearchInput also
        // agrees.
        val showSearch = state.searchEnabled && isNeedToShowSearchInput(state)
        binding.searchInputView.isVisible = showSearch

        if (showSearch) {
            binding.searchInputView.bindState(
                TextFieldItem.State(
                    id = "textfield_search",
                    isFocusable = false,
                    size =  when (state.isNewListingEnabled) {
                        true -> TextFieldItemSize.ExactSize.Small
                        else -> TextFieldItemSize.ExactSize.Medium
                    },
                    fill = when (state.isNewListingEnabled) {
                        true -> TextFieldItemFill.AdditionalOutlined
                        else -> TextFieldItemFill.SpecialOutlined
                    },
                    leadingIcon = when (state.isNewListingEnabled) {
                        true -> null
                        else -> R.drawable.ic_24_search
                    },
                    label = context.getString(ru.melvilor.dmbonus.zoo.R.string.search_hint),
                    focusOnAppear = true,
                )
            )
        }
    }

    private fun onFilterOneHeaderClick(view: View) {
        if (isFilterOneEnabled()) {
            // The tap is ignored when every value already fits and search is off. The false marks
            // it as a header tap rather than a search tap.
            state?.run { onHeaderClick?.invoke(values.size > 7, id, false) }
        }
    }

    private fun onSearchHeaderClick(view: View) {
        // Reports the same size and id as a header tap, but with true to mark the search field as
        // the source.
        state?.takeIf { it.searchEnabled }?.run { onHeaderClick?.invoke(values.size > 7, id, true) }
    }

    /**
     * A null state counts as zero values. For example, 10 values with visibleCount 5 enable the
     * header even when search is off.
     */
    private fun isFilterOneEnabled() =
        state?.values?.size.orZeroInt() > state?.visibleCount.orZeroInt() || state?.searchEnabled == true

    private fun isNeedToShowSearchInput(blockState: FilterSingleBlockItem.State): Boolean {
        return when {
            // Reads the value count from the stored state, which bindState assigns before calling
            // this. A collapsed block with hidden values and a nonzero visibleCount always shows
            // search; otherwise only the old listing shows it.
            !blockState.expanded && state?.values?.size.orZeroInt() > blockState.realVisibleCount && blockState.visibleCount != 0 -> {
                true
            }

            else -> !blockState.isNewListingEnabled
        }
    }

    override fun bindState(state: FilterSingleBlockItem.State) {
        // Must be assigned first, because isFilterOneEnabled and isNeedToShowSearchInput read the
        // stored field rather than the parameter.
        this.state = state

        setPaddingRect(state.margins)

        setupFilterBlockBackground(state.isNewListingEnabled)

        val arrow = binding.ivArrow
        val spaceView = binding.viewSpace
        val spaceBetweenView = binding.viewSpaceBetween
        val titleView = binding.tvTitle
        val cleanButton = binding.tvClean

        val hasArrow = isFilterOneEnabled()
        arrow.isVisible = hasArrow

        initSearchInputView(binding, state)

        titleView.load(state.titleValue)
        cleanButton.text = context.getString(state.cleanTextRes)

        val titleLayoutParams = titleView.layoutParams
        // Width 0 lets the title stretch between its ConstraintLayout constraints. A title longer
        // than 20 characters, such as one of 25, keeps that width even with a selection; a shorter
        // one wraps its content and shows viewSpace.
        if (state.selectedList.isEmpty()) {
            titleLayoutParams.width = 0
            cleanButton.isVisible = false
            spaceBetweenView.isGone = true
            spaceView.isGone = true
        } else {
            cleanButton.isVisible = true
            if (state.titleValue.value.length > 20) {
                titleLayoutParams.width = 0
                spaceBetweenView.isGone = true
                spaceView.isGone = true
            } else {
                titleLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                spaceBetweenView.isGone = true
                spaceView.isGone = false
            }
        }
        titleView.layoutParams = titleLayoutParams

        cleanButton.isVisible = state.selectedList.isNotEmpty()

        // The listener captures this bind's selectedList and is replaced on each bind.
        cleanButton.setOnClickListener {
            state.onCleanClick.invoke(state.selectedList)
        }

        // The rows are built last, once the header views are configured.
        fillContainer(binding.llFiltersContainer, state)
    }
}
