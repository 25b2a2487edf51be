/*
 * Draws a status card as a text view stacked over a button view, with padding, rounded corners and
 * a ripple set once at construction. bindState stores the State, then sets or clears click
 * handling, applies the background color and passes the child states on. It can be called again on
 * the same view, and each call replaces the previous state.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.margins
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ext.roundCorners
import ru.melvilor.dmbonus.ext.setRipple
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.utils.Dimens2

internal class BattlePassStatusCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Reads state at tap time, so this one listener always runs the onClick of the most recently
     * bound state.
     */
    private val clickListener: (View) -> Unit = {
        state?.onClick?.invoke()
    }

    private val textView = DmTextItemView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
    private val buttonView = ButtonItemView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        margins(Dimens2.statusButtonMargin)
        // Starts hidden, before any bind.
        visibility = View.GONE
    }

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL
        applyPadding(Dimens2.statusCardPadding)
        roundCorners(cornerRadius, this)
        setRipple(ru.melvilor.dmbonus.zoo.R.drawable.ripple_rounded_16dp, this)

        addView(textView)
        addView(buttonView)
    }

    private var state: BattlePassStatusCardItem.State? = null

    fun bindState(state: BattlePassStatusCardItem.State) {
        this.state = state

        // setOnClickListener(null) leaves isClickable as it was, so a view that earlier had a
        // handler must have clickable reset explicitly.
        if (state.onClick != null) onClick(clickListener)
        else {
            setOnClickListener(null)
            this.isClickable = false
        }

        // ColorValue is resolved against this view's context on each bind.
        setBackgroundColor(state.backgroundColor.getColor(context))

        textView.bindState(state.textState)

        buttonView.bindStateOptional(state.buttonState)
    }

    private companion object {
        private const val cornerRadius = 16F
    }
}
