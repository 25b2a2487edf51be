/*
 * Inflates a row layout into itself, then binds ProlongationOrdersItem.State to its title, its
 * nested goods preview and an extra-item count badge.
 */
package ru.melvilor.dmbonus.orderdetail.ui.prolongationorders

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.basketordergoodspreview.BasketGoodsPreviewItemView
import ru.melvilor.dmbonus.zoo.R

class ProlongationOrdersItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ProlongationOrdersItem.View {

    private val title: TextView
    private val goodsPreview: BasketGoodsPreviewItemView
    private val prolongationExtraItemsCount: TextView

    init {
        // Passing true attaches the inflated layout to this FrameLayout, so the returned view is
        // this view and the lookups below search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.item_prolongation_orders, this, true)
        // The row itself takes full width and wraps its content height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        title = view.findViewById(R.id.prolongation_order_title)
        goodsPreview = view.findViewById(R.id.prolongation_order_goods)
        prolongationExtraItemsCount = view.findViewById(R.id.prolongation_order_extra_items)
    }

    override fun bindState(state: ProlongationOrdersItem.State) {
        // Only a positive count shows the badge, so a count of 3 shows "+3" and a count of 0 or
        // less hides it.
        if (state.extraItemCount > 0) {
            prolongationExtraItemsCount.visibility = View.VISIBLE
            prolongationExtraItemsCount.text = "+${state.extraItemCount}"
        } else {
            // INVISIBLE keeps the badge's space reserved, unlike GONE.
            prolongationExtraItemsCount.visibility = View.INVISIBLE
        }
        title.text = state.title
        goodsPreview.bindState(state.goodsPreviewsState)
    }
}
