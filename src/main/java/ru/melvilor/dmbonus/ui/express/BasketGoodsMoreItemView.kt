/*
 * Shows the hidden goods' count as a "+N" label that calls back on click, filled from
 * BasketGoodsMoreItem state.
 */
package ru.melvilor.dmbonus.ui.express

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R

class BasketGoodsMoreItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), BasketGoodsMoreItem.View {

    private val count: TextView

    init {
        // Inflates the layout straight into this frame, so the count text is found on the view
        // itself.
        LayoutInflater.from(context).inflate(R.layout.item_goods_more, this)
        count = findViewById(R.id.item_goods_more_count)
    }

    override fun bindState(state: BasketGoodsMoreItem.State) {
        // A count of 3 shows "+3".
        count.text = "+${state.count}"
        // The listener is replaced on each bind, so a reused view calls only the latest state's
        // callback; a null callback makes the click do nothing.
        count.setOnClickListener {
            state.onMoreClick?.invoke()
        }
    }

}
