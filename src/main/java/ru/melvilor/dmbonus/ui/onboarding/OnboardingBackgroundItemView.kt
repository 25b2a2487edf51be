/*
 * Draws a translucent black overlay over its whole area and clears a rounded-rectangle hole where
 * the highlighted element sits. bindState stores the rectangle and radius, installs a touch
 * handler and requests a redraw, and onDraw then paints the overlay and cuts the hole. When a
 * touch is released, it goes to onClick if it falls inside the hole and to onClose anywhere else.
 */
package ru.melvilor.dmbonus.ui.onboarding

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.ext.getStatusBarHeight
import ru.melvilor.dmbonus.model.commons.Rectangle
import ru.melvilor.dmbonus.zoo.R

class OnboardingBackgroundItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr), OnboardingBackgroundItem.View {

    private val backgroundPaint: Paint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.colorTransparentBlack70)
        style = Paint.Style.FILL
    }

    /**
     * CLEAR mode erases pixels to transparent instead of painting them, which is what cuts the
     * hole through the overlay drawn just before it.
     */
    private val transparentPaint: Paint = Paint().apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private var rectangle: Rectangle? = null

    private var cornerRadius: Int = 0

    init {
        // Width matches the parent and height wraps content when the view is created in code
        // without layout params from XML.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindState(state: OnboardingBackgroundItem.State) {
        rectangle = state.rectangle
        cornerRadius = state.cornerRadius
        // Only ACTION_UP decides the outcome. Returning true consumes every event, including
        // ACTION_DOWN, which is what keeps the rest of the gesture coming here until the release.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The rectangle is in screen coordinates, so the touch is shifted by the status bar height
                if(rectangle?.belongs(event.x.toInt(), context.getStatusBarHeight() + event.y.toInt()) == true) {
                    state.onClick.invoke()
                } else {
                    state.onClose.invoke()
                }
            }
            true
        }
        // Requesting a redraw makes onDraw run again with the new rectangle and radius.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, right.toFloat(), bottom.toFloat(), backgroundPaint)
        rectangle?.let {
            // The rectangle is in screen coordinates, so the status bar height is subtracted to
            // reach canvas coordinates. For example, y1 = 300 with a 24 px bar is drawn at 276.
            val statusBarHeight = context.getStatusBarHeight().toFloat()
            canvas.drawRoundRect(
                it.x1.toFloat(),
                it.y1.toFloat() - statusBarHeight,
                it.x2.toFloat(),
                it.y2.toFloat() - statusBarHeight,
                cornerRadius.toFloat(),
                cornerRadius.toFloat(),
                transparentPaint
            )
        }
    }
}
