/*
 * A full-width view that draws one services content block by inflating a layout that holds a
 * nested RecyclerView. Each bindState applies the block's paddings converted from dp and sets a
 * card background, using the top variant when isTop, or clears the background. It then gives the
 * nested list the state's view pool and passes the nested items to its adapter.
 */
package ru.melvilor.dmbonus.servicesjournal.ui.contentblock

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.zoo.R

class ServicesContentBlockItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr),
    ServicesContentBlockItem.View {

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        inflate(context, R.layout.services_content_block_item, this)
    }

    /**
     * Declared after the first init block, so the layout is already inflated when findViewById
     * runs.
     */
    private val recyclerView: RecyclerView = findViewById(R.id.services_content_block_item_recycler)
    private var recyclerAdapter = RecyclerAdapter()

    init {
        recyclerView.adapter = recyclerAdapter
        recyclerView.itemAnimator = null
    }

    override fun bindState(state: ServicesContentBlockItem.State) {
        state.item.paddings.apply {
            setPadding(
                DimensionUtils.dpToPx(left),
                DimensionUtils.dpToPx(top),
                DimensionUtils.dpToPx(right),
                DimensionUtils.dpToPx(bottom)
            )
        }
        if (state.item.isCard) {
            setBackgroundResource(
                if (state.isTop) R.drawable.services_content_block_item_view_top_background
                else R.drawable.services_content_block_item_view_background
            )
        }
        else {
            // Clears the background so that a reused view which last showed a card does not keep
            // the card background.
            background = null
        }
        recyclerView.setRecycledViewPool(state.recyclerViewPool)
        recyclerAdapter.bindState(state.contents)
    }
}
