/*
 * Renders a BattlePassStatusCardItem.State as a vertical, rounded card with a ripple foreground
 * and a coloured background, holding text with a button under it. init builds both children once,
 * and bindState stores the state and then updates clicks, background, text and button in that
 * order.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class BattlePassStatusCardItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(
        context,
        attrs,
        defStyleAttr
), BattlePassStatusCardItem.View {

    // views
    private var textItemView: DmTextItemView? = null
    private var buttonItemView: ButtonItemView? = null

    // state
    private var state: BattlePassStatusCardItem.State? = null

    /**
     * A single listener is reused across binds. It calls the onClick of the most recently bound
     * state at tap time, and does nothing while no state is bound.
     */
    private val onClickListener: (View) -> Unit = {
        state?.onClick?.invoke()
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        orientation = VERTICAL

        // padding
        setPaddingOrSkip(DpRectPresets.presetRect092)

        // corners
        setRoundedCornersDp(CORNER_RADIUS)

        // ripple
        setForegroundResource(R.drawable.ripple_rounded_16dp)

        // layout
        addView(createTextView())
        addView(createButtonView())
    }

    private fun createTextView(): View = DmTextItemView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        textItemView = this
    }

    private fun createButtonView(): View = ButtonItemView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        setMarginsOrSkip(DpRectPresets.presetRect109)

        // The button starts hidden until a state is bound.
        visibility = GONE

        buttonItemView = this
    }

    override fun bindState(state: BattlePassStatusCardItem.State) {

        // The state must be stored here, because onClickListener reads this field rather than the
        // argument.
        this.state = state

        updateOnClickListener(state)

        updateBackground(state)

        textItemView?.bindState(state.textState)

        buttonItemView?.bindStateOptional(state.buttonState)

    }

    /**
     * Resolves the ColorValue against the context on each bind and applies it as a plain
     * background colour.
     */
    private fun updateBackground(state: BattlePassStatusCardItem.State) = state
            .backgroundColor
            .getColor(context)
            .also {
                setBackgroundColor(it)
            }

    private fun updateOnClickListener(state: BattlePassStatusCardItem.State) {
        if (state.onClick != null) {
            setClickAction(onClickListener)
        } else {
            setOnClickListener(null)
            // In Android, setOnClickListener(null) does not reset isClickable. A view rebound
            // after a state that had a callback would otherwise stay clickable.
            isClickable = false
        }
    }

    private companion object {
        val CORNER_RADIUS: Dp = Dp(16f)
    }
}
