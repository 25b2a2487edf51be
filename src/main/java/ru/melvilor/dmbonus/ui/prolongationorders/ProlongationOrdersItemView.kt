/*
 * Renders a prolongation order row. init inflates the layout and looks up three child views, and
 * bindState later writes the title, the extra-item badge and the nested goods preview from a state
 * object. bindState relies on init having set those views.
 */
package ru.melvilor.dmbonus.ui.prolongationorders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView

class ProlongationOrdersItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    ProlongationOrdersItem.View {

    private val title: TextView
    private val goodsPreview: BasketGoodsPreviewItemView
    private val prolongationExtraItemsCount: TextView

    override fun bindState(state: ProlongationOrdersItem.State) {
        // Only a positive count shows the badge: for example, 3 gives "+3". Zero or a negative
        // count hides it with INVISIBLE, which keeps its space in the layout.
        if (state.extraItemCount > 0) {
            prolongationExtraItemsCount.visibility = View.VISIBLE
            prolongationExtraItemsCount.text = "+${state.extraItemCount}"
        } else prolongationExtraItemsCount.visibility = View.INVISIBLE
        title.text = state.title
        goodsPreview.bindState(state.goodsPreviewsState)
    }

    init {
        val v = LayoutInflater.from(context).inflate(R.layout.item_prolongation_orders, this, true)
        // Fills the parent's width and wraps its content height.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        title = v.findViewById(R.id.prolongation_order_title)
        goodsPreview = v.findViewById(R.id.prolongation_order_goods)
        prolongationExtraItemsCount = v.findViewById(R.id.prolongation_order_extra_items)
    }
}
