/*
 * A vertical card stacks two icon-and-text rows, the header above the body, with padding, rounded
 * corners and a ripple. The click listener is registered once in init and reads whatever state was
 * last stored. bindState stores that state, then applies clickability, the background colour and
 * each row's own state, so taps do nothing until it has been called.
 */
package ru.melvilor.dmbonus.raffle.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.applyRipple
import ru.melvilor.dmbonus.ext.doOnClick
import ru.melvilor.dmbonus.ext.roundCorners
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.zoo.R

class BattlePassWidgetCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs, 0) {

    companion object {
        internal const val CORNER_RADIUS = 16f
    }

    /**
     * Stays null until the first bindState call, so earlier clicks are ignored.
     */
    private var state: BattlePassWidgetCardItem.State? = null

    private val topItemView = CompoundIconTextItemView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        isClickable = false
    }.also {
        // Added while properties initialise, so this row is the first child and sits above the
        // body row.
        addView(it)
    }
    private val bottomItemView = CompoundIconTextItemView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        isClickable = false
    }.also {
        addView(it)
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT,
        )
        orientation = VERTICAL
        applyPadding(Dimens2.padding)
        roundCorners(CORNER_RADIUS, this)
        applyRipple(R.drawable.ripple_rounded_16dp, this)
        // Reads the stored state at click time, so rebinding changes the action without
        // registering a new listener.
        doOnClick { state?.onClick?.invoke() }
    }

    fun bindState(state: BattlePassWidgetCardItem.State) {
        this.state = state
        isClickable = state.isClickable
        setBackgroundColor(state.backgroundColor.getColor(context))
        topItemView.bindState(state.headerState)
        bottomItemView.bindState(state.bodyState)
    }
}
