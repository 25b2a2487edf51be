/*
 * Shows a button row from a State: the layout is inflated once at construction, and bindState
 * applies each new State to the text view, this view's padding and background, a divider line and
 * a progress spinner. The click listener is set once and reads whichever State was bound last, so
 * clicks before the first bind do nothing. The divider is created on the first bind that asks for
 * it and is afterwards only shown or hidden.
 */
package ru.melvilor.dmbonus.ui.simplebutton.centered

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class SimpleCenteredButtonView : FrameLayout, SimpleCenteredButton.View {

    /**
     * Null until bindState runs; read by the click listener at click time.
     */
    private var state: SimpleCenteredButton.State? = null

    private lateinit var textView: TextView
    private lateinit var progress: ProgressBar
    private var divider: View? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {
        // With attachToRoot true the inflated children join this FrameLayout and rootView is this
        // view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.simple_button_view, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        textView = rootView.findViewById(R.id.simple_button_text)
        progress = rootView.findViewById(R.id.simple_button_progress)

        // Reading state on each click lets a rebind change the action without replacing the
        // listener.
        setOnDebouncedClickListener {
            state?.clickAction?.invoke()
        }
    }

    override fun bindState(state: SimpleCenteredButton.State) {
        setPaddingOrSkip(state.padding)
        // A null colour leaves the earlier background in place, so it is not reset when a later
        // state omits it.
        state.backgroundColor?.let { setBackgroundColor(ContextCompat.getColor(context, it)) }
        this.state = state

        with(textView) {
            text = state.text
            setTextAppearance(state.textStyle)
            setBackgroundResource(state.background)
            state.textViewPadding?.let { paddingValues ->
                setPaddingOrSkip(paddingValues)
            }
            (layoutParams as FrameLayout.LayoutParams).apply {
                gravity = state.gravity
                // With fullWidth false the text view wraps its text and gravity places it.
                width = if (state.fullWidth) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT
            }
        }
        isEnabled = state.enabled
        // One pixel tall, pinned to the bottom; the null check stops repeated binds from stacking
        // lines.
        if (state.showDivider && divider == null) {
            divider = View(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM)) }
        }
        divider?.let { line ->
            line.visibility = if (state.showDivider) VISIBLE else GONE
            // As above, a null dividerColor keeps the earlier colour.
            state.dividerColor?.let { line.setBackgroundColor(ContextCompat.getColor(context, it)) }
        }
        // Only Progress shows the spinner; SRC_IN tints its drawable to progressColor.
        if (state.requestState is RequestState.Progress) {
            progress.indeterminateDrawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, state.progressColor),
                PorterDuff.Mode.SRC_IN
            )
            progress.visibility = VISIBLE
        } else {
            progress.visibility = GONE
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

}
