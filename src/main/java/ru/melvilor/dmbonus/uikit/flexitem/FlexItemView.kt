/*
 * Wraps one inner view for flexbox lists. The first bind creates it through onCreateView, and
 * every bind reattaches it and calls onBindState with it.
 */
package ru.melvilor.dmbonus.uikit.flexitem

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.flexbox.FlexboxLayoutManager

/**
 * Для [FlexItem]
 *
 */
class FlexItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), FlexItem.View {

    private var view: android.view.View? = null

    var state: FlexItem.State? = null
        private set

    init {
        layoutParams = FlexboxLayoutManager.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: FlexItem.State) {
        this.state = state
        // Later binds reuse this view and ignore their own onCreateView.
        view = view ?: state.onCreateView(context)
        view?.let {
            removeView(it)
            addView(it)
            state.onBindState(it)
        }
    }
}
