/*
 * Inflates a fixed layout into itself and shows a State's count as formatted text over an optional
 * background tint.
 */
package ru.melvilor.dmbonus.ui.gooditemthumbplus

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import ru.melvilor.dmbonus.zoo.R

class GoodItemThumbPlus40View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GoodItemThumbPlus40.View {

    val count: TextView

    init {
        // Passing this as the root attaches the layout's children to this view, which is why the
        // findViewById call below can find the count text.
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.goods_item_thumb_plus_40, this)
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        count = findViewById(ru.melvilor.dmbonus.ui.R.id.goods_items_thumb_plus_count)
    }

    override fun bindState(state: GoodItemThumbPlus40.State) {
        count.text = context.getString(R.string.plus_format, state.count)
        // A null tint sets the tint list to null, which clears any tint left from an earlier bind.
        // Any other value becomes a single-colour list.
        count.backgroundTintList = state.backgroundTint?.let {
            ColorStateList.valueOf(it)
        }

    }
}
