/*
 * Shows a number badge, an optional window label, a title, a text and an error panel. The view
 * inflates its layout into itself and then looks up its children. The public bindState routes each
 * state to one of two private overloads. Each overload sets the content or visibility of every
 * child, so rebinding a reused view replaces whatever the previous state left. The Error overload
 * also swaps the badge background and may show the error panel.
 */
package ru.melvilor.dmbonus.ui.electroqueuestatus

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.setOptional
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView

import ru.melvilor.dmbonus.ext.applyDpRect
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.setEndMargin
import ru.melvilor.dmbonus.ext.show

class ElectroQueueStatusView : FrameLayout, ElectroQueueStatus.View {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    // Must run before the view lookups below
    init {
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.electro_queue_status_view, this, true)
    }

    private val number: TextView = findViewById(R.id.electro_queue_status_number)
    private val window: TextView = findViewById(R.id.electro_queue_status_window)
    private val title: TextView = findViewById(R.id.electro_queue_status_title)
    private val text: TextView = findViewById(R.id.electro_queue_status_text)
    private val numberLayout: LinearLayout = findViewById(R.id.electro_queue_status_number_layout)
    private val windowLayout: LinearLayout = findViewById(R.id.electro_queue_status_window_layout)
    private val bigError: BigProgressErrorView = findViewById(R.id.electro_queue_status_big_error)

    /**
     * Dispatches on the runtime type of the state. The smart cast in each branch makes Kotlin pick
     * the matching private overload instead of recursing into this method.
     */
    override fun bindState(state: ElectroQueueStatus.State) {
        when (state) {
            is ElectroQueueStatus.State.Main -> bindState(state)
            is ElectroQueueStatus.State.Error -> bindState(state)
        }
    }

    private fun bindState(state: ElectroQueueStatus.State.Main) {
        applyDpRect(state.dpRect)
        number.text = state.number
        numberLayout.setBackgroundResource(R.drawable.ic_electro_queue_number_background)
        // A window gets a 70dp end margin on the number layout. Without one the margin goes back
        // to 0, so a view rebound from a windowed state does not keep the gap.
        if (state.window != null) {
            window.text = state.window
            windowLayout.show()
            numberLayout.setEndMargin(70.dp)
        } else {
            numberLayout.setEndMargin(0)
            windowLayout.hide()
        }
        title.setOptional(state.title)
        text.setOptional(state.text)
        // A Main state never shows the error panel, so this hides any panel left by an earlier
        // Error state.
        bigError.hide()
    }

    private fun bindState(state: ElectroQueueStatus.State.Error) {
        applyDpRect(state.dpRect)
        // An error state may have no number, so the badge shows "?" rather than empty text.
        number.text = state.number ?: "?"
        // Uses the error background in place of the one Main sets, so switching states always
        // swaps the badge look.
        numberLayout.setBackgroundResource(R.drawable.ic_electro_queue_number_error_background)
        if (state.window != null) {
            window.text = state.window
            windowLayout.show()
            numberLayout.setEndMargin(70.dp)
        } else {
            numberLayout.setEndMargin(0)
            windowLayout.hide()
        }
        title.setOptional(state.title)
        text.setOptional(state.text)
        // With no request state the panel stays hidden, and the error shows only through the badge
        // and texts.
        if (state.requestState != null) {
            bigError.show()
            bigError.bindState(state.requestState)
        } else {
            bigError.hide()
        }
    }
}
