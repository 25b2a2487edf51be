/*
 * Check box whose taps on clickable spans in its text run the span instead of toggling the box.
 * Any other touch takes the normal AppCompatCheckBox path.
 */
package ru.melvilor.dmbonus.uikit.checkbox

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatCheckBox
import ru.melvilor.dmbonus.zoo.R

class CustomAppCompatCheckBox @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.checkboxStyle
) : AppCompatCheckBox(context, attributeSet, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val text = text
        // Only on finger lift over span text: the touch point is shifted by padding and scroll
        // into text coordinates, then mapped to a line and a character offset.
        if (text is Spannable && event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            val layout = layout ?: return super.onTouchEvent(event)
            val spannable: Spannable = text
            var positionOpt = layout.getOffsetForHorizontal(
                layout.getLineForVertical(y - totalPaddingTop + scrollY),
                x - totalPaddingLeft + scrollX.toFloat()
            )
            val links = spannable.getSpans(positionOpt, positionOpt, ClickableSpan::class.java)
            if (links.isNotEmpty()) {
                // Only the first span at that offset runs. Returning true and clearing the pressed
                // state consumes the event, so the box does not toggle.
                links.first().onClick(this)
                isPressed = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
