/*
 * Renders a BattlePassPromocodeItem.State as a vertical, horizontally centred stack, with the code
 * block above the text block. Both child views are built once in init and kept in fields, so
 * bindState can run again for each new state without recreating any views.
 */
package ru.melvilor.dmbonus.battlepass.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.dmtextitem.CompoundIconTextItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

class BattlePassPromocodeItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), BattlePassPromocodeItem.View {

    private var codeItemView: CompoundIconTextItemView? = null
    private var textItemView: DmTextItemView? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        // layout
        addView(createCodeView())
        // The order of the addView calls fixes the vertical order, so the code view sits above the
        // text view.
        addView(createTextView())
    }

    private fun createCodeView(): View = CompoundIconTextItemView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // This reference is the only way bindState reaches the child later.
        codeItemView = this
    }

    private fun createTextView(): View = DmTextItemView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        textItemView = this
    }

    /**
     * Applies padding first and then passes each sub-state to its child. The safe calls only skip
     * a child that was never created, and init always creates both.
     */
    override fun bindState(state: BattlePassPromocodeItem.State) {

        // padding
        setPaddingOrSkip(state.padding)

        // code
        codeItemView?.bindState(state.codeItem)

        // text
        textItemView?.bindState(state.textItem)

    }
}
