/*
 * Draws one diagonal line from the bottom-left to the top-right corner across the whole view, with
 * a shadow line beneath it. bindState stores the state, builds both paints from it and invalidates
 * the view. onDraw then reads the stored state and paints, so nothing is drawn until bindState has
 * run at least once.
 */
package ru.melvilor.dmbonus.uikit.characteristic.cross

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class ControlCharacterCrossLineView(context: Context, attrs: AttributeSet) : View(context, attrs), ControlCharacterCrossLineItem.View {

    private var paintShadow: Paint? = null
    private var paintCross: Paint? = null
    private var state: ControlCharacterCrossLineItem.State? = null

    override fun bindState(state: ControlCharacterCrossLineItem.State) {
        this.state = state
        // Both paints are rebuilt on every bind, so a new state fully replaces the old colours and
        // widths.
        paintShadow = Paint().apply {
            color = state.shadowLineColorInt
            strokeWidth = state.shadowStrokeWidth.value.toFloat()
            isAntiAlias = true
        }
        paintCross = Paint().apply {
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
            color = state.crossLineColorInt
            strokeWidth = state.crossLineStrokeWidth.value.toFloat()
            pathEffect = CornerPathEffect(strokeWidth)
            isDither = true
            isAntiAlias = true
        }
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        state?.let {
            drawLine(it, canvas)
        }
    }

    // The shadow line is shifted up and left by the cross line's stroke width
    private fun drawLine(item: ControlCharacterCrossLineItem.State, canvas: Canvas) {
        val height = height.toFloat()
        val width = width.toFloat()
        // Example: in a 100×50 view with cross width 1, the shadow runs from (0,49) to (99,0) and
        // the cross runs from (0,50) to (100,0).
        val offset = item.crossLineStrokeWidth.value
        paintShadow?.let { paint ->
            canvas.drawLine(0f, height - offset, width - offset, 0f, paint)
        }
        // The cross is drawn after the shadow, so it sits on top of it.
        paintCross?.let { paint ->
            canvas.drawLine(0f, height, width, 0f, paint)
        }
    }
}
