/*
 * Shows a story image in a rounded container and, while the story is not viewed, paints a gradient
 * ring along the container's edge. bindState stores the State, applies image, corners and
 * paddings, and converts corner radius and border width to pixels for drawing. onSizeChanged
 * rebuilds the gradient shader for the current size, and draw paints the ring above the children.
 * Until bindState is first called, draw adds nothing.
 */
package ru.melvilor.dmbonus.mainpage.ui.stories

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.mainpage.ui.stories.MainPageStoryItem.State
import ru.melvilor.dmbonus.ui.databinding.ViewMainPageStoryItemBinding
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class MainPageStoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MainPageStoryItem.View, TrackableStateHolder {

    private var state: State? = null

    private var cornerRadius: Float = 0f
    private var borderWidth: Float = 0f

    private val binding = ViewMainPageStoryItemBinding.inflate(getLayoutInflater(), this)

    private val path by lazy { Path() }
    private val borderPaint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
        }
    }

    private val startGradientColor by lazy { ColorToken.Extra.extra130.getColor(context) }
    private val centerGradientColor by lazy { ColorToken.Extra.extra110.getColor(context) }
    private val endGradientColor by lazy { ColorToken.Extra.extra190.getColor(context) }

    override var trackableState: ViewState? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Clears the ViewGroup "will not draw" flag so the overridden draw runs and the ring gets
        // painted.
        setWillNotDraw(false)
    }

    override fun bindState(state: State) {
        this.state = state

        // Copies the tracking state so the visibility listener can read it from the view.
        trackableState = state.trackableState

        binding.mainPageStoryImage.bindState(state.imageState)
        setRoundedCornersDp(state.cornerRadius)

        setPaddingOrSkip(state.dmPaddings)

        // Stored in pixels because draw works in canvas coordinates, not dp.
        cornerRadius = state.cornerRadius.value.dp.toPx().toFloat()
        borderWidth = state.borderWidth.value.dp.toPx().toFloat()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        // A null state, meaning nothing bound yet, skips the ring; a viewed story also gets no
        // ring.
        this.state?.let { state ->
            if (!state.isViewed) {
                path.rewind()
                // The inner rounded rect is inset by borderWidth on every side, and its radius is
                // reduced by half the border; for example, cornerRadius 32f and borderWidth 4f
                // give an inner rect from 4 to width-4 with radius 30.
                path.addRoundRect(
                    borderWidth,
                    borderWidth,
                    width - borderWidth,
                    height.toFloat() - borderWidth,
                    (cornerRadius - borderWidth / 2),
                    (cornerRadius - borderWidth / 2),
                    Path.Direction.CCW
                )

                // Excluding the inner area from the clip makes the following fill cover only the
                // band between the two rects.
                canvas.clipOutPath(path)
                path.rewind()
                path.addRoundRect(
                    0f,
                    0f,
                    width.toFloat(),
                    height.toFloat(),
                    cornerRadius,
                    cornerRadius,
                    Path.Direction.CCW
                )
                // Fills the outer rect through the clip, leaving a ring borderWidth wide painted
                // with the gradient.
                canvas.drawPath(path, borderPaint)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs on every size change so the diagonal gradient spans the view's current bounds from
        // top-left to bottom-right; with null positions the three colours are spread evenly.
        borderPaint.shader = LinearGradient(
            /* x0 = */ 0f,
            /* y0 = */ 0f,
            /* x1 = */ width.toFloat(),
            /* y1 = */ height.toFloat(),
            /* colors = */
            intArrayOf(
                startGradientColor,
                centerGradientColor,
                endGradientColor
            ),
            /* positions = */ null,
            /* tile = */ Shader.TileMode.CLAMP
        )
    }
}
