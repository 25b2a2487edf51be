/*
 * Inflates a fixed layout into this FrameLayout and shows State.count through the plus_format
 * string resource.
 */
package ru.melvilor.dmbonus.ui.gooditemthumbplus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import ru.melvilor.dmbonus.ui.R

class GoodItemThumbPlus32View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GoodItemThumbPlus32.View {

    val count: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.goods_item_thumb_plus_32, this)
        // Set after inflation, so the view wraps its content unless a parent replaces these
        // params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        count = findViewById(R.id.goods_items_thumb_plus_count)
    }

    override fun bindState(state: GoodItemThumbPlus32.State) {
        // The count is the format argument, so a count of 3 fills plus_format with 3.
        count.text = context.getString(R.string.plus_format, state.count)
    }

}
