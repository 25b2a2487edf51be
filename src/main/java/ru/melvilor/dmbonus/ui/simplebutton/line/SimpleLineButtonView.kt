/*
 * Implements the line button as a horizontal LinearLayout that inflates its label and progress bar
 * once, then applies each bound State in full. The latest State is kept so that the single click
 * listener set at construction runs whichever action was bound most recently.
 */
package ru.melvilor.dmbonus.ui.simplebutton.line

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
import ru.melvilor.dmbonus.ext.applyPadding
import ru.melvilor.dmbonus.ext.setSafeClickListener
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class SimpleLineButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SimpleLineButton.View {

    private val textView: TextView
    private val progress: ProgressBar
    /**
     * Null until the first bindState, so clicks before binding do nothing.
     */
    private var state: SimpleLineButton.State? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.simple_line_button_view, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        textView = view.findViewById(R.id.simple_button_text)
        progress = view.findViewById(R.id.simple_button_progress)
        orientation = LinearLayout.HORIZONTAL
        // Registered once; the lambda reads the stored state at click time, so rebinding changes
        // the action without re-registering.
        this.setSafeClickListener {
            state?.clickAction?.invoke()
        }
    }

    override fun bindState(state: SimpleLineButton.State) {
        applyPadding(this, state.padding)
        this.state = state
        textView.text = state.text
        TextViewCompat.setTextAppearance(textView, state.textStyle)
        // When textColor is null the text keeps whatever color it already had, rather than being
        // reset.
        state.textColor?.let { textView.setTextColor(ContextCompat.getColor(context, it)) }
        textView.setBackgroundResource(state.background)
        isEnabled = state.isEnabled
        // Any request state other than Progress hides the spinner; the color tint is set only when
        // the spinner is shown.
        if (state.requestState is RequestState.Progress) {
            progress.indeterminateDrawable.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(context, state.progressColor),
                PorterDuff.Mode.SRC_IN,
            )
            progress.visibility = View.VISIBLE
        } else {
            progress.visibility = View.GONE
        }
    }
}
