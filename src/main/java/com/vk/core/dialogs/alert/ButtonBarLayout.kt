/*
 * Lays out dialog buttons in a row and, when stacking is allowed and the row does not fit,
 * switches to a vertical stack with the child order reversed. onMeasure drives the switch: it
 * measures the row with an AT_MOST width to detect the too-small state, calls setStacked, then
 * measures again with the parent's original spec. lastWidthMeasureSpec lets a later, wider measure
 * undo stacking, and setAllowStacking can force the row back. Each pass also recomputes a minimum
 * height from the first visible button.
 */
package com.vk.core.dialogs.alert

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.vk.core.extensions.ViewExtensions
import com.vk.core.ui.StyleableAttrs
import com.vk.core.util.DensityUtils
import ru.melvilor.dmbonus.zoo.R

/**
 * ButtonBarLayout reverses the order of its child views when stacked, so that the
 * last child appears on top.
 */
internal class ButtonBarLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val buttonSpacing = DensityUtils.dpToPx(8)

    private var allowStacking = false

    private var lastWidthMeasureSpec = -1

    init {
        // Index 0 of the styleable array holds the stacking flag. It defaults to true when the
        // attribute is absent, and the typed array is recycled even if reading throws.
        val ta = context.obtainStyledAttributes(attrs, StyleableAttrs.buttonBarLayout)
        var allowStacking = true
        try {
            allowStacking = ta.getBoolean(0, true)
        } finally {
            ta.recycle()
        }
        this.allowStacking = allowStacking
    }

    private fun setStacked(stacked: Boolean) {
        val orientation = if (stacked) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        this.orientation = orientation
        gravity = if (stacked) Gravity.RIGHT else Gravity.BOTTOM
        // GONE removes the spacer from a vertical stack, while INVISIBLE keeps its space in the
        // row.
        findViewById<View>(R.id.spacer)?.visibility = if (stacked) View.GONE else View.INVISIBLE

        val button3 = findViewById<Button>(android.R.id.button2)
        ViewExtensions.setMarginEnd(if (stacked) 0 else buttonSpacing, button3)
        ViewExtensions.setMarginTop(if (stacked) buttonSpacing else 0, button3)
        ViewExtensions.setMarginBottom(if (stacked) buttonSpacing else 0, button3)

        // Each bringChildToFront moves a child to the end, so for A, B, C the loop gives A, C, B
        // and then C, B, A. Running the loop again restores the original order.
        for (i in childCount - 2 downTo 0) {
            bringChildToFront(getChildAt(i))
        }
    }

    override fun getMinimumHeight(): Int {
        return super.getMinimumHeight().coerceAtLeast(0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var measuredWrite = false
        val widthMeasureSpecParent = widthMeasureSpec
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        if (allowStacking) {
            // Only a width larger than the last one seen gives the row another chance. The stored
            // value is a size, not a spec.
            if (widthSize > lastWidthMeasureSpec && orientation == LinearLayout.VERTICAL) {
                setStacked(false)
            }
            lastWidthMeasureSpec = widthSize
        }
        var newWidthMeasureSpec = widthMeasureSpec
        // An exact width is relaxed to AT_MOST so LinearLayout can report MEASURED_STATE_TOO_SMALL
        // when the buttons do not fit, instead of squeezing them.
        if (orientation == LinearLayout.HORIZONTAL && widthMode == View.MeasureSpec.EXACTLY) {
            newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                /* size = */ widthSize,
                /* mode = */ View.MeasureSpec.AT_MOST
            )
            measuredWrite = true
        }
        super.onMeasure(newWidthMeasureSpec, heightMeasureSpec)
        if (allowStacking) {
            if (orientation != LinearLayout.VERTICAL && (measuredWidthAndState and MEASURED_STATE_MASK) == MEASURED_STATE_TOO_SMALL) {
                setStacked(true)
                measuredWrite = true
            }
        }
        // Measuring again with the parent's untouched spec makes the final size honor an EXACTLY
        // width and the new orientation.
        if (measuredWrite) {
            super.onMeasure(widthMeasureSpecParent, heightMeasureSpec)
        }
        var firstVisible = -1
        var minimumHeight = 0
        // Height of the first visible button with this layout's top padding and the button's margins.
        var desiredHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.VISIBLE) {
                firstVisible = i
                val params = child.layoutParams as LinearLayout.LayoutParams
                desiredHeight = child.measuredHeight + paddingTop + params.topMargin + params.bottomMargin
                break
            }
        }

        if (firstVisible >= 0) {
            val buttonHeight: Int = desiredHeight
            desiredHeight = 0
            // Example: a 40px button with 8px top padding and no margins gives 48. A row adds a
            // paddingBottom of 8 for 56, while a stack at density 2 whose next button has 4px top
            // padding gets 48 + 4 + 32 = 84.
            if (orientation != LinearLayout.VERTICAL) {
                minimumHeight = paddingBottom
                desiredHeight += buttonHeight + minimumHeight
            } else {
                // Next visible button.
                val nextVisibleChildIndex = (firstVisible + 1 until childCount)
                    .firstOrNull { index -> getChildAt(index).visibility == View.VISIBLE }
                desiredHeight = if (nextVisibleChildIndex != null) {
                    val nextButton = getChildAt(nextVisibleChildIndex)
                    val buttonPadding = (16f * resources.displayMetrics.density).toInt()
                    // Add the next button's top padding and a 16dp gap.
                    buttonHeight + (nextButton.paddingTop + buttonPadding)
                } else {
                    // No other buttons are visible, so the current button is the only button. We still add the top padding.
                    buttonHeight
                }
            }
            minimumHeight = desiredHeight
        }
        // setMinimumHeight requests another layout, so it is called only when the value changes.
        if (getMinimumHeight() != minimumHeight) {
            setMinimumHeight(minimumHeight)
        }
    }

    fun setAllowStacking(allowStacking: Boolean) {
        if (this.allowStacking != allowStacking) {
            this.allowStacking = allowStacking
            // Turning stacking off while stacked restores the row and the child order, and
            // requestLayout then re-runs onMeasure with the new flag.
            if (!this.allowStacking && orientation == LinearLayout.VERTICAL) {
                setStacked(false)
            }
            requestLayout()
        }
    }
}
