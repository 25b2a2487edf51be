/*
 * Places one tip child beside an anchor rectangle, on the side chosen by gravity. onMeasure sizes
 * the child from the room between the anchor and this view's edges. It may dismiss the tip with
 * code 6 when the anchor leaves the view, may swap TOP and BOTTOM when adaptivePosition is set,
 * and sets the background's horizontal offset. onLayout then positions the child and sets the
 * background's vertical offset for side gravities. onSizeChanged schedules a later relayout tied
 * to the anchor view's attach state, and setTipScale scales the child about the anchor's centre.
 * anchorLocationProvider and sectionBackground are lateinit, so both must be assigned before the
 * first measure or layout.
 */
package com.vk.core.tips

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import drawables.TipBackgroundDrawable
import handlers.DelayedTask
import kotlin.math.roundToInt
import tipsupport.AttachStateCleanup
import tipsupport.AttachStateWaiter
import tipsupport.HandlerDelayedPoster
import tipsupport.HandlerWrapper
import tipsupport.TipController.TipConfig
import ru.melvilor.dmbonus.utils.ScreenUtils

internal class TipAnchorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    internal var tipConfig: TipConfig? = null
    /**
     * Chooses which side of the anchor the tip sits on, and onMeasure may switch it between TOP
     * and BOTTOM when adaptivePosition is set.
     */
    internal var gravity = Gravity.BOTTOM
    internal lateinit var sectionBackground: TipBackgroundDrawable
    /**
     * Read on every measure, layout and setTipScale. Its rectangle is compared with this view's
     * size and used directly as child layout coordinates, so it must be in this view's coordinate
     * space.
     */
    internal lateinit var anchorLocationProvider: () -> RectF
    /**
     * Receives a dismissal reason code, and onMeasure passes 6.
     */
    internal var dismissListener: ((Int) -> Any)? = null

    /**
     * The large defaults leave the minOf calls below without effect until a real cap is assigned.
     */
    internal var maxWidth: Int = 1000000
    internal var maxHeight: Int = 1000000

    internal var fillWidth: Boolean = false
    /**
     * Share of parent width for TOP and BOTTOM, or of parent height for LEFT and RIGHT. With the
     * default 0 the computed room is 0.
     */
    internal var sizeFraction: Float = 0f

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by onMeasure when the anchor is hidden, and checked by onLayout to skip placing the
     * child.
     */
    private var dismissed = false

    fun setDismissListener(listener: ((Int) -> Any)?) {
        dismissListener = listener
    }

    @SuppressLint("RtlHardcoded")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the first child is measured, laid out and scaled, and with no child nothing
        // happens.
        val child = getChildAt(0) ?: return
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val parentHeight = MeasureSpec.getSize(heightMeasureSpec)
        val location = anchorLocationProvider()
        val availableWidth =
            when (gravity) {
                // LEFT gets the room from this view's left edge to the anchor, so an anchor left
                // of 300.4 gives 300, capped by maxWidth.
                Gravity.LEFT -> minOf(location.left.roundToInt(), maxWidth)
                Gravity.RIGHT -> minOf(parentWidth - location.right.roundToInt(), maxWidth)
                else -> minOf((parentWidth * sizeFraction).toInt(), maxWidth)
            }
        // TOP gets the room above the anchor, side gravities get a fraction of the height, and
        // BOTTOM gets the room below the anchor, or 0 when the anchor bottom is NaN.
        val availableHeight =
            when (gravity) {
                Gravity.TOP -> location.top.roundToInt()
                Gravity.RIGHT,
                Gravity.LEFT,
                -> minOf((parentHeight * sizeFraction).toInt(), maxHeight)
                else -> if (location.bottom.isNaN()) 0 else parentHeight - location.bottom.roundToInt()
            }
        // A configured fixed width overrides the gravity-based width but is still capped by
        // maxWidth.
        val exactWidth = tipConfig?.fixedWidth

        val widthMeasureSpec =
            if (exactWidth != null) {
                MeasureSpec.makeMeasureSpec(
                    minOf(exactWidth, maxWidth),
                    MeasureSpec.EXACTLY,
                )
            } else {
                // Side gravities keep the full room as an upper bound, while TOP and BOTTOM
                // subtract horizontal padding and become exact when fillWidth is set.
                when (gravity) {
                    Gravity.LEFT,
                    Gravity.RIGHT,
                    ->
                        MeasureSpec.makeMeasureSpec(
                            availableWidth,
                            MeasureSpec.AT_MOST,
                        )
                    else ->
                        MeasureSpec.makeMeasureSpec(
                            availableWidth - paddingLeft - paddingRight,
                            if (fillWidth) MeasureSpec.EXACTLY else MeasureSpec.AT_MOST,
                        )
                }
            }
        val heightMeasureSpec =
            when (gravity) {
                Gravity.LEFT,
                Gravity.RIGHT,
                ->
                    MeasureSpec.makeMeasureSpec(
                        availableHeight - paddingTop - paddingBottom,
                        MeasureSpec.AT_MOST,
                    )
                else -> {
                    // An unbounded height lets the child report its full height, which the flip
                    // check below compares with the space above and below the anchor.
                    if (tipConfig?.adaptivePosition == true) {
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    } else {
                        MeasureSpec.makeMeasureSpec(availableHeight, MeasureSpec.AT_MOST)
                    }
                }
            }

        child.measure(
            widthMeasureSpec,
            heightMeasureSpec,
        )

        // This view always takes the whole parent size, and the child is positioned inside it
        // during onLayout.
        setMeasuredDimension(parentWidth, parentHeight)

        // The tip is hidden when the anchor has zero height or any edge lies outside this view.
        // For example, an anchor with bottom -5 triggers dismissal.
        tipConfig?.let { tipConfig ->
            if (tipConfig.dismissWhenAnchorHidden && (
                    location.height().roundToInt() == 0 ||
                        location.bottom < 0 ||
                        location.bottom > parentHeight ||
                        location.right < 0 ||
                        location.right > parentWidth ||
                        location.left.roundToInt() < 0 ||
                        location.top.roundToInt() < 0
                )
            ) {
                dismissed = true
                // Reason code 6: the anchor is outside the visible area.
                dismissListener?.invoke(6)
                // The measured size was already set above, so returning here still satisfies the
                // measure contract and only skips the flip and offset steps.
                return
            }
            if (tipConfig.adaptivePosition) {
                // TOP flips to BOTTOM only when the child fits below and not above. For example,
                // with top 100, bottom 140, child height 200 and parent 800, 340 < 800 and -100 <
                // 0, so the tip moves below. The background gets the opposite gravity, so its
                // arrow side faces the anchor.
                if (gravity == Gravity.TOP &&
                    location.left > 0 &&
                    location.top > 0 &&
                    location.right > 0 &&
                    location.bottom > 0 &&
                    location.bottom.roundToInt() + child.measuredHeight < parentHeight
                ) {
                    if (location.top.roundToInt() - child.measuredHeight < 0) {
                        gravity = Gravity.BOTTOM
                        sectionBackground.setGravity(Gravity.TOP)
                    }
                } else if (gravity == Gravity.BOTTOM &&
                    location.left > 0 &&
                    location.top > 0 &&
                    location.right > 0 &&
                    location.bottom > 0 &&
                    location.bottom.roundToInt() + child.measuredHeight > parentHeight
                ) {
                    // BOTTOM flips to TOP only when the child overflows below but fits above. For
                    // example, with top 660, bottom 700, child height 200 and parent 800, 900 >
                    // 800 and 460 > 0, so the tip moves above.
                    if (location.top.roundToInt() - child.measuredHeight > 0) {
                        gravity = Gravity.TOP
                        sectionBackground.setGravity(Gravity.BOTTOM)
                    }
                }
            }
        }

        // dx is how far a child centred on the anchor would pass an edge. Width 1080, centre 1000
        // and child 400 give dx = -120 (offsetX 120), while centre 100 gives dx = 100 (offsetX
        // -100).
        if (gravity == Gravity.TOP || gravity == Gravity.BOTTOM) {
            val dx =
                if (location.centerX().toInt() + child.measuredWidth / 2 > measuredWidth) {
                    measuredWidth - location.centerX().toInt() - child.measuredWidth / 2
                } else if (location.centerX().toInt() - child.measuredWidth / 2 < 0) {
                    -location.centerX().toInt() + child.measuredWidth / 2
                } else {
                    0
                }
            // The drawable is only touched when the offset changes, and onBoundsChange is re-run
            // with the same bounds so the new offset is applied before redrawing.
            if (sectionBackground.offsetX != -dx) {
                sectionBackground.offsetX = -dx
                sectionBackground.onBoundsChange(sectionBackground.bounds)
                sectionBackground.invalidateSelf()
            }
        }
    }

    /**
     * Uses the child size and the possibly flipped gravity left by onMeasure.
     */
    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        val child = getChildAt(0) ?: return

        val location = anchorLocationProvider()

        val childWidth = child.measuredWidth
        val childHeight = child.measuredHeight

        val l =
            when (gravity) {
                // LEFT ends the child at the anchor's left edge, clamped so it never starts before
                // 0.
                Gravity.LEFT -> maxOf(location.left.roundToInt() - childWidth, 0)
                Gravity.RIGHT -> location.right.roundToInt()
                else -> {
                    // The child is centred on the anchor horizontally, then clamped inside the
                    // padded left and right bounds passed to onLayout.
                    val calculatedLeft = location.centerX().toInt() - childWidth / 2
                    if (calculatedLeft + childWidth > right - paddingRight) {
                        right - childWidth - paddingRight
                    } else if (calculatedLeft < left + paddingLeft) {
                        left + paddingLeft
                    } else {
                        calculatedLeft
                    }
                }
            }
        val t =
            when (gravity) {
                // TOP puts the child's bottom at the anchor's top, clamped so its top is never
                // above 0.
                Gravity.TOP -> maxOf(location.top.toInt() - childHeight, 0)
                Gravity.LEFT,
                Gravity.RIGHT,
                -> {
                    // Side gravities centre the child on the anchor vertically, then clamp it
                    // inside this view's padded top and bottom.
                    val calculatedTop = (location.centerY() - childHeight / 2f).roundToInt()
                    val clampedTop =
                        if (calculatedTop + childHeight > this.bottom - paddingBottom) {
                            this.bottom - paddingBottom - childHeight
                        } else if (calculatedTop < this.top + paddingTop) {
                            this.top + paddingTop
                        } else {
                            calculatedTop
                        }
                    // Shift the background's arrow so it keeps pointing at the anchor.
                    val arrowHalfHeight = childHeight / 2
                    val arrowCenterY = clampedTop + arrowHalfHeight
                    // arrowCenterY plus half the height equals the child's bottom, so dy is
                    // nonzero only when the clamped child still passes this view's height or top.
                    // For example, bottom 1050 in a view 1000 tall gives dy = -50 and offsetY =
                    // 50.
                    val dy =
                        if (arrowCenterY + arrowHalfHeight > measuredHeight) {
                            measuredHeight - arrowCenterY - arrowHalfHeight
                        } else if (arrowCenterY - arrowHalfHeight < 0) {
                            -arrowCenterY + arrowHalfHeight
                        } else {
                            0
                        }
                    if (sectionBackground.offsetY != -dy) {
                        sectionBackground.offsetY = -dy
                        sectionBackground.onBoundsChange(sectionBackground.bounds)
                        sectionBackground.invalidateSelf()
                    }
                    clampedTop
                }
                else -> location.bottom.toInt()
            }
        val r = l + childWidth
        val b = t + childHeight

        // After a dismissal in onMeasure the child is not laid out again, so it keeps its previous
        // position.
        if (tipConfig?.dismissWhenAnchorHidden == true && dismissed) return

        child.layout(l, t, r, b)
    }

    override fun onSizeChanged(
        w: Int,
        h: Int,
        oldw: Int,
        oldh: Int,
    ) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Every size change clears all pending messages on this handler before attaching a cleanup
        // listener to the anchor view.
        tipConfig?.anchorViewRef?.get()?.let { anchorView ->
            handler.removeCallbacksAndMessages(null)
            val handelerWrapper = HandlerWrapper(handler)
            anchorView.addOnAttachStateChangeListener(
                AttachStateCleanup(
                    anchorView,
                    handelerWrapper,
                ),
            )
            if (anchorView.isAttachedToWindow) {
                // If the anchor is attached, the relayout runs 100 ms later on the main looper,
                // and anchorLocationProvider is read again at that point.
                handler.postDelayed(DelayedTask(handler) { requestLayout() }, 100)
            } else {
                // If the anchor is not attached yet, the relayout poster is handed to a listener
                // that waits for the anchor's attach event.
                val attachPoster =
                    HandlerDelayedPoster(handler) {
                        requestLayout()
                    }
                anchorView.addOnAttachStateChangeListener(
                    AttachStateWaiter(
                        anchorView,
                        attachPoster,
                    ),
                )
            }
        }
    }

    /**
     * Scales the child about the anchor centre rather than its own centre.
     */
    fun setTipScale(scale: Float) {
        val child = getChildAt(0) ?: return
        val location = anchorLocationProvider()
        val percentX = location.centerX()
        val percentY = location.centerY()
        val centerX = (child.left + child.right) / 2f
        val centerY = (child.top + child.bottom) / 2f
        // Translation (c - p) * s + p - c moves the child centre toward the anchor. With centre
        // 500, anchor 400 and scale 0.5 this gives -50, so the centre lands at 450.
        val translationX = (centerX - percentX) * scale + percentX - centerX
        val translationY = (centerY - percentY) * scale + percentY - centerY
        val shiftedTranslationY =
            if (gravity == Gravity.TOP) translationY + ScreenUtils.dpToPx(8) else translationY
        child.translationX = translationX
        child.translationY = shiftedTranslationY
        child.scaleX = scale
        child.scaleY = scale
        child.invalidate()
    }

    internal companion object {
        const val DEFAULT_STATE = 0
    }
}
