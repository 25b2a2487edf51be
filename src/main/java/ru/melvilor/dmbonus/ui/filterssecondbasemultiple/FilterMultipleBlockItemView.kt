/*
 * Shows one multi-select filter block: a header with a title, an optional description, a clear
 * button, an arrow and a read-only search field, followed by rows for the filter values. bindState
 * stores the state, sets up the header, then rebuilds the rows through fillContainer. Header and
 * search clicks both go to state.onHeaderClick with a full-screen flag (more than 7 values), the
 * block id and a search flag. Each row reports its clicks back through onFilterClick, which
 * refreshes the clear button.
 */
package ru.melvilor.dmbonus.ui.filterssecondbasemultiple

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.core.view.isVisible

import com.google.android.flexbox.FlexboxLayoutManager

import ru.melvilor.dmbonus.ext.applyStyle
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ui.databinding.FilterSecondBlockItemViewBinding
import ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItem
import ru.melvilor.dmbonus.ui.filterssecondbaseshowallblock.FilterBlockShowAllItemView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemFill
import ru.melvilor.dmbonus.uikit.textfield.tokens.TextFieldItemSize
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.resources.ResourceManager

class FilterMultipleBlockItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) :
    LinearLayout(context, attrs, defStyleAttr),
    FilterMultipleBlockItem.View {

    companion object {
        /**
         * A block with more than 7 values asks for full screen; with exactly 7 the flag passed is
         * false.
         */
        private const val FILTER_COUNT_FOR_FULL_SCREEN = 7
    }

    private val resManager = ResourceManager(context)

    /**
     * Both the header listener set in init and onFilterClick read this, so bindState must run
     * before any click.
     */
    lateinit var state: FilterMultipleBlockItem.State
    private val binding = FilterSecondBlockItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Fills the width of a Flexbox list and takes the height of its content.
        layoutParams = FlexboxLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        binding.clRoot.onClick {
            // For example, with 5 values, visibleCount 5 and search off, header clicks are ignored
            // and the arrow stays hidden.
            if (isFilterOneEnabled())
                state.onHeaderClick
                    ?.invoke(state.values.size > FILTER_COUNT_FOR_FULL_SCREEN, state.id, false)
        }
    }

    /**
     * Rows are only rebuilt here, so a change to expanded or the values shows up only after the
     * next bindState.
     */
    private fun fillContainer(container: LinearLayout, state: FilterMultipleBlockItem.State) {
        // Clears the old rows so a second bind does not add them again.
        container.removeAllViews()
        if (state.visibleValues.isNotEmpty()) {
            container.isVisible = true
            state.visibleValues.forEachIndexed { i, filterItemState ->
                if (state.expanded || i < state.realVisibleCount) {
                    FilterMultipleItemView(container.context).let {
                        container.addView(it)
                        // Hooks the item state to this view so a row click can refresh the clear
                        // button.
                        filterItemState.onClickToBlock = ::onFilterClick
                        it.bindState(filterItemState)
                    }
                }
                // With realVisibleCount 3, 10 values and the block collapsed, the show-all row
                // follows the third item, with fullScreen true because 10 > 7. It is added only if
                // visibleValues reaches that index and visibleCount is not 0.
                if (!state.expanded &&
                    state.values.size > state.realVisibleCount && i == state.realVisibleCount - 1 &&
                    state.visibleCount != 0
                ) {
                    FilterBlockShowAllItemView(container.context).let {
                        container.addView(it)
                        it.bindState(
                            FilterBlockShowAllItem.State(
                                id = state.id,
                                value = context.getString(state.showAllRes),
                                fullScreen = state.values.size > FILTER_COUNT_FOR_FULL_SCREEN,
                                onHeaderClick = state.onHeaderClick
                            )
                        )
                    }
                }
            }
        } else
            container.isVisible = false
    }

    private fun isFilterOneEnabled(): Boolean {
        return state.values.size > state.visibleCount || state.searchEnabled
    }

    internal fun onFilterClick() {
        binding.tvClean.isVisible = state.selectedList.isNotEmpty()
    }

    override fun bindState(state: FilterMultipleBlockItem.State) {
        this.state = state
        binding.ivArrow.isVisible = isFilterOneEnabled()
        binding.searchInputView.isVisible = state.searchEnabled
        binding.searchInputView.bindState(
            TextFieldItem.State(
                id = "textfield_search",
                isEditable = false,
                size = TextFieldItemSize.ExactSize.Medium,
                fill = TextFieldItemFill.SpecialOutlined,
                isClearable = false,
                leftIcon = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_search,
                placeholder = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.search_hint),
                onClickFocus = ::onClickSearch
            )
        )
        // The description is bound, and made visible, only when its state is present.
        binding.filterSecondBlockItemDescription.isVisible = if (state.descriptionState != null) {
            binding.filterSecondBlockItemDescription.bindState(state.descriptionState)
            true
        } else
            false
        binding.tvTitle.text = state.title

        // The title and description styles depend on whether a description is shown.
        if (state.descriptionState != null) {
            binding.filterSecondBlockItemDescription.applyStyle(Dimens2.DESCRIPTION_VISIBLE)
            binding.tvTitle.applyStyle(Dimens2.TITLE_WITH_DESCRIPTION)
        } else {
            binding.filterSecondBlockItemDescription.applyStyle(Dimens2.DESCRIPTION_HIDDEN)
            binding.tvTitle.applyStyle(Dimens2.TITLE_WITHOUT_DESCRIPTION)
        }
        binding.tvClean.text = context.getString(state.cleanTextRes)

        val titleParams = binding.tvTitle.layoutParams
        // With nothing selected, or with a title longer than 20 characters, the title width is set
        // to 0. A short title with a selection wraps its content and shows viewSpace.
        if (state.selectedList.isEmpty()) {
            titleParams.width = dpToPx(0)
            binding.tvClean.isVisible = false
            binding.viewSpaceBetween.isVisible = false
            binding.viewSpace.isVisible = false
        } else {
            binding.tvClean.isVisible = true
            // Long titles take the available width, short ones wrap their content
            if (state.title.length > 20) {
                titleParams.width = dpToPx(0)
                binding.viewSpaceBetween.isVisible = false
                binding.viewSpace.isVisible = false
            } else {
                titleParams.width = LayoutParams.WRAP_CONTENT
                binding.viewSpaceBetween.isVisible = false
                binding.viewSpace.isVisible = true
            }
        }
        binding.tvTitle.layoutParams = titleParams
        binding.tvClean.isVisible = state.selectedList.isNotEmpty()
        // The listener captures the state from this bind, so it passes that bind's selectedList.
        binding.tvClean.setOnClickListener { state.onCleanClick.invoke(state.selectedList) }
        fillContainer(binding.llFiltersContainer, state)
    }

    /**
     * The search field is not editable, so a focus click opens the filter as a search: the third
     * argument is true here, while header clicks pass false.
     */
    fun onClickSearch() {
        if (state.searchEnabled) {
            state.onHeaderClick?.invoke(state.values.size > FILTER_COUNT_FOR_FULL_SCREEN, state.id, true)
        }
    }
}
