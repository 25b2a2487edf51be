/*
 * Moves an add-to-cart holder between a lower and an upper vertical position, and in step narrows
 * the image and the price button with side offsets. setPosition is the only entry point. It stops
 * any animators left from an earlier call. Then it either runs three parallel 350 ms decelerating
 * animators or writes their end values at once.
 */
package ru.melvilor.dmbonus.ui.gooditem

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator

import ru.melvilor.dmbonus.ext.setEndOffset
import ru.melvilor.dmbonus.ext.setOffsets
import ru.melvilor.dmbonus.ext.setStartOffset
import ru.melvilor.dmbonus.ext.setVerticalPosition
import ru.melvilor.dmbonus.utils.DimensionUtils

class GoodItemAnimationDelegate(
    private val addToCartHolder: ViewGroup,
    private val image: View,
    private val priceButton: View
) {

    companion object {
        private const val DURATION = 350L

        private val BUTTONS_HOLDER_DOWN = DimensionUtils.dpToPx(40.0f)
        private val BUTTONS_HOLDER_UP = DimensionUtils.dpToPx(90.0f)

        /**
         * This is the distance the holder covers, about 50 dp in pixels. The image side offset
         * uses half of it, ranging from 0 to about 25 dp.
         */
        private val BUTTONS_TRAVEL = BUTTONS_HOLDER_UP - BUTTONS_HOLDER_DOWN

        /**
         * In the lower position the price button keeps this whole offset on its end side. In the
         * upper position it is split evenly, with half on each side.
         */
        private val PRICE_BUTTON_MARGIN = DimensionUtils.dpToPx(50.0f)
    }

    /**
     * All three animators share this one interpolator instance.
     */
    private var interpol: DecelerateInterpolator = DecelerateInterpolator()
    private var buttonAnimRight: ValueAnimator? = null
    private var buttonAnimLeft: ValueAnimator? = null
    private var holdersAnim: ValueAnimator? = null

    /**
     * Update listeners are removed before cancel so that a cancelled animator's closures stop
     * writing to the views. Otherwise two quick calls could leave an older animator fighting the
     * new one over the same views.
     */
    fun setPosition(upPosition: Boolean, anim: Boolean) {
        buttonAnimRight?.removeAllUpdateListeners()
        buttonAnimRight?.cancel()

        buttonAnimLeft?.removeAllUpdateListeners()
        buttonAnimLeft?.cancel()

        holdersAnim?.removeAllUpdateListeners()
        holdersAnim?.cancel()

        if (anim) {
            // The animator always counts from 0 up to BUTTONS_TRAVEL, and direction comes from the
            // start point and the sign. Going up starts at 40 dp and adds the value, while going
            // down starts at 90 dp and subtracts it.
            val initialHolderPosition = if (upPosition) BUTTONS_HOLDER_DOWN else BUTTONS_HOLDER_UP
            val holdersAnim = ValueAnimator.ofInt(0, BUTTONS_TRAVEL)

            holdersAnim.addUpdateListener { animation ->
                val value = (animation.animatedValue as Int)
                setVerticalPosition(initialHolderPosition + if (upPosition) value else -value, addToCartHolder)
                // Going up, the image offset grows from 0 to half the travel. Going down, it
                // shrinks from half the travel to 0, so both end states match the non-animated
                // branch.
                val imageTranslateX: Int = if (upPosition) value / 2 else (BUTTONS_TRAVEL - value) / 2
                image.setOffsets(imageTranslateX, 0, imageTranslateX, 0)

            }
            holdersAnim.interpolator = interpol
            holdersAnim.duration = DURATION
            holdersAnim.start()
            // The local variable shadows the field, so it is stored here to let the next call
            // cancel it.
            this.holdersAnim = holdersAnim
        } else {
            setVerticalPosition(if (upPosition) BUTTONS_HOLDER_UP else BUTTONS_HOLDER_DOWN, addToCartHolder)
            val initialPadding = if (upPosition) BUTTONS_TRAVEL / 2 else 0
            image.setOffsets(initialPadding, 0, initialPadding, 0)
        }

        if (anim) {
            // The end offset runs from the full margin to half of it when going up, and from half
            // back to the full margin when going down.
            buttonAnimRight = ValueAnimator.ofInt(
                if (upPosition) PRICE_BUTTON_MARGIN else PRICE_BUTTON_MARGIN / 2,
                if (upPosition) PRICE_BUTTON_MARGIN / 2 else PRICE_BUTTON_MARGIN
            ).also { animator ->
                animator.addUpdateListener { animation -> setEndOffset(animation.animatedValue as Int, priceButton) }
                animator.interpolator = interpol
                animator.duration = DURATION
                animator.start()
            }

            // The start offset moves between 0 and half the margin. Together with the end offset,
            // this splits the margin evenly in the up position.
            buttonAnimLeft = ValueAnimator.ofInt(
                if (upPosition) 0 else PRICE_BUTTON_MARGIN / 2,
                if (upPosition) PRICE_BUTTON_MARGIN / 2 else 0
            ).also { animator ->
                animator.addUpdateListener { animation -> setStartOffset(animation.animatedValue as Int, priceButton) }
                animator.interpolator = interpol
                animator.duration = DURATION
                animator.start()
            }
        } else {
            // These are the same final values the animators reach: half the margin on each side
            // when up, and zero start with the full margin at the end when down.
            priceButton.setOffsets(
                if (upPosition) PRICE_BUTTON_MARGIN / 2 else 0,
                0,
                if (upPosition) PRICE_BUTTON_MARGIN / 2 else PRICE_BUTTON_MARGIN,
                0
            )
        }
    }
}
