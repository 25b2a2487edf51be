/*
 * Shows the number of extra goods as a "+N" label from item_goods_more, forwarding taps on that
 * label to the state's callback.
 */
package ru.melvilor.dmbonus.ui.express.goods.goods

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R

class ExpressGoodsMoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ExpressGoodsMoreItem.View {

    private val count: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.item_goods_more, this)

        count = findViewById(R.id.item_goods_more_count)
    }

    override fun bindState(state: ExpressGoodsMoreItem.State) {
        count.text = "+${state.count}"
        // Only the label is clickable, not the whole cell; each bind replaces the listener, and a
        // null callback makes taps do nothing.
        count.setOnClickListener { state.onMoreClick?.invoke() }
    }
}
