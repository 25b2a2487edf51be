/*
 * Draws a cluster pin as a ring of colored arcs around the count text, one arc per map entry, each
 * sized by its weight relative to the total count, with a white circular outline. bindState turns
 * the map into ClusterSegment start angles and sweeps. onSizeChanged computes the rectangles the
 * arcs are drawn into. onDraw paints the segments, then the border, then the text through super.
 */
package ru.melvilor.dmbonus.uikit.pin.cluster.pie

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.Gravity
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.DimensionUtils

@SuppressLint("ViewConstructor")
class PinClusterPieItemView(context: Context) :
    DmTextView(context, null, R.style.PinClusterCountAppearance),
    PinClusterPieItem.View {

    private var state: PinClusterPieItem.State? = null

    private var drawingArea: RectF = RectF()
    private var borderDrawingArea: RectF = RectF()
    private var borderPath: Path = Path()
    private var borderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val segments = ArrayList<ClusterSegment>()

    private val strokeWidth = DimensionUtils.toPx(5.dp)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER
        setTextAppearance(R.style.PinClusterCountAppearance)
        borderPaint.color = Color.WHITE
        borderPaint.strokeWidth = 6f
        borderPaint.style = Paint.Style.STROKE
        setBackgroundResource(R.drawable.background_pin_cluster)
    }

    private fun calculateDrawableArea() {
        val padding = strokeWidth / 2

        val width = width.toFloat()
        val height = height.toFloat()
        // A stroke is centered on its path, so insetting by half the stroke width keeps the thick
        // arcs inside the view bounds.
        drawingArea = RectF(padding.toFloat(), padding.toFloat(), width - padding, height - padding)
        borderDrawingArea = RectF(0f, 0f, width, height)
        borderPath = Path()
    }

    private fun createPaint(@ColorInt color: Int): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            setColor(color)
            strokeWidth = this@PinClusterPieItemView.strokeWidth.toFloat()
            style = Paint.Style.STROKE
        }
    }

    /**
     * Creates a list of segments taking in account custom Map of colors with colors-weights
     * @param segmentList map where a pair is the color resource and its weight
     */
    private fun generateClusterSegments(totalCount: Int, segmentList: Map<Int, Int>) {
        // -90 degrees is the top of the circle in Canvas angles, where 0 points right and angles
        // grow clockwise.
        var from = -90f
        segments.clear()
        segmentList.entries.forEach { item ->
            var to: Float = ((item.value * 100).toFloat() / totalCount).coerceAtLeast(10f).times(CIRCLE.toFloat()).div(100)
            // If the sweep would pass the starting point at 270 degrees, it is cut to end exactly
            // there. For example, from 200 gives 360 - (90 + 200) = 70.
            if ((from + to) > -90 + 360) {
                to = (90 + from).let { CIRCLE - it }
            }
            segments.add(
                ClusterSegment(
                    path = Path(),
                    startAngle = from,
                    endAngle = to,
                    paint = createPaint(ContextCompat.getColor(context, item.key))
                )
            )
            // endAngle holds a sweep, not an absolute angle, so the next segment starts where this
            // one ends.
            from += to
        }
    }

    data class ClusterSegment(
        val path: Path,
        val paint: Paint,
        val startAngle: Float,
        val endAngle: Float
    )

	override fun bindState(state: PinClusterPieItem.State) {
        this.state = state
        /**
         * With an empty map the new state is stored, but the segments and text from the previous
         * bind stay in place.
         */
        if (state.path.isEmpty()) {
            return
        }
        generateClusterSegments(state.count, state.path)
        /**
         * The text takes the color of the last entry in the map's iteration order.
         */
        setTextColor(ContextCompat.getColor(context, state.path.toList().last().first))
        text = state.count.toString()
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        // With two or more arcs, each start is shifted by GAP degrees and its sweep is shortened
        // by the same amount, which leaves a visible break before every arc.
        val gap = if (segments.size > 1) GAP else 0
        segments.forEach {
            it.path.reset()
            it.path.addArc(drawingArea, it.startAngle + gap, it.endAngle - gap)
            canvas.drawPath(it.path, it.paint)

        }
        borderPath.reset()
        // The outline is a full circle on the unpadded bounds, so it surrounds the colored ring.
        borderPath.addArc(borderDrawingArea, 0f, CIRCLE.toFloat())
        canvas.drawPath(borderPath, borderPaint)
        // Calling super last draws the text over the arcs and the border.
        super.onDraw(canvas)
    }

    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The rectangles are rebuilt from the new size. Until the first size change both are
        // empty, so nothing visible is drawn.
        calculateDrawableArea()
    }

    private companion object {
        const val CIRCLE = 360f
        const val GAP = 4
    }

}
