/*
 * A spacer cell for a flexbox list that fills the parent's height and can show a coloured
 * delimiter, padding and background taken from its bound state. bindState keeps the state so
 * provideId can hand back that state's id; before any bind the id is an empty string. Each bind
 * resets the delimiter's visibility, and setPaddingOrSkip runs before the width step, which can
 * override that padding.
 */
package ru.melvilor.dmbonus.ui.empty

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.flexbox.FlexboxLayoutManager
import ru.melvilor.dmbonus.IdProvider
import ru.melvilor.dmbonus.ext.setPaddingOrSkip

class EmptyVerticalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EmptyVerticalItem.View, IdProvider {

    private var state: EmptyVerticalItem.State? = null
    private var delimiter: View

    init {
        // Width wraps the content and height matches the parent.
        layoutParams = FlexboxLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The delimiter is created once with zero width, starts hidden, and later binds change
        // only its colour and visibility.
        delimiter = View(context).also {
            it.layoutParams = FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(it)
            it.visibility = View.GONE
        }
    }

    override fun bindState(state: EmptyVerticalItem.State) {
        this.state = state
        setPaddingOrSkip(state.padding)
        if (state.delimiterBackgroundColor != null) {
            delimiter.setBackgroundColor(ContextCompat.getColor(context, state.delimiterBackgroundColor!!))
            delimiter.visibility = View.VISIBLE
        } else {
            delimiter.visibility = View.GONE
        }
        // This replaces every side of the padding set above: widthDp 8 gives padding (8, 0, 0, 0).
        state.widthDp?.let { setPadding(it, 0,0, 0) }
        // backgroundColor is a colour resource id; when it is null, the background from an earlier
        // bind stays.
        state.backgroundColor?.let { color -> setBackgroundColor(ContextCompat.getColor(context, color)) }
    }

    override fun provideId(): String {
        return state?.provideId() ?: ""
    }
}
