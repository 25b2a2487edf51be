/*
 * A Lottie animation view that clips its drawing to a rounded rectangle. The radius comes from the
 * cornerRadius attribute or from setCornerRadius. The clip path is rebuilt whenever the size or
 * the radius changes, and onDraw only applies it.
 */
package ru.melvilor.dmbonus.pageconstructor.common.ui.lottieitem

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import ru.melvilor.dmbonus.ui.R

class RoundedLottieView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    private val clipPath = Path()
    /**
     * Zero gives square corners. It stays zero when the view is created without attributes.
     */
    private var cornerRadius = 0f

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.RoundedLottieView)
            cornerRadius = typedArray.getDimension(R.styleable.RoundedLottieView_cornerRadius, 0f)
            typedArray.recycle()
        }
    }

    private fun updateClipPath(w: Int, h: Int) {
        clipPath.reset()
        clipPath.addRoundRect(
            0f,
            0f,
            w.toFloat(),
            h.toFloat(),
            cornerRadius,
            cornerRadius,
            Path.Direction.CW
        )
        clipPath.close()
    }

    public override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // The restore keeps the clip from reaching later drawing on the same canvas.
        canvas.restore()
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateClipPath(w, h)
    }

    fun setCornerRadius(radius: Float) {
        this.cornerRadius = radius
        // Width and height are 0 before layout. onSizeChanged rebuilds the path once real sizes
        // arrive.
        updateClipPath(width, height)
        invalidate()
    }
}
