/*
 * Shows a text view as tall as the screen that reports each single tap's raw screen coordinates to
 * the bound state's callback. bindState only stores the state. onTouchEvent feeds every event to a
 * gesture detector, which calls onClick on tap-up once a state is bound.
 */
package ru.melvilor.dmbonus.uikit.tooltip

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GestureDetectorCompat
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.zoo.R

@SuppressLint("SetTextI18n")
class TooltipTesterItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), TooltipTesterItem.View {

    private var state: TooltipTesterItem.State? = null

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenMetrics.screenHeight()
        )
        text = "Click Me Anywhere!"
        gravity = Gravity.CENTER
        setTextAppearance(R.style.Bold_135B_BaseLight4)
        setBackgroundColor(getColorCompat(R.color.focus_light2))
    }

    private val touchDetector = GestureDetectorCompat(context, object: GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            state?.apply {
                // rawX and rawY are screen coordinates, not coordinates relative to this view, and
                // are truncated to Int.
                onClick(e.rawX.toInt(), e.rawY.toInt())
            }
            return super.onSingleTapUp(e)
        }
    })

    override fun bindState(state: TooltipTesterItem.State) {
        this.state = state
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Claiming ACTION_DOWN makes the view receive the rest of the gesture, so the detector
        // sees the up event and can report a single tap.
        val treat = event.action== MotionEvent.ACTION_DOWN
        return touchDetector.onTouchEvent(event) or treat
    }

}
