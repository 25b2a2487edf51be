/*
 * Renders the leave-queue button from its State as a frame that holds a text label and a progress
 * bar, showing one of them at a time. Each constructor inflates the same layout into this frame
 * and looks up both children, so the view works whether it is created in code or from XML.
 */
package ru.melvilor.dmbonus.ui.electroqueueleavebtn

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.show

class ElectroQueueLeaveBtnView : FrameLayout, ElectroQueueLeaveBtn.View {

    private val text: TextView
    private val progress: ProgressBar

    constructor(context: Context) : super(context) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.electro_queue_leave_btn, this, true)
        text = rootView.findViewById(R.id.leave_queue_text)
        progress = rootView.findViewById(R.id.leave_queue_progress)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.electro_queue_leave_btn, this, true)
        text = rootView.findViewById(R.id.leave_queue_text)
        progress = rootView.findViewById(R.id.leave_queue_progress)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val rootView = LayoutInflater.from(context).inflate(R.layout.electro_queue_leave_btn, this, true)
        text = rootView.findViewById(R.id.leave_queue_text)
        progress = rootView.findViewById(R.id.leave_queue_progress)
    }

    override fun bindState(state: ElectroQueueLeaveBtn.State) {
        if (state.visible) {
            show()
            // While progress is shown, the click listener is cleared, so taps during a pending
            // request do nothing. Otherwise the listener is replaced with this state's click, so a
            // recycled view does not keep an earlier item's handler.
            if (state.progress) {
                text.hide()
                progress.show()
                setOnClickListener(null)
            } else {
                text.show()
                progress.hide()
                setOnClickListener { state.click.invoke() }
            }
        } else {
            // Hiding leaves the listener and the children's visibility as they were; the next
            // visible bind resets both.
            hide()
        }
    }
}
