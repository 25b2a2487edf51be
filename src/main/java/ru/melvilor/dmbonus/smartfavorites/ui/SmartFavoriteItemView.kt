/*
 * Vertical list item that stacks a label above a good item view, both created in code rather than
 * inflated from a layout.
 */
package ru.melvilor.dmbonus.smartfavorites.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ext.applyMargin
import ru.melvilor.dmbonus.ui.gooditem.GoodItemView
import ru.melvilor.dmbonus.uikit.label.LabelItemView
import ru.melvilor.dmbonus.utils.Margins

class SmartFavoriteItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    lateinit var labelView: LabelItemView
    lateinit var goodItemView: GoodItemView

    /**
     * Children are added in this order, so the label always sits on top, and only the label gets
     * Margins.labelMargin.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        orientation = VERTICAL
        labelView = LabelItemView(context)
        labelView.applyMargin(Margins.labelMargin)
        addView(labelView)
        goodItemView = GoodItemView(context)
        addView(goodItemView)
    }
}
