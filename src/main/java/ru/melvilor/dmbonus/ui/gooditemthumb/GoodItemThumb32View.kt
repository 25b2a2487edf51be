/*
 * Binds a GoodItemThumb32 state to a view. bindState stores the state and passes its image,
 * quantity, checked flag and badge flag to the inherited bindGoods. getLayoutId supplies this
 * variant's layout resource.
 */
package ru.melvilor.dmbonus.ui.gooditemthumb

import android.content.Context
import android.util.AttributeSet

import ru.melvilor.dmbonus.ui.R

class GoodItemThumb32View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GoodItemThumbView(context, attrs, defStyleAttr), GoodItemThumb32.View {

    private var state: GoodItemThumb32.State? = null

    override fun bindState(state: GoodItemThumb32.State) {
        this.state = state
        bindGoods(state.img, state.quantity, state.isChecked, state.showQuantityOnBadge)
    }

    override fun getLayoutId(): Int {
        // This override hook gives the base class the layout resource for this variant.
        return R.layout.goods_item_thumb_32
    }
}
