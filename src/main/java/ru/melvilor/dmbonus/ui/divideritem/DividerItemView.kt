/*
 * Shows a divider row: init inflates view_divider_item into this FrameLayout and keeps its
 * divider_view. Each bindState call then applies the state's padding to the container and its
 * color to that inner view.
 */
package ru.melvilor.dmbonus.ui.divideritem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R

class DividerItemView : FrameLayout, DividerItem.View {

    private val divider: View

    init {
        val content = LayoutInflater.from(context)
            .inflate(R.layout.view_divider_item, this, true)

        // Width fills the parent and height follows the inflated content.
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        divider = content.findViewById(R.id.divider_view)
    }

    override fun bindState(state: DividerItem.State) {
        setPaddingOrSkip(state.padding)

        // state.color is a resource id, so ContextCompat first resolves it to a color for the
        // current context.
        divider.setBackgroundColor(
            ContextCompat.getColor(context, state.color)
        )
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )
}
