/*
 * Renders a FilterCategoryBlockItem.State as a vertical Android block that inflates its own
 * layout. The radio items go through a RecyclerAdapter, and a narrow button below them is shown
 * only when the state carries one. Each bindState call stores the state, reapplies the padding
 * from the margins and updates both views. The button click reads whichever state was bound last.
 */
package ru.melvilor.dmbonus.filters2.ui.filtercategoryblock

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.filters2.databinding.FilterCategoryBlockItemBinding
import ru.melvilor.dmbonus.filters2.ui.FilterBlockRoundedBackground
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class FilterCategoryBlockItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr), FilterCategoryBlockItem.View, FilterBlockRoundedBackground {

    init {
        // The layout must be inflated here, before binding is created below, because property
        // initializers and init blocks run in the order they are declared.
        getLayoutInflater().inflate(R.layout.filter_category_block_item_view, this)
    }

    private val binding = FilterCategoryBlockItemBinding.bind(this)

    /**
     * Stays null until the first bindState, so a click before that does nothing because of the
     * safe calls.
     */
    private var state: FilterCategoryBlockItem.State? = null
    private val adapter = RecyclerAdapter()
    override val gradientDrawable = createGradientDrawable(context)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        with(binding.recyclerView) {
            // With no item animator, rebinding the radio list does not play change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context)
            adapter = this@FilterCategoryBlockItemView.adapter
        }

        // The state is read when the click happens, not when the handler is set, so it always
        // follows the latest bind.
        binding.buttonNarrowContainer.setClickAction {
            state?.buttonNarrowState?.onClick?.invoke()
        }
    }

    override fun bindState(state: FilterCategoryBlockItem.State) {
        this.state = state

        setPaddingRect(state.margins)

        binding.selectCategoryTitle.isVisible = state.isNewListingEnabled

        adapter.bindState(state.radioItemList)

        // This overrides the bottom padding that setPaddingRect applied. With a button, the bottom
        // padding is margins.bottom converted from dp to pixels. Without one, it is forced to 0
        // whatever the margins say.
        if (state.buttonNarrowState != null) {
            val bottomPadding = DimensionUtils.dpToPx(state.margins.bottom)
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
            binding.buttonNarrow.isVisible = true
            binding.buttonNarrow.bindState(state.buttonNarrowState)
        } else {
            setPadding(paddingLeft, paddingTop, paddingRight, 0)
            binding.buttonNarrow.isVisible = false
        }

        // Runs after the padding and visibility changes, using the same new listing flag that
        // controls the title.
        setupFilterBlockBackground(state.isNewListingEnabled)
    }
}
