/*
 * Horizontal row that inflates a button layout holding a text view and a progress bar, then
 * renders a SimpleLineButton.State into them. The constructor installs one click listener that
 * reads the current state when clicked, so rebinding a recycled view changes the action without
 * registering a new listener. bindState stores the state and applies padding, text, style, colour,
 * background and the enabled flag. It then shows the progress bar, tinted with the state's colour,
 * only while the request is in progress.
 */
package ru.melvilor.dmbonus.cabinetauth.ui.simplelinebutton

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class SimpleLineButtonView : LinearLayout {

    /**
     * Null until the first bindState, so a click before binding does nothing.
     */
    var state: SimpleLineButton.State? = null
    val textView: TextView
    val progressBar: ProgressBar

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, 0) {
        // With attachToRoot set to true the inflated children go into this row and the returned
        // view is the row itself.
        val view = LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.simple_line_button_view, this, true)
        // Overrides any params given by the parent: full width, height wrapping the content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textView = view.findViewById(R.id.simple_button_text)
        progressBar = view.findViewById(R.id.simple_button_progress)
        orientation = HORIZONTAL
        setClickListener { state?.clickAction?.invoke() }
    }

    fun bindState(state: SimpleLineButton.State) {
        applyPadding(state.padding)
        this.state = state

        textView.text = state.text
        TextViewCompat.setTextAppearance(textView, state.textStyle)
        // Because a null colour is skipped, a recycled view can keep the text colour bound from an
        // earlier state.
        state.textColor?.let { textView.setTextColor(ContextCompat.getColor(context, it)) }
        // The background goes on the text view, not on the whole row.
        textView.setBackgroundResource(state.background)

        isEnabled = state.isEnabled

        val isProgressState = state.requestState is RequestState.Progress
        if (isProgressState) {
            // SRC_IN keeps the drawable's shape but replaces its colour with progressColor.
            progressBar.indeterminateDrawable.setColorFilter(
                PorterDuffColorFilter(
                    ContextCompat.getColor(context, state.progressColor),
                    PorterDuff.Mode.SRC_IN
                )
            )
            progressBar.visibility = View.VISIBLE
        } else {
            // GONE removes the bar from layout, so the text takes its space.
            progressBar.visibility = View.GONE
        }
    }
}
