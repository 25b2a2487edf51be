/*
 * Shows a full-screen dimmed popup that highlights an anchor view and places an onboarding tooltip
 * beside it. The Builder gathers overlay parameters, and show or showWithPreDraw build a
 * PopupWindow whose FrameLayout holds an overlay view and the tooltip view. On the tooltip's first
 * pre-draw, its position is tried side by side through CalculatorBoardingTooltip until one side
 * fits or all four are rejected. The overlay reports its animation start and end, and the
 * start/end flags that this sets decide whether touches and tooltip buttons may dismiss. While
 * popupWindow is non-null, show and showWithPreDraw return at once.
 */
package ru.melvilor.dmbonus.uikit.onboardingtooltip

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.compose.ui.unit.DpRect
import androidx.core.view.doOnPreDraw
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.onboardingtooltip.calculate.CalculatePositionBoardingTooltip
import ru.melvilor.dmbonus.uikit.onboardingtooltip.calculate.CalculatorBoardingTooltip
import ru.melvilor.dmbonus.uikit.onboardingtooltip.common.BoardingTooltipCommon
import ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItem
import ru.melvilor.dmbonus.uikit.onboardingtooltip.item.BoardingTooltipItemView
import ru.melvilor.dmbonus.uikit.onboardingtooltip.overlay.BoardingTooltipOverlayItem
import ru.melvilor.dmbonus.uikit.onboardingtooltip.overlay.BoardingTooltipOverlayItemView

class BoardingTooltipOverlayPopup(
    private val activity: Activity,
    private val builder: Builder,
    private val provider: Provider? = null
) {

    /**
     * Every callback has a default body returning null, so an implementer overrides only the
     * events it needs: animation start and end, dismissal, no side fitting, and the anchor
     * visibility check.
     */
    interface Provider {
        fun doOnEndAnimationTooltip(): Unit? = null
        fun doOnStartAnimationTooltip(): Unit? = null
        fun doOnDismissTooltip(): Unit? = null
        fun doOnWrongPositionTooltip(): Unit? = null
        fun doOnAnchorVisibleFully(isVisibleFully: Boolean): Unit? = null
    }

    /**
     * The four sides of the anchor where the tooltip may go; a wrongPositions set holding all four
     * means no side fits.
     */
    sealed interface Position {
        object Left : Position
        object Right : Position
        object Bottom : Position
        object Top : Position
    }

    /**
     * Each setter replaces overlayParams with a copy that changes one field. setOverlayParams
     * replaces the whole object, so it must come before the finer setters or it overwrites them.
     */
    class Builder(
        private val activity: Activity,
        private val provider: Provider? = null
    ) {

        var overlayParams = BoardingTooltipOverlayItem.OverlayParams()
            private set

        fun setOverlayParams(params: BoardingTooltipOverlayItem.OverlayParams): Builder {
            overlayParams = params
            return this
        }

        fun setOverlayColorRes(colorRes: ColorValue.Res): Builder {
            overlayParams = overlayParams.copy(overlayColorRes = colorRes)
            return this
        }

        fun setSubstrateColorRes(colorRes: ColorValue.Res): Builder {
            overlayParams = overlayParams.copy(substrateColorRes = colorRes)
            return this
        }

        fun setSubstratePaddings(paddings: DpRect): Builder {
            overlayParams = overlayParams.copy(substratePaddings = paddings)
            return this
        }

        fun setCropPaddingsAnchorView(cropPaddings: DpRect): Builder {
            overlayParams = overlayParams.copy(cropAnchorPaddings = cropPaddings)
            return this
        }

        fun setSubstrateRadius(radius: ViewDimension.Dp): Builder {
            overlayParams = overlayParams.copy(substrateRadius = radius)
            return this
        }

        fun setDurationAppearanceAnimation(duration: Long): Builder {
            overlayParams = overlayParams.copy(durationAppearanceAnimation = duration)
            return this
        }

        fun setPaddingArrowFromAnchor(padding: ViewDimension.Dp): Builder {
            overlayParams = overlayParams.copy(paddingArrowFromAnchor = padding)
            return this
        }

        /**
         * The popup keeps this builder and reads builder.overlayParams inside onShow, so setters
         * called after build still affect later shows.
         */
        fun build(): BoardingTooltipOverlayPopup {
            return BoardingTooltipOverlayPopup(activity, this, provider)
        }
    }

    companion object {
        private const val TOOLTIP_ERROR = "TOOLTIP_ERROR"
    }

    /**
     * Set only by onEndAnimation and cleared by onStartAnimation and dismiss; overlay touches and
     * the wrapped close and narrow-button clicks do nothing while it is false.
     */
    private var isEndAnimation: Boolean = false

    private var isStartAnimation: Boolean = false

    /**
     * Non-null from creation in onShow until the dismiss listener clears it, and that listener is
     * what lets show run again.
     */
    private var popupWindow: PopupWindow? = null

    private fun onEndAnimation() {
        isEndAnimation = true
        isStartAnimation = false
        provider?.doOnEndAnimationTooltip()
    }

    private fun onStartAnimation() {
        isStartAnimation = true
        isEndAnimation = false
        provider?.doOnStartAnimationTooltip()
    }

    /**
     * Reached when every side was rejected; the provider is told before the popup is closed.
     */
    private fun onWrongPositionTooltip() {
        provider?.doOnWrongPositionTooltip()
        dismiss()
    }

    /**
     * If the anchor is laid out and no layout is pending, the check runs now; otherwise it runs on
     * the next layout change. The anchor counts as fully visible when getLocalVisibleRect reports
     * a visible part whose height is at least the view's height. For example, a 120px anchor
     * scrolled so only 80px show gives false. Only height is compared, so horizontal clipping does
     * not change the result.
     */
    fun onCheckFullyVisibilityAnchorView(anchorView: View) {
        if (anchorView.isLaidOut && !anchorView.isLayoutRequested) {
            val scrollBounds = Rect()
            anchorView.getDrawingRect(scrollBounds)

            val isAnchorVisibleFully =
                anchorView.getLocalVisibleRect(scrollBounds) && scrollBounds.height() >= anchorView.height
            provider?.doOnAnchorVisibleFully(isAnchorVisibleFully)
        } else {
            anchorView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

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
                    // The listener removes itself so each call reports at most once.
                    v.removeOnLayoutChangeListener(this)

                    val scrollBounds = Rect()
                    anchorView.getDrawingRect(scrollBounds)

                    val isAnchorVisibleFully =
                        anchorView.getLocalVisibleRect(scrollBounds)
                                && scrollBounds.height() >= anchorView.height
                    provider?.doOnAnchorVisibleFully(isAnchorVisibleFully)
                }

            })
        }
    }

    /**
     * Builds and shows the popup, then defers tooltip placement to the tooltip's first pre-draw,
     * and binds the overlay with the anchor snapshot, the substrate and the animation callback.
     * Every coordinate is in window space, shifted up by the status bar height.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun onShow(
        anchorView: View,
        state: BoardingTooltipItem.State,
        position: Position
    ) {
        val parentPopupView = FrameLayout(activity)
        val overlayView = BoardingTooltipOverlayItemView(activity)

        val contentView = activity.window.decorView

        // position offsets. positions corresponds to the window coordinates.
        val statusBarHeight = Rect().let {
            // The top of the visible display frame is taken as the status bar height. For example,
            // an anchor at window y 400 with a frame top of 60 gives y 340.
            contentView.getWindowVisibleDisplayFrame(it)
            it.top
        }

        val mlp = ViewGroup.MarginLayoutParams(
            MATCH_PARENT,
            MATCH_PARENT,
        )

        val location = IntArray(2)
        anchorView.getLocationInWindow(location)

        val screenWidth = activity.resources.displayMetrics.widthPixels
        val screenHeight = activity.resources.displayMetrics.heightPixels - statusBarHeight

        val x = location[0]
        val y = location[1] - statusBarHeight

        // Set inside translationTooltipView once all four sides are rejected; doOnAnimation then
        // skips the fade-in and the arrow.
        var isWrongAllPositionError = false

        parentPopupView.addView(overlayView, mlp)

        var correctPosition = position

        val wrongPositions: MutableSet<Position> = mutableSetOf()

        // A focusable, full-screen window; its dismiss listener runs however the window closes and
        // clears popupWindow.
        popupWindow = PopupWindow(
            parentPopupView,
            MATCH_PARENT,
            MATCH_PARENT,
            true
        ).also {
            it.setOnDismissListener {
                popupWindow = null
                provider?.doOnDismissTooltip()
            }
        }

        // Consumes every touch so nothing beneath receives it; a touch dismisses only after the
        // appearance animation has ended.
        overlayView.setOnTouchListener { view, motionEvent ->
            if (isEndAnimation) {
                dismiss()
            }
            true
        }

        // Shown at the window origin before the tooltip is measured; its real placement happens
        // later in doOnPreDraw.
        popupWindow?.showAtLocation(contentView.rootView, Gravity.NO_GRAVITY, 0, 0)

        // The anchor needs a non-zero width and height here, since Bitmap.createBitmap throws on
        // zero sizes. The bitmap is filled with the anchor's drawing below.
        val bitmap = Bitmap.createBitmap(
            anchorView.width,
            anchorView.height,
            Bitmap.Config.ARGB_8888
        )

        val onClickClose = state.onClickClose
        val onNarrowButtonClick = state.onClickButtonNarrow

        // Close and narrow-button callbacks are ignored until the animation ends; after that, each
        // runs the caller's handler and then dismisses.
        val stateWithDismiss = state.copy(
            onClickClose = {
                if (isEndAnimation) {
                    onClickClose?.invoke()
                    dismiss()
                }
            },
            onClickButtonNarrow = {
                if (isEndAnimation) {
                    onNarrowButtonClick?.invoke()
                    dismiss()
                }
            }
        )

        val tooltipView = BoardingTooltipItemView(activity)
            .also {
                it.bindState(stateWithDismiss)
                // Starts fully transparent and fades to 1 only when the overlay's animation ends.
                it.alpha = 0f
            }

        // Precomputes tooltip and arrow coordinates for every side from the anchor's adjusted
        // location and size.
        val mapPositions = BoardingTooltipCommon.getAllMapPositions(
            paddingTooltip = stateWithDismiss.paddings,
            paddingArrowFromAnchor = builder.overlayParams.paddingArrowFromAnchor,
            anchorViewX = x,
            anchorViewY = y,
            anchorViewHeight = anchorView.height,
            anchorViewWidth = anchorView.width,
            context = activity.baseContext,
        )

        // Recursive placement. It adds a size-based offset to the precomputed point for
        // correctPosition and asks the calculator whether the result fits within maxRight and
        // maxBottom. If it fits, it clamps and applies the point. If the calculator reports
        // isWrongAll, it switches side without marking the current one. In any other case it marks
        // the current side wrong, switches and retries. The recursion stops once four sides are
        // marked.
        fun translationTooltipView(
            tooltipView: BoardingTooltipItemView,
            mapPositions: Map<Position, CalculatePositionBoardingTooltip>,
            wrongPositions: MutableSet<Position>,
            maxBottom: Int,
            maxRight: Int,
            state: BoardingTooltipItem.State,
        ) {
            val offsetPosition = CalculatorBoardingTooltip.calculateOffsetPosition(
                tooltipViewHeight = tooltipView.height,
                tooltipViewWidth = tooltipView.width,
                position = correctPosition
            )

            // orZero turns a missing map entry into 0, so the offset alone is used.
            val left = mapPositions[correctPosition]?.tooltipViewX.orZero() + offsetPosition.offsetX
            val top = mapPositions[correctPosition]?.tooltipViewY.orZero() + offsetPosition.offsetY

            val correctPositionData = CalculatorBoardingTooltip.calculateCorrectPosition(
                position = correctPosition,
                tooltipViewX = left,
                tooltipViewY = top,
                wrongPositions = wrongPositions,
                screenHeight = maxBottom,
                screenWidth = maxRight,
                tooltipViewHeight = tooltipView.height,
                tooltipViewWidth = tooltipView.width
            )

            // A size of 4 means every Position has been rejected, so the provider is notified and
            // the popup is closed.
            isWrongAllPositionError = wrongPositions.size == 4
            if (isWrongAllPositionError) {
                onWrongPositionTooltip()
                return
            }

            when {
                correctPositionData.isCorrect -> {
                    var posX: Float = left
                    var posY: Float = top
                    // Horizontal clamp. For example, with maxRight 1080, left 900 and width 300,
                    // the overflow is 120, which gives 780. MatchParent width or a negative left
                    // pins the tooltip to 0.
                    posX = when {
                        state.width == ViewDimension.MatchParent || left < 0f -> 0f
                        left > maxRight -> maxRight.toFloat()
                        (left + tooltipView.width) > maxRight -> {
                            left - ((left + tooltipView.width) - maxRight)
                        }

                        else -> left
                    }
                    // Only the top edge is clamped to the range 0 to maxBottom; the tooltip's
                    // height is not added.
                    if (top < 0f) {
                        posY = 0f
                    } else if (top > maxBottom) {
                        posY = maxBottom.toFloat()
                    }
                    // Translations are relative to the FrameLayout, which fills the popup at the
                    // window origin.
                    tooltipView.translationY = posY
                    tooltipView.translationX = posX
                }

                correctPositionData.isWrongAll -> {
                    correctPosition = correctPositionData.correctPosition
                    translationTooltipView(
                        tooltipView = tooltipView,
                        mapPositions = mapPositions,
                        wrongPositions = wrongPositions,
                        maxBottom = maxBottom,
                        maxRight = maxRight,
                        state = state
                    )
                }

                else -> {
                    wrongPositions.add(correctPosition)
                    correctPosition = correctPositionData.correctPosition
                    translationTooltipView(
                        tooltipView = tooltipView,
                        mapPositions = mapPositions,
                        wrongPositions = wrongPositions,
                        maxBottom = maxBottom,
                        maxRight = maxRight,
                        state = state
                    )
                }
            }
        }

        // Passed to the overlay view, which calls it at the start and end of its animation. At the
        // end, unless no side fitted, the tooltip fades in and the arrow for the final
        // correctPosition is bound as the fade starts.
        fun doOnAnimation(isAnimationStart: Boolean) {
            if (isAnimationStart) {
                onStartAnimation()
            } else {
                onEndAnimation()
                if (!isWrongAllPositionError) {
                    val durationAppearanceAnimation =
                        builder.overlayParams.durationAppearanceAnimation
                    // Reads correctPosition after translationTooltipView has settled on a side, so
                    // the arrow matches where the tooltip was placed.
                    val mapArrow = mapPositions[correctPosition]?.arrow
                    val bitmapArrow = mapArrow?.arrowBitmap
                    val arrowY: Float = mapArrow?.arrowY.orZero()
                    val arrowX: Float = mapArrow?.arrowX.orZero()
                    val arrowState = BoardingTooltipOverlayItem.ArrowState(
                        viewX = arrowX,
                        viewY = arrowY,
                        viewBitmap = bitmapArrow,
                        duration = durationAppearanceAnimation
                    )
                    // The ViewPropertyAnimator starts on its own; the start action shows the arrow
                    // together with the fade.
                    tooltipView.animate()
                        .alpha(1f)
                        .setDuration(durationAppearanceAnimation)
                        .withStartAction {
                            overlayView.bindArrowState(arrowState)
                        }
                }
            }
        }

        // Runs once before the tooltip's first draw, when the height and width needed for the
        // offset and fit checks are measured.
        tooltipView.doOnPreDraw {
            translationTooltipView(
                tooltipView = tooltipView,
                mapPositions = mapPositions,
                wrongPositions = wrongPositions,
                maxBottom = screenHeight,
                maxRight = screenWidth,
                state = state
            )
        }

        parentPopupView.addView(tooltipView)

        // Anchor coordinates use the same status-bar-adjusted space as the tooltip and the arrow.
        val anchor = BoardingTooltipOverlayItem.Anchor(
            height = anchorView.height,
            width = anchorView.width,
            viewX = x.toFloat(),
            viewY = y.toFloat(),
            viewBitmap = bitmap,
        )

        // The highlighted substrate rectangle is the anchor's bounds widened by substratePaddings.
        val calculateSubstrate = CalculatorBoardingTooltip.calculateSubstrate(
            substratePaddings = builder.overlayParams.substratePaddings,
            anchorViewWidth = anchorView.width,
            anchorViewHeight = anchorView.height,
            anchorViewX = x.toFloat(),
            anchorViewY = y.toFloat()
        )

        val substrate = BoardingTooltipOverlayItem.Substrate(substrateRectF = calculateSubstrate)

        val overlayState = BoardingTooltipOverlayItem.State(
            id = "onboarding_tooltip_overlay",
            overlayParams = builder.overlayParams,
            substrate = substrate,
            anchor = anchor,
            doOnAnimation = ::doOnAnimation
        )

        if (!isWrongAllPositionError) {
            val canvas = Canvas(bitmap)
            // Paints the anchor's current appearance into the bitmap so the overlay can draw it
            // above the dimmed layer.
            anchorView.draw(canvas)
            overlayView.bindState(overlayState)
        } else {
            dismiss()
        }
    }

    /**
     * Closing the window fires the dismiss listener, which clears popupWindow and notifies the
     * provider. If nothing is showing, only the two flags are reset.
     */
    fun dismiss() {
        if (popupWindow != null && popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
        }
        isEndAnimation = false
        isStartAnimation = false
    }

    fun isEndAnimation(): Boolean {
        return isEndAnimation
    }

    fun isStartAnimation() = isStartAnimation

    /**
     * Waits for the anchor's next pre-draw so its location and size are valid before onShow reads
     * them.
     */
    fun showWithPreDraw(anchorView: View, state: BoardingTooltipItem.State, position: Position) {
        if (popupWindow != null) return
        anchorView.doOnPreDraw {
            onShow(anchorView, state, position)
        }
    }

    /**
     * Shows at once, so the anchor must already be laid out with its final position and size.
     */
    fun show(anchorView: View, state: BoardingTooltipItem.State, position: Position) {
        if (popupWindow != null) return
        onShow(anchorView, state, position)
    }
}
