/*
 * Renders a horizontal, page-snapping row of promocodes. The constructor inflates the layout and
 * finds the inner list. Each bindState call stores the state, sets up that list with a fresh
 * adapter and hands the adapter the promocode states.
 */
package ru.melvilor.dmbonus.ui.promocodesitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.ui.R

class ProductPromocodesItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ProductPromocodesItem.View {

    /**
     * Set only by bindState; reading it before the first bind throws.
     */
    lateinit var state: ProductPromocodesItem.State

    private val recyclerView: RecyclerView
    /**
     * One helper is kept for the view's whole life and is attached to the same list on every bind.
     */
    private val snapHelper = PagerSnapHelper()

    init {
        LayoutInflater.from(context).inflate(R.layout.product_promocodes_item_view, this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        recyclerView = findViewById(R.id.product_promocodes_recycler)
    }

    override fun bindState(state: ProductPromocodesItem.State) {
        this.state = state

        val adapter = RecyclerAdapter()
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
        // Keeps this inner list's scrolling from being passed up to an enclosing scrolling parent.
        recyclerView.isNestedScrollingEnabled = false
        snapHelper.attachToRecyclerView(recyclerView)

        adapter.bindState(state.promocodes)
    }
}
