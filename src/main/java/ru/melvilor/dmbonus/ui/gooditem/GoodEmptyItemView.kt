/*
 * Inflates good_empty_item_view into a full-width, wrap-height frame with a fixed background
 * color. Each call to bindState then sets its padding from the given GoodsEmptyItem.State.
 */
package ru.melvilor.dmbonus.ui.gooditem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.melvilor.dmbonus.utils.ContextColors
import ru.melvilor.dmbonus.utils.ViewUtils
import ru.melvilor.dmbonus.ui.R

class GoodEmptyItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), GoodsEmptyItem.View {

    init {
        LayoutInflater.from(context).inflate(R.layout.good_empty_item_view, this)
        // These params are set in the constructor, before the view has a parent, so a parent that
        // assigns its own params replaces them.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setBackgroundColor(ContextColors.resolveColor(context, R.color.colorSqueeze))
    }

    override fun bindState(state: GoodsEmptyItem.State) {
        // Padding is taken from the state on every bind, so a reused view takes the padding of
        // whichever item was bound last.
        ViewUtils.applyPadding(this, state.dmPadding)
    }
}
