/*
 * Image view that can force its height to a fixed multiple of its width and report each layout
 * pass to an optional listener. The ratio comes from the height_ratio attribute or from
 * setHeightRatio; a value of 0 or less leaves measuring to the parent class.
 */
package ru.melvilor.dmbonus.ui.proportionimage

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ru.melvilor.dmbonus.ui.R

class ProportionImageView : AppCompatImageView {

    private var mHeightRatio = DEFAULT_RATIO
    private var mLayoutListener: OnLayoutListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val styled = context.theme.obtainStyledAttributes(attrs, R.styleable.ProportionImageView, 0, 0)
        try {
            // Only this constructor reads attributes; a missing attribute keeps the default 0, and
            // the typed array is recycled even if reading fails.
            mHeightRatio = styled.getFloat(R.styleable.ProportionImageView_height_ratio, DEFAULT_RATIO)
        } finally {
            styled.recycle()
        }
    }

    fun setLayoutListener(listener: OnLayoutListener?) {
        mLayoutListener = listener
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        mLayoutListener?.onLayout(measuredWidth, measuredHeight)
    }

    fun getHeightRatio(): Float {
        return mHeightRatio
    }

    fun setHeightRatio(ratio: Float) {
        // Skipping an equal value avoids an extra layout pass.
        if (ratio == mHeightRatio) {
            return
        }
        mHeightRatio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mHeightRatio > DEFAULT_RATIO) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            // For example, a width of 400 with ratio 1.5 gives a height of 600, and any fraction
            // is truncated.
            val heightSize = (widthSize * mHeightRatio).toInt()
            setMeasuredDimension(widthSize, heightSize)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    interface OnLayoutListener {
        fun onLayout(measuredWidth: Int, measuredHeight: Int)
    }

    companion object {
        private const val DEFAULT_RATIO = 0f
    }
}
