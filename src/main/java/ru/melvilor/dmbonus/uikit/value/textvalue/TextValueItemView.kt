/*
 * Renders a TextValueItem.State on a text view by applying the size, font, colour and text of its
 * TextValue in a single bind call.
 */
package ru.melvilor.dmbonus.uikit.value.textvalue

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat

import ru.melvilor.dmbonus.uikit.theme.text.TextStyle
import ru.melvilor.dmbonus.uikit.theme.text.toSize
import ru.melvilor.dmbonus.zoo.R

class TextValueItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(
    context,
    attrs,
    defStyleAttr
), TextValueItem.View {

    override fun bindState(state: TextValueItem.State) {
        setTextSize(state.textValue.toSize())
        // The when covers both TextStyle branches, so a new style needs its own font branch here
        // before this compiles.
        setTypeface(
            when (state.textValue.style) {
                TextStyle.REGULAR -> ResourcesCompat.getFont(context, R.font.regular)
                TextStyle.BOLD -> ResourcesCompat.getFont(context, R.font.bold)
            }
        )
        // The colour is resolved against this view's context each time state is bound.
        setTextColor(state.textValue.color.getColor(context))
        setText(state.textValue.value)
    }
}
