/*
 * Shows a QR code in one of three states: a progress spinner while loading, a retry button on
 * error, or the bitmap once loaded. bindState stores the state, clears any pending layout callback
 * and hands off to the binder for that state. The loaded binder sets the bitmap only once the
 * image has a measured width. Until then it waits for a layout callback, which binds again from
 * the stored state.
 */
package ru.melvilor.dmbonus.cabinet.ui.qrcode

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.proportionimage.ProportionImageView
import ru.melvilor.dmbonus.utils.DimensionUtils

public class QrCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), QrCodeState.ViewBinder {

    /**
     * The callback reads the stored state at layout time. It binds whichever Loaded state is
     * current then, and does nothing if the view has moved to another state.
     */
    private val imageOnLayoutListener by lazy {
        object : ProportionImageView.OnLayoutListener {
            override fun onLayout(measuredWidth: Int, measuredHeight: Int) {
                (state as? QrCodeState.Loaded)?.let { bindLoadedState(it) }
            }
        }
    }

    private lateinit var image: ProportionImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var errorButton: AppCompatButton
    private var state: QrCodeState? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.qr_code_view, this, true)
        clipChildren = false
        clipToPadding = false
        image = findViewById(R.id.qr_code_view_image)
        progressBar = findViewById(R.id.qr_code_view_progress)
        errorButton = findViewById(R.id.qr_code_view_error)

        // The hidden pose is transparent and pushed down by QR_DISPLACEMENT. The loaded animation
        // starts from this pose, and the error and loading binders restore it.
        image.alpha = 0F
        image.translationY = QR_DISPLACEMENT
        progressBar.isVisible = false
        errorButton.isVisible = false
    }

    private fun bindErrorState(state: QrCodeState.Error) {
        image.run {
            clearAnimation()
            animate().cancel()
            alpha = 0F
            translationY = QR_DISPLACEMENT
            rotation = state.rotation
        }

        progressBar.isVisible = false

        errorButton.run {
            isVisible = true
            // The click handler captures this Error state, so a retry calls the callback of the
            // most recently bound error.
            setOnDebouncedClickListener {
                state.onErrorButtonClickListener.invoke()
            }
        }
    }

    private fun bindLoadedState(state: QrCodeState.Loaded) {
        state.imageMargins?.let { image.setMarginRect(it) }

        image.run {
            clearAnimation()
            rotation = state.rotation

            // After a 300 ms delay, the image fades to full opacity and slides up to its resting
            // position on a decelerating curve.
            if (state.isWithAnimation) {
                animate()
                    .setStartDelay(300L)
                    .alpha(1F)
                    .setInterpolator(DecelerateInterpolator())
                    .start()

                animate()
                    .setStartDelay(300L)
                    .translationY(0F)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            } else {
                alpha = 1F
                translationY = 0F
            }
        }

        progressBar.isVisible = false
        errorButton.isVisible = false

        // A zero width means the image has not been laid out yet. The layout listener then calls
        // this method again, which reapplies the margins and animation and sets the bitmap once a
        // width exists.
        if (image.measuredWidth > 0) {
            image.setImageBitmap(state.bitmap)
        } else {
            image.setLayoutListener(imageOnLayoutListener)
        }
    }

    private fun bindLoadingState() {
        image.run {
            clearAnimation()
            animate().cancel()
            alpha = 0F
            translationY = QR_DISPLACEMENT
        }

        progressBar.isVisible = true
        errorButton.isVisible = false
    }

    override fun bindState(state: QrCodeState) {
        this.state = state
        // Cleared before every dispatch, so a Loaded state still waiting for layout cannot be
        // bound again after a switch to Error or Loading.
        image.setLayoutListener(null)

        when (state) {
            is QrCodeState.Error -> bindErrorState(state)
            is QrCodeState.Loaded -> bindLoadedState(state)
            is QrCodeState.Loading -> bindLoadingState()
        }
    }

    public fun releaseResources() {
        image.setImageBitmap(null)
        image.setLayoutListener(null)
    }

    public companion object {
        /**
         * 16 dp, converted to pixels once when the companion is first used.
         */
        private val QR_DISPLACEMENT = DimensionUtils.dpToPx(16.dp).toFloat()
    }

}
