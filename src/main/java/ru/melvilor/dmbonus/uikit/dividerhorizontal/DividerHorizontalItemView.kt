/*
 * Shows a DividerHorizontalItem.State as a full-width FrameLayout that holds one MaterialDivider.
 * The divider is created lazily, but addView in init reads it right away, so it exists before any
 * bindState call. Each bindState call applies the state's paddings, background color, divider
 * color and thickness again.
 */
package ru.melvilor.dmbonus.uikit.dividerhorizontal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.divider.MaterialDivider
import ru.melvilor.dmbonus.ext.setPaddingOrSkip

class DividerHorizontalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DividerHorizontalItem.View {

    private val divider by lazy {
        MaterialDivider(context).apply {
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        }
    }

    init {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        addView(divider)
    }

    override fun bindState(state: DividerHorizontalItem.State) {
        setPaddingOrSkip(state.paddings)

        // Each color value is resolved against this view's context when the state is bound, not
        // when it is built.
        setBackgroundColor(state.backgroundColor.getColor(context))

        divider.dividerColor = state.dividerColor.getColor(context)
        divider.dividerThickness = state.dividerThickness.value
    }
}
