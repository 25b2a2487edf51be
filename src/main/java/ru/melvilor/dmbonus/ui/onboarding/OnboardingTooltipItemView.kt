/*
 * Shows an onboarding tooltip card with a title, a description, a close control and an arrow
 * pointing at a highlighted rectangle. bindState fills the text and click callbacks, then
 * layoutArrow picks one of four ArrowCorner presets from the tooltip's side of the rectangle and
 * which half of the view's span holds the rectangle's center. If the view is not laid out yet,
 * that step waits for a one-shot layout listener. The preset sets the container margins, the
 * arrow's constraints, its mirroring rotations and its start margin, and then an Rx interval keeps
 * the arrow rocking until the view is detached.
 */
package ru.melvilor.dmbonus.ui.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.UNSET
import androidx.core.view.ViewCompat
import androidx.core.view.marginEnd
import androidx.core.view.marginLeft
import ru.melvilor.dmbonus.utils.DimensionUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max
import ru.melvilor.dmbonus.ext.setMarginBottom
import ru.melvilor.dmbonus.ext.setMarginTop
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.show
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.utils.AnalyticsScreens

class OnboardingTooltipItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), OnboardingTooltipItem.View {

    private var title: TextView? = null
    private var description: TextView? = null
    internal var container: View? = null
    private var close: View? = null
    internal var arrow: ImageView? = null

    /**
     * The last preset chosen by layoutArrow; LEFT_TOP until the first placement runs.
     */
    private var corner = ArrowCorner.LEFT_TOP
    /**
     * Stays non-null after dispose, which is how onAttachedToWindow knows an animation had already
     * been started.
     */
    private var arrowAnimationDisposable: Disposable? = null

    /**
     * Each constant bundles the dp margins, the mirroring rotations and the arrow's four vertical
     * constraint targets for one placement; UNSET entries clear constraints that another preset
     * sets.
     */
    enum class ArrowCorner(
        val arrowCenterMarginDp: Float,
        val containerMarginTopDp: Float,
        val containerMarginBottomDp: Float,
        val arrowRotationY: Float,
        val arrowRotationX: Float,
        val arrowBottomToBottom: Int,
        val arrowTopToBottom: Int,
        val arrowTopToTop: Int,
        val arrowBottomToTop: Int,
        val arrowBottomMarginDp: Float,
        val arrowTopMarginDp: Float,
    ) {
        /**
         * Arrow above the card: pinned to the parent top and above the title, with the container
         * pushed down 48 dp to make room.
         */
        LEFT_TOP(
            START_ARROW_CENTER_MARGIN_DP,
            CONTAINER_MARGIN_DP,
            0f,

            0f,
            0f,
            UNSET,
            UNSET,
            PARENT_ID,
            R.id.title,
            ARROW_TEXT_MARGIN_DP,
            0f
        ),
        RIGHT_TOP(
            END_ARROW_CENTER_MARGIN_DP,
            CONTAINER_MARGIN_DP,
            0f,

            180f,
            0f,
            UNSET,
            UNSET,
            PARENT_ID,
            R.id.title,
            ARROW_TEXT_MARGIN_DP,
            0f
        ),
        /**
         * Arrow below the card: pinned to the parent bottom and below the description, with
         * rotationX 180 flipping it to point down.
         */
        LEFT_BOTTOM(
            START_ARROW_CENTER_MARGIN_DP,
            0f,
            CONTAINER_MARGIN_DP,
            0f,
            180f,
            PARENT_ID,
            R.id.description,
            UNSET,
            UNSET,
            0f,
            ARROW_TEXT_MARGIN_DP
        ),
        RIGHT_BOTTOM(
            END_ARROW_CENTER_MARGIN_DP,
            0f,
            CONTAINER_MARGIN_DP,
            180f,
            180f,
            PARENT_ID,
            R.id.description,
            UNSET,
            UNSET,
            0f,
            ARROW_TEXT_MARGIN_DP
        )
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.onboarding_tooltip_view, this, true)
        // Full width and wrapped height by default, before any parent assigns its own params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        container = findViewById(R.id.container)
        close = findViewById(R.id.close)
        arrow = findViewById(R.id.arrow)
    }

    /**
     * Zero is returned directly without calling dpToPx.
     */
    internal fun Float.getFromDp() = if (this == 0f) 0 else DimensionUtils.dpToPx(this)

    /**
     * Placement needs the real width and margins, so it runs now only when a finished layout
     * exists; otherwise it is deferred to the next layout pass.
     */
    private fun layoutArrow(data: OnboardingTooltipItem.State) {
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            val rightBound = marginLeft + width + marginEnd
            val rectangleCenterX = data.rectangle.x1 + (data.rectangle.x2 - data.rectangle.x1)/2
            // Left corners are chosen when the center lies in the left half of rightBound.
            // Example: margins 16 and width 1048 give rightBound 1080, and a rectangle x1=100,
            // x2=300 gives center 200; 880 >= 200, so BELOW_RECTANGLE yields LEFT_TOP. A center of
            // 700 gives 380 < 700 and so a right corner. Any other layout value falls back to
            // LEFT_TOP.
            corner = if(rightBound - rectangleCenterX >= rectangleCenterX && data.layout == OnboardingDialogState.TooltipLayout.BELOW_RECTANGLE){
                ArrowCorner.LEFT_TOP
            } else if(data.layout == OnboardingDialogState.TooltipLayout.BELOW_RECTANGLE){
                ArrowCorner.RIGHT_TOP
            } else if(rightBound - rectangleCenterX >= rectangleCenterX && data.layout == OnboardingDialogState.TooltipLayout.ABOVE_RECTANGLE){
                ArrowCorner.LEFT_BOTTOM
            } else if(data.layout == OnboardingDialogState.TooltipLayout.ABOVE_RECTANGLE){
                ArrowCorner.RIGHT_BOTTOM
            } else {
                ArrowCorner.LEFT_TOP
            }

            // Moves the center into this view's frame and shifts it back by the preset's offset.
            // At 3x density LEFT_TOP takes 60 px, so 200 - 16 - 60 = 124.
            val arrowLeft = rectangleCenterX - marginLeft - corner.arrowCenterMarginDp.getFromDp()

            container?.apply {
                setMarginBottom(corner.containerMarginBottomDp.getFromDp())
                setMarginTop(corner.containerMarginTopDp.getFromDp())
            }

            (arrow?.layoutParams as? LayoutParams)?.apply {
                arrow?.rotationY = corner.arrowRotationY // Зеркалим стрелку
                arrow?.rotationX = corner.arrowRotationX // Переворачиваем стрелку
                // All four constraints are written on every pass so that a rebind with a different
                // corner leaves no stale constraint from the previous preset.
                topToTop = corner.arrowTopToTop
                bottomToTop = corner.arrowBottomToTop
                bottomToBottom = corner.arrowBottomToBottom
                topToBottom = corner.arrowTopToBottom
                bottomMargin = corner.arrowBottomMarginDp.getFromDp()
                topMargin = corner.arrowTopMarginDp.getFromDp()
                // Clamped so that a rectangle near the left edge cannot produce a negative start
                // margin.
                marginStart = max(arrowLeft, 0)
                arrow?.layoutParams = this
            }

            arrow?.show()
            playArrowAnimation()
        } else {
            // Same computation as above, run once after the next layout; here v is this view, so
            // its width and margins are current.
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first keeps later layout passes from repositioning the
                    // arrow again.
                    v.removeOnLayoutChangeListener(this)
                    val rightBound = v.marginLeft + v.width + v.marginEnd
                    val rectangleCenterX = data.rectangle.x1 + (data.rectangle.x2 - data.rectangle.x1)/2
                    corner = if(rightBound - rectangleCenterX >= rectangleCenterX && data.layout == OnboardingDialogState.TooltipLayout.BELOW_RECTANGLE){
                        ArrowCorner.LEFT_TOP
                    } else if(data.layout == OnboardingDialogState.TooltipLayout.BELOW_RECTANGLE){
                        ArrowCorner.RIGHT_TOP
                    } else if(rightBound - rectangleCenterX >= rectangleCenterX && data.layout == OnboardingDialogState.TooltipLayout.ABOVE_RECTANGLE){
                        ArrowCorner.LEFT_BOTTOM
                    } else if(data.layout == OnboardingDialogState.TooltipLayout.ABOVE_RECTANGLE){
                        ArrowCorner.RIGHT_BOTTOM
                    } else {
                        ArrowCorner.LEFT_TOP
                    }

                    val arrowLeft = rectangleCenterX - v.marginLeft - corner.arrowCenterMarginDp.getFromDp()

                    container?.apply {
                        setMarginBottom(corner.containerMarginBottomDp.getFromDp())
                        setMarginTop(corner.containerMarginTopDp.getFromDp())
                    }
                    (arrow?.layoutParams as? LayoutParams)?.apply {
                        arrow?.rotationY = corner.arrowRotationY // Зеркалим стрелку
                        arrow?.rotationX = corner.arrowRotationX // Переворачиваем стрелку
                        topToTop = corner.arrowTopToTop
                        bottomToTop = corner.arrowBottomToTop
                        bottomToBottom = corner.arrowBottomToBottom
                        topToBottom = corner.arrowTopToBottom
                        bottomMargin = corner.arrowBottomMarginDp.getFromDp()
                        topMargin = corner.arrowTopMarginDp.getFromDp()
                        marginStart = max(arrowLeft, 0)
                        arrow?.layoutParams = this
                    }

                    arrow?.show()
                    playArrowAnimation()
                }
            })
        }
    }

    /**
     * The rotation here is about the Z axis, so it combines with, and does not undo, the X/Y
     * mirroring set by the preset.
     */
    internal fun playArrowAnimation() {
        // Drops any earlier subscription so that repeated binds do not stack several timers on the
        // arrow.
        arrowAnimationDisposable?.dispose()
        // The first tick comes after 500 ms and later ticks every 500 ms. Each swing lasts as long
        // as the period, so the arrow moves back and forth without pause.
        arrowAnimationDisposable = Observable.interval(
            ARROW_ANIMATION_START_DELAY,
            ARROW_ANIMATION_DURATION,
            TimeUnit.MILLISECONDS
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Ticks 0, 2, 4… tilt to +5 degrees and ticks 1, 3… tilt to -5, so each swing
                // crosses 10 degrees.
                val angle = if(it%2 == 0L) ARROW_ANIMATION_ROTATION_DEGREES else -ARROW_ANIMATION_ROTATION_DEGREES
                arrow?.animate()
                    ?.rotation(angle)
                    ?.setInterpolator(AccelerateDecelerateInterpolator())
                    ?.setDuration(ARROW_ANIMATION_DURATION)
                    ?.start()
            }, {
                AnalyticsScreens.handleError(it)
            })
    }

    /**
     * A view that was never bound has a null disposable and stays still when attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (arrowAnimationDisposable != null) {
            playArrowAnimation()
        }
    }

    /**
     * Stops the timer before detaching so that no tick animates a view that is off the window.
     */
    override fun onDetachedFromWindow() {
        arrowAnimationDisposable?.dispose()
        super.onDetachedFromWindow()
    }

    /**
     * Setting the text first may request a new layout, in which case layoutArrow takes its
     * deferred path and measures the updated card.
     */
    override fun bindState(state: OnboardingTooltipItem.State) {
        title?.setText(state.title)
        description?.setText(state.description)

        layoutArrow(state)

        // The listeners capture this state's callbacks, so each bind wires clicks to the newest
        // state.
        container?.setOnClick {
            state.onClick()
        }
        close?.setOnClick {
            state.onClose()
        }
    }

    companion object {
        /**
         * Pixel offsets subtracted from the rectangle center for left and right corners
         * respectively.
         */
        private const val START_ARROW_CENTER_MARGIN_DP = 20f
        private const val END_ARROW_CENTER_MARGIN_DP = 40f
        private const val ARROW_TEXT_MARGIN_DP = 8f

        private const val CONTAINER_MARGIN_DP = 48f

        private const val ARROW_ANIMATION_ROTATION_DEGREES = 5f
        /**
         * Serves both as the interval period and as the length of each rotation animation.
         */
        private const val ARROW_ANIMATION_DURATION = 500L
        private const val ARROW_ANIMATION_START_DELAY = 500L
    }
}
