/*
 * Binds a GoodItemThumb40 state by passing its image, quantity, checked and badge flags to the
 * base class's bindGoods, and returns goods_item_thumb_40 from getLayoutId.
 */
package ru.melvilor.dmbonus.ui.gooditemthumb

import android.content.Context
import android.util.AttributeSet
import ru.melvilor.dmbonus.ui.R

class GoodItemThumb40View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GoodItemThumbView(context, attrs, defStyleAttr), GoodItemThumb40.View {

    override fun bindState(state: GoodItemThumb40.State) {
        bindGoods(state.img, state.quantity, state.isChecked, state.showQuantityOnBadge)
    }

    override fun getLayoutId(): Int = R.layout.goods_item_thumb_40
}
