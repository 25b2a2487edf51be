/*
 * Shows a card as a vertical LinearLayout with two stacked CompoundIconTextItemView children,
 * header above body. The init block sets the padding, the 16dp rounded corners, the ripple
 * foreground and one click action, then adds both children. bindState later stores the state and
 * passes its parts to the children. The click action reads the stored state when the tap happens,
 * so taps do nothing before the first bindState.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

class BattlePassWidgetCardItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BattlePassWidgetCardItem.View {

    private companion object {
        val CORNER_RADIUS = 16.dp
    }

    private var headerItemView: CompoundIconTextItemView? = null
    private var bodyItemView: CompoundIconTextItemView? = null

    private var state: BattlePassWidgetCardItem.State? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        orientation = VERTICAL
        setPaddingOrSkip(DpRectPresets.presetRect046)
        setRoundedCornersDp(CORNER_RADIUS)
        setForegroundResource(R.drawable.ripple_rounded_16dp)
        // The lambda looks up state on each tap rather than capturing it, so rebinding swaps the
        // handler without registering a new listener.
        setClickAction { state?.onClick?.invoke() }

        addView(createHeaderTextView())
        addView(createBodyTextView())
    }

    private fun createHeaderTextView(): View {
        val itemView = CompoundIconTextItemView(context)
        itemView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // A non-clickable child does not consume taps, so they reach the card's click action and
        // ripple.
        itemView.isClickable = false
        headerItemView = itemView
        return itemView
    }

    private fun createBodyTextView(): View {
        val itemView = CompoundIconTextItemView(context)
        itemView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        itemView.isClickable = false
        bodyItemView = itemView
        return itemView
    }

    private fun updateBackground(state: BattlePassWidgetCardItem.State): Int {
        val color = state.backgroundColor.getColor(context)
        setBackgroundColor(color)
        return color
    }

    override fun bindState(state: BattlePassWidgetCardItem.State) {
        // The state is stored before anything else, so the click lambda sees the current onClick.
        this.state = state

        // The default of false leaves the card inert unless the state enables clicks, even when
        // onClick is set.
        isClickable = state.isClickable
        updateBackground(state)
        headerItemView?.bindState(state.headerState)
        bodyItemView?.bindState(state.bodyState)
    }
}
