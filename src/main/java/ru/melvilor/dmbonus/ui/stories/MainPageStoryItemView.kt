/*
 * Renders a main page story as an inflated layout with a gradient border that is drawn only while
 * the story is unviewed. bindState stores the state, forwards the image state and applies shape
 * and paddings. draw then uses the stored sizes to build a rounded path, and onSizeChanged keeps
 * the gradient shader sized to the view.
 */
package ru.melvilor.dmbonus.ui.stories

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.gms.internal.location.d
import com.huawei.hms.framework.common.q_2

import kotlin.jvm.JvmOverloads

import ru.melvilor.dmbonus.ext.applyCornerRadius
import ru.melvilor.dmbonus.ext.applyPaddings
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ui.databinding.ViewMainPageStoryItemBinding
import ru.melvilor.dmbonus.utils.visibilityListener.Trackable
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState.TrackableState
import ru.melvilor.dmbonus.zoo.R

class MainPageStoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MainPageStoryItem.View, Trackable {

    /**
     * Passing this as the parent attaches the inflated layout as this view's children.
     */
    private val binding = ViewMainPageStoryItemBinding.inflate(layoutInflater, this)

    override var trackableState: TrackableState? = null

    /**
     * Stays null until the first bindState, and draw skips the border while it is null.
     */
    private var state: MainPageStoryItem.State? = null

    /**
     * Reused across frames and rewound before each shape, so draw allocates no new path.
     */
    private val path by lazy {
        Path()
    }

    /**
     * Stays 0 until bindState, and is read only by draw.
     */
    private var cornerRadius = 0f

    private var borderWidth = 0f

    /**
     * Gets no shader until the first onSizeChanged.
     */
    private val borderPaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }

    private val startGradientColor by lazy {
        ContextCompat.getColor(context, R.color.extra13)
    }

    private val centerGradientColor by lazy {
        ContextCompat.getColor(context, R.color.extra11)
    }

    private val endGradientColor by lazy {
        ContextCompat.getColor(context, R.color.accent)
    }

    init {
        layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A ViewGroup skips its own drawing by default, and this call makes sure the draw override
        // below runs.
        setWillNotDraw(false)
    }

    override fun bindState(state: MainPageStoryItem.State) {
        this.state = state

        trackableState = state.trackableState

        binding.mainPageStoryImage.bindState(state.imageState)

        applyCornerRadius(state.cornerRadius, this)

        applyPaddings(this, state.dmPaddings)

        cornerRadius = state.cornerRadius.d
        borderWidth = state.borderWidth.d
    }

    override fun draw(canvas: Canvas) {
        // Runs after super, so the border is painted over the children.
        super.draw(canvas)

        state?.also {
            if (!it.isViewed) {
                // Below API 26, no border is drawn.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    path.rewind()

                    // The inner radius is reduced by half the border width. For example, a radius
                    // of 48 with a border of 6 gives 45, and on a 200-wide view the inner rect
                    // spans 6 to 194.
                    var radius = cornerRadius - borderWidth/2

                    path.addRoundRect(borderWidth,borderWidth,width-borderWidth,height-borderWidth, radius,radius, Path.Direction.CCW)

                    q_2.c(canvas, path)

                    path.rewind()

                    // The outer shape covers the full bounds and is filled with the gradient.
                    path.addRoundRect(0f,0f,width.toFloat(),height.toFloat(), cornerRadius, cornerRadius, Path.Direction.CCW)

                    canvas.drawPath(path, borderPaint)
                }
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // The gradient runs diagonally from the top-left to the bottom-right corner, and the null
        // positions spread the three colours evenly. It is rebuilt on each resize so it always
        // spans the current size.
        borderPaint.shader = LinearGradient(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            intArrayOf(startGradientColor, centerGradientColor, endGradientColor),
            null,
            Shader.TileMode.CLAMP
        )
    }
}
