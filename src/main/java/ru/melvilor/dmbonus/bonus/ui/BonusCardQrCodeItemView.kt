/*
 * Shows a QR code bitmap on a square, tilted, white card with rounded corners inside a padded
 * frame, and fades and slides the card in on every bind. The constructor builds the single inner
 * image view and keeps it in imageView. bindState first restarts the entrance animation, then sets
 * the bitmap, or an error drawable when the bitmap is null. The inner view sets its height from
 * its width, which keeps the card square.
 */
package ru.melvilor.dmbonus.bonus.ui

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.setMarginsOrSkip
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate

class BonusCardQrCodeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BonusCardQrCodeItem.View {

    /**
     * One interpolator is shared by every entrance animation.
     */
    private val interpolator = DecelerateInterpolator()

    /**
     * Set once by createImageView during init; the other methods reach the child only through this
     * field.
     */
    private var imageView: InternalImageView? = null

    /**
     * Resolved on first use, which happens inside createImageView during init.
     */
    private val whiteColor by lazyDelegate { getColorCompat(ru.melvilor.dmbonus.zoo.R.color.base_light4) }

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Lets the rotated card's corners draw into the frame's padding instead of being clipped
        // there.
        clipToPadding = false
        setPaddingOrSkip(DpRectPresets.presetRect097)

        addView(createImageView())
    }

    /**
     * Puts the card back to transparent and 48 px lower, then after 300 ms fades it to opaque and
     * slides it up to rest. Because of this reset, a recycled view replays the animation from the
     * start.
     */
    private fun animationImageView() {
        imageView?.let {
            it.alpha = 0f
            it.translationY = DEFAULT_START_OFFSET
            it.clearAnimation()
            it.animate()
                .setStartDelay(DEFAULT_DELAY_ANIMATION)
                .alpha(1f)
                .translationY(0f)
                .setInterpolator(interpolator)
                .start()
        }
    }

    /**
     * The card starts hidden at the animation's start offset, so nothing shows before the first
     * bind; the -5 degree rotation is never undone.
     */
    private fun createImageView() = InternalImageView(context).apply {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rotation = DEFAULT_ROTATION
        alpha = 0f
        translationY = DEFAULT_START_OFFSET
        setBackgroundColor(whiteColor)
        // DEFAULT_RADIUS.value passes the raw number 16 taken from the Dp.
        setRoundedCornersDp(DEFAULT_RADIUS.value, this)
        setPaddingOrSkip(DpRectPresets.presetRect046)
        setMarginsOrSkip(DpRectPresets.presetRect143)
        imageView = this
    }

    private fun populateImageView(state: BonusCardQrCodeItem.State) {
        val bitmap = state.bitmap
        if (bitmap != null) {
            setImageSuccess(bitmap)
        } else {
            setImageFailure()
        }
    }

    /**
     * Sets the error image only while the view has no drawable. A bitmap from an earlier bind
     * therefore stays visible when a later state carries none.
     */
    private fun setImageFailure() {
        val image = imageView
        if (image?.drawable == null) {
            image?.scaleType = ImageView.ScaleType.FIT_CENTER
            imageView?.setImageResource(R.drawable.ic_art_error_universal)
        }
    }

    private fun setImageSuccess(bitmap: Bitmap) {
        // FIT_XY stretches the bitmap to fill the square card.
        imageView?.scaleType = ImageView.ScaleType.FIT_XY
        imageView?.setImageBitmap(bitmap)
    }

    override fun bindState(state: BonusCardQrCodeItem.State) {
        animationImageView()
        populateImageView(state)
    }

    class InternalImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : AppCompatImageView(context, attrs, defStyleAttr) {

        private companion object {
            private const val DEFAULT_RATIO = 1f
        }

        /**
         * Ignores the height spec: height is width times DEFAULT_RATIO, so a 600 px width gives a
         * 600 x 600 card.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val size = MeasureSpec.getSize(widthMeasureSpec)
            setMeasuredDimension(size, (size * DEFAULT_RATIO).toInt())
        }
    }

    private companion object {
        private val DEFAULT_RADIUS = 16.dp
        /**
         * In milliseconds; used as the start delay of the entrance animation.
         */
        private const val DEFAULT_DELAY_ANIMATION = 300L
        private const val DEFAULT_ROTATION = -5f
        private const val DEFAULT_START_OFFSET = 48f
    }
}
