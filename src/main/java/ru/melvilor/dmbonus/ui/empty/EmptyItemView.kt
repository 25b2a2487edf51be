/*
 * Draws an empty spacer row as a FrameLayout that holds a 1dp delimiter line, hidden at first.
 * bindState applies padding, shows and colors the delimiter when a color is given, sets the bottom
 * padding from heightDp, sets the background, and finally runs the state's modifier with default
 * params.
 */
package ru.melvilor.dmbonus.ui.empty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.uikit.base.modifier.params.DefaultViewModifierParams
import ru.melvilor.dmbonus.uikit.resolve
import ru.melvilor.dmbonus.utils.toPx

internal class EmptyItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EmptyItem.View, IdProvider {

    /**
     * Built lazily, so these params exist only after a state with a modifier has been bound.
     */
    private val defaultLayoutParams by lazy { DefaultViewModifierParams() }

    private var state: EmptyItem.State? = null

    private var delimiter: View

    init {
        // Uses flexbox layout params, filling the width and wrapping the height.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The delimiter is one dp tall and as wide as the parent; it stays GONE until a state
        // supplies its color.
        delimiter = View(context).also { view ->
            view.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1.dp.toPx())
            addView(view)
            view.visibility = View.GONE
        }
    }

    override fun bindState(state: EmptyItem.State) {
        this.state = state
        setPaddingOrSkip(state.padding)

        if (state.delimiterBackgroundColor != null) {
            delimiter.setBackgroundColor(ContextCompat.getColor(context, state.delimiterBackgroundColor))
            delimiter.visibility = View.VISIBLE
        } else {
            delimiter.visibility = View.GONE
        }
        // This replaces all four paddings set above: three become zero and the bottom takes
        // heightDp as it stands, so the spacer's height comes from this padding.
        if (state.heightDp != null) {
            setPadding(0, 0, 0, state.heightDp)
        }
        if (state.backgroundColor != null) {
            setBackgroundColor(ContextCompat.getColor(context, state.backgroundColor))
        }
        // Runs last, so the modifier can override the padding and background applied above.
        state.modifier?.resolve(this, defaultLayoutParams)
    }

    /**
     * Returns the bound state's id, or an empty string before the first bindState.
     */
    override fun provideId(): String = state?.provideId().orEmpty()
}
