/*
 * Stacks a promo code row above a text block in a full-width vertical list with children centred
 * horizontally. bindState applies the state's padding and hands each sub-state to its matching
 * child.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

class BattlePassPromocodeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    var promocodeView: CompoundIconTextItemView? = null
    var textView: DmTextItemView? = null

    /**
     * Both children are full width and wrap their content, so the height is their sum plus
     * padding.
     */
    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        CompoundIconTextItemView(context).also { view ->
            view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            promocodeView = view

            addView(view)
        }

        DmTextItemView(context).also { view ->
            view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            textView = view

            addView(view)
        }
    }

    /**
     * The children are created in init, so these null-safe calls reach them unless a caller
     * reassigns the public fields.
     */
    fun bindState(state: BattlePassPromocodeItem.State) {
        applyPadding(state.padding)

        promocodeView?.bindState(state.promocode)

        textView?.bindState(state.text)
    }
}
