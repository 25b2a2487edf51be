/*
 * Draws a count badge ringed by colored arcs, one per map entry, with a white full-circle border.
 * bindState turns the state into ClusterSegment angles and sets the centered text. onSizeChanged
 * computes the rectangles the arcs use. onDraw strokes each arc, then the border, then lets the
 * text view draw the number on top. Arcs land in the right place only after a size has been set.
 */
package ru.melvilor.dmbonus.ui.mapsegmentcluster

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.ui.R

class MapSegmentClusterView(context: Context) :
    AppCompatTextView(context, null, R.style.MapClusterTitle),
    MapSegmentCluster.View {

    private var state: MapSegmentCluster.State? = null

    private val strokeWidth: Float
    private var drawingArea = RectF()
    private var borderDrawingArea = RectF()
    private var borderPath = Path()
    private var borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Rebuilt on each non-empty bind; onDraw resets and reuses each segment's Path every frame.
     */
    private val segments = ArrayList<ClusterSegment>()

    init {
        gravity = Gravity.CENTER
        initTextAppearance()
        strokeWidth = DimensionUtils.dpToPx(5F).toFloat()
        borderPaint.color = Color.WHITE
        borderPaint.strokeWidth = 6F
        borderPaint.style = Paint.Style.STROKE
        setBackgroundResource(R.drawable.ic_segment_cluster_background)
    }

    /**
     * A stroke is centered on its path, so the arcs are inset by half the stroke width to keep
     * them inside the view.
     */
    private fun calculateDrawableArea() {
        val stroke = strokeWidth / 2
        val w = width.toFloat()
        val h = height.toFloat()
        drawingArea = RectF(stroke, stroke, w - stroke, h - stroke)
        borderDrawingArea = RectF(0F, 0F, w, h)
        borderPath = Path()
    }

    private fun createPaint(color: Int): Paint {
        return Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            strokeWidth = this@MapSegmentClusterView.strokeWidth
            style = Paint.Style.STROKE
        }
    }

    /**
     * Splits the circle into arcs starting from the top (-90°); each arc takes at least 10%
     * of the circle and the last one is clamped so the arcs never pass 270°.
     */
    private fun generateClusterSegments(totalCount: Int, segmentList: Map<Int, Int>) {
        segments.clear()
        var startPoint = -90F

        segmentList.forEach {
            // The circle's share in degrees, with a 10% floor: value 3 of total 10 gives 30%, or
            // 108°, and value 0 still gets 36°.
            var part = maxOf(10f, (it.value * 100).toFloat() / totalCount) * CIRCLE / 100

            // Caps the arc at 270°, one full turn from -90: start 198 with part 108 becomes
            // 360-288=72 and ends at 270.
            if (startPoint + part > 270) {
                part = CIRCLE - (90 + startPoint)
            }

            val path = Path()
            val paint = createPaint(ContextCompat.getColor(context, it.key))
            segments.add(ClusterSegment(path, paint, startPoint, part))
            startPoint += part
        }
    }

    private fun initTextAppearance() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            setTextAppearance(this.context, R.style.MapClusterTitle)
        } else {
            setTextAppearance(R.style.MapClusterTitle)
        }
    }

    override fun bindState(state: MapSegmentCluster.State) {
        this.state = state
        // An empty map leaves the previous segments, text and color in place.
        if (state.map.isNotEmpty()) {
            generateClusterSegments(state.count, state.map)
            // The text color comes from the key of the last entry in map iteration order.
            setTextColor(ContextCompat.getColor(context, state.map.toList().last().first))
            text = "${state.count}"
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Leave a small gap between arcs only when there is more than one segment
        val gap = if (segments.size > 1) GAP else 0
        segments.forEach { segment ->
            segment.path.reset()
            // The gap moves each start forward and cuts the sweep by 4°, splitting neighbours by
            // 4°; the third argument is a sweep, not an end angle.
            segment.path.addArc(drawingArea, segment.startAngle + gap, segment.endAngle - gap)
            canvas.drawPath(segment.path, segment.paint)
        }
        borderPath.reset()
        borderPath.addArc(borderDrawingArea, 0f, CIRCLE)
        canvas.drawPath(borderPath, borderPaint)
        // Called last so the count text is drawn over the arcs and the border.
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calculateDrawableArea()
    }


    companion object {
        const val CIRCLE = 360F
        const val GAP = 4
    }
}
