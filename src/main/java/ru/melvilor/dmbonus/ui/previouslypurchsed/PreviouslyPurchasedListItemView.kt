/*
 * Hosts a recycler container and a title inside a FrameLayout. bindState keeps the given state,
 * passes its brandsContainerState to the inner container, sets the paddings and wires the title
 * click to the state's onClick.
 */
package ru.melvilor.dmbonus.ui.previouslypurchsed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import ru.melvilor.dmbonus.utils.DimensionUtils

import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItemView

class PreviouslyPurchasedListItemView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PreviouslyPurchasedListItem.View {

    /**
     * The last bound state, readable from outside; it is null before the first bindState call.
     */
    var state: PreviouslyPurchasedListItem.State? = null
        private set

    private val recyclerContainer: RecyclerContainerItemView
    private val titleContainer: View
    private val root: View

    init {
        LayoutInflater.from(context).inflate(R.layout.previously_purchaces_list_item_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        recyclerContainer = findViewById(R.id.express_prev_purchased_goods_list_recycler)
        titleContainer = findViewById(R.id.express_prev_purchased_title)
        root = findViewById(R.id.express_prev_purchased_root)
    }

    override fun bindState(state: PreviouslyPurchasedListItem.State) {
        this.state = state
        recyclerContainer.bindState(state.brandsContainerState)

        // The inner root gets fixed padding of 16dp left and right, 24dp top and 2dp bottom, while
        // the state's DpRect padding goes to this outer frame.
        root.setPadding(DimensionUtils.dpToPx(16f), DimensionUtils.dpToPx(24), DimensionUtils.dpToPx(16f), DimensionUtils.dpToPx(2))
        applyPadding(this, state.padding)
        // Only the title reacts to clicks, and when onClick is null a tap does nothing.
        titleContainer.setOnClickListener { state.onClick?.invoke() }
    }
}
