/*
 * Shows the paged list's bottom row: a centred progress bar while loading, or a centred retry text
 * once loading failed, switched by each bound state.
 */
package ru.melvilor.dmbonus.ui.bottomloading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import ru.melvilor.dmbonus.zoo.R

class SimpleBottomLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), SimpleBottomLoading.View {

    private val progress = ProgressBar(context)
    private val retry = TextView(context).apply {
        setText(R.string.retry_button_error)
        gravity = Gravity.CENTER
    }
    private var state: SimpleBottomLoading.State? = null

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(retry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // The listener reads whatever state the latest bindState stored, so it is set only once; a
        // tap before any bind does nothing.
        retry.setOnClickListener { state?.onRetry?.invoke() }
    }

    override fun bindState(state: SimpleBottomLoading.State) {
        this.state = state
        // Exactly one of the two views is visible; GONE rather than INVISIBLE keeps the hidden one
        // from taking space.
        progress.visibility = if (state.isError) View.GONE else View.VISIBLE
        retry.visibility = if (state.isError) View.VISIBLE else View.GONE
    }
}
