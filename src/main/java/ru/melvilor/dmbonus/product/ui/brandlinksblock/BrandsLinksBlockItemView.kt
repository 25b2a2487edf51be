/*
 * Renders a brands-links block. The constructor inflates the layout and looks up the title and the
 * container. Each bindState call applies the state's title style, then rebuilds the container from
 * scratch with one category view per entry in the state's list.
 */
package ru.melvilor.dmbonus.product.ui.brandlinksblock

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.uikit.categoryitem.CategoryItemView
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.zoo.R

class BrandsLinksBlockItemView : ConstraintLayout, BrandsLinksBlockItem.View {

    private val llBrandsContainer: LinearLayout
    private val title: TextView
    private var state: BrandsLinksBlockItem.State? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflating into this view has to happen before the findViewById lookups below, because
        // they search the children it adds.
        LayoutInflater.from(context).inflate(R.layout.brands_links_block_item_view, this)
        // Sizes the block for a flexbox-managed list: full parent width and wrap-content height.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        llBrandsContainer = findViewById(R.id.brand_link_block_item_view_ll_brands_container)
        title = findViewById(R.id.brand_link_block_item_view_title)
    }

    private fun fillContainer(container: LinearLayout, state: BrandsLinksBlockItem.State) {
        // Clearing first means a rebind replaces the rows instead of adding to them; binding three
        // values twice leaves three rows, not six.
        container.removeAllViews()
        if (state.values.isNotEmpty()) {
            container.visibility = VISIBLE
            state.values.forEach {
                // A fresh child view is created for every value on every bind, and none are
                // reused.
                val v = CategoryItemView(container.context)
                container.addView(v)
                v.bindState(it)
            }
        } else {
            // An empty list hides the container completely, so it takes no layout space.
            container.visibility = GONE
        }
    }

    override fun bindState(state: BrandsLinksBlockItem.State) {
        this.state = state
        // Only the title's text style comes from the state; no title text is set here.
        title.setTextStyle(state.titleTextStyle)
        fillContainer(llBrandsContainer, state)
    }
}
