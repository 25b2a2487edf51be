/*
 * Shows the pin hint as a centred text bubble. Styling, background and padding are fixed once in
 * init, and bindState only replaces the text. Padding is converted from dp to pixels (14 on each
 * side, 8 top, 12 bottom), so the spacing keeps the same physical size on any screen density.
 */
package ru.melvilor.dmbonus.uikit.pin.hint

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.dpToPx

class PinHintItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DmTextView(context, attrs, defStyleAttr), PinHintItem.View {

    init {
        gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        // Text longer than two lines is cut off after the second line.
        maxLines = 2
        setBackgroundResource(R.drawable.uikit_background_pin_hint)
        setTextAppearance(ru.melvilor.dmbonus.zoo.R.style.Bold_60B_BaseDark)
        val start = dpToPx(Dp(14f))
        val top = dpToPx(Dp(8f))
        val bottom = dpToPx(Dp(12f))
        val end = dpToPx(Dp(14f))
        setPadding(start, top, end, bottom)
    }

    override fun bindState(state: PinHintItem.State) {
        text = state.text
    }
}
