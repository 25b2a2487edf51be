/*
 * Shows the empty placeholder row of a goods list. The layout is inflated into this FrameLayout,
 * and bindState only applies the padding carried by the state.
 */
package ru.melvilor.dmbonus.ui.gooditem.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R

class GoodEmptyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GoodsEmptyItem.View {

    init {

        LayoutInflater.from(context).inflate(R.layout.good_empty_item_view, this)
        // Fills the parent's width and takes its content's height.
        setLayoutParams(LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setBackgroundColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.surface_secondary))

    }

    override fun bindState(state: GoodsEmptyItem.State) {
        setPaddingOrSkip(state.dmPadding)
    }

}
