/*
 * Renders a QrCodeState: loading shows a progress bar, error shows a retry button, and loaded
 * fades and slides the image into place and draws the QR code as a bitmap sized to the image.
 * bindState is the entry point; it stores the state and clears any pending layout listener before
 * dispatching to a per-state method. When the image has not been measured yet, the bitmap is built
 * later from the image's layout callback, using the stored state. The view holds the current
 * bitmap, recycles the previous one on each redraw and frees it in releaseResourses.
 */
package ru.melvilor.dmbonus.ui.qr

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.google.zxing.EncodeHintType
import net.glxn.qrgen.android.QRCode
import ru.melvilor.dmbonus.ext.initMarginsFrom
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ui.proportionimage.ProportionImageView
import ru.melvilor.dmbonus.utils.DimensionUtils

class QrCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), QrCodeState.ViewBinder {

    companion object {
        /**
         * The distance in pixels (16dp) by which the hidden image sits below its resting place;
         * the loaded state brings translationY back to 0.
         */
        private val QR_DISPLACEMENT = DimensionUtils.dpToPx(16f)
    }

    private lateinit var image: ProportionImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var errorButton: AppCompatButton

    /**
     * Created once and reused; it reads the latest stored state, so a layout arriving after the
     * state stopped being Loaded draws nothing.
     */
    private val imageOnLayoutListener by lazy {
        object : ProportionImageView.OnLayoutListener {
            override fun onLayout(measuredWidth: Int, measuredHeight: Int) {
                (state as? QrCodeState.Loaded)?.qrCode?.let(::updateQrCode)
            }
        }
    }
    /**
     * The bitmap currently set on the image, kept so it can be recycled when it is replaced or
     * released.
     */
    private var qrBitmap: Bitmap? = null

    private var state: QrCodeState? = null

    init {
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.qr_code_view, this, true)

        // Turning clipping off lets the displaced and rotated image draw outside this container's
        // bounds.
        clipChildren = false
        clipToPadding = false

        image = findViewById(ru.melvilor.dmbonus.ui.R.id.qr_code_view_image)
        progressBar = findViewById(ru.melvilor.dmbonus.ui.R.id.qr_code_view_progress)
        errorButton = findViewById(ru.melvilor.dmbonus.ui.R.id.qr_code_view_error)

        // Starts hidden and displaced, which is the same pose the loaded animation begins from.
        with(image) {
            alpha = 0f
            translationY = QR_DISPLACEMENT.toFloat()
        }
        progressBar.visibility = View.GONE
        errorButton.visibility = View.GONE
    }

    private fun bindErrorState(state: QrCodeState.Error) {
        with(image) {
            // Running animations are cancelled first, so an in-flight fade-in cannot make the
            // image visible again over the error.
            clearAnimation()
            animate().cancel()
            alpha = 0f
            translationY = QR_DISPLACEMENT.toFloat()
            rotation = state.rotation
        }
        progressBar.visibility = View.GONE
        errorButton.apply {
            visibility = View.VISIBLE
            // The click listener is set again on each bind, so the callback of the latest error
            // state is the one invoked.
            setClickListener { state.onErrorButtonClickListener() }
        }
    }

    private fun bindLoadedState(state: QrCodeState.Loaded) {
        state.imageMargins?.let { containerMargins -> image.initMarginsFrom(containerMargins) }
        with(image) {
            clearAnimation()
            rotation = state.rotation
            // The fade-in and the slide-up both wait 300 ms and then run with deceleration.
            if (state.isWithAnimation) {
                animate().apply {
                    startDelay = 300
                    alpha(1f)
                    interpolator = DecelerateInterpolator()
                }.start()
                animate().apply {
                    startDelay = 300
                    translationY(0f)
                    interpolator = DecelerateInterpolator()
                }.start()
            } else {
                // Without animation the image goes straight to its final, fully visible position.
                alpha = 1f
                translationY = 0f
            }
        }
        progressBar.visibility = View.GONE
        errorButton.visibility = View.GONE

        // если вью уже есть на холсте перерисовываем qr код
        if (image.measuredWidth > 0) {
            updateQrCode(state.qrCode)
        } else {
            // иначе дожидаемся onLayout для вью
            image.setLayoutListener(imageOnLayoutListener)
        }
    }

    private fun bindLoadingState() {
        with(image) {
            clearAnimation()
            animate().cancel()
            alpha = 0f
            translationY = QR_DISPLACEMENT.toFloat()
        }
        progressBar.visibility = View.VISIBLE
        errorButton.visibility = View.GONE
    }

    /**
     * Builds a QR bitmap at the image's measured size, with zero quiet-zone margin and two theme
     * colors; empty text returns early and keeps the current bitmap.
     */
    private fun updateQrCode(qrCode: String): Unit = with(image) {
        if (qrCode.isEmpty()) return
        val oldBitmap = qrBitmap
        try {
            val qrWithCover = QRCode.from(qrCode)
                    .withHint(EncodeHintType.MARGIN, 0)
                    .withColor(ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.basedark1), ContextCompat.getColor(context, ru.melvilor.dmbonus.zoo.R.color.baselight5))
            // For example, a 300x300 measured image yields a 300x300 bitmap, so the code fills the
            // image exactly.
            qrWithCover.withSize(measuredWidth, measuredHeight)
            qrBitmap = qrWithCover.bitmap()
            setImageBitmap(qrBitmap)
            // The old bitmap is recycled only after the new one is set, so a failed build never
            // leaves a recycled bitmap on the image.
            oldBitmap?.let {
                if (!it.isRecycled) {
                    it.recycle()
                }
            }
        } catch (e: Exception) {
            // On failure any image already shown stays; only an image with no drawable gets the
            // fallback background.
            if (drawable == null) {
                setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong)
            }
        }
    }

    override fun bindState(state: QrCodeState) {
        this@QrCodeView.state = state
        // Dropping the listener first stops a layout callback left over from an earlier Loaded
        // bind; bindLoadedState registers it again when it still needs one.
        image.setLayoutListener(null)
        when {
            state is QrCodeState.Error -> bindErrorState(state)
            state is QrCodeState.Loaded -> bindLoadedState(state)
            state is QrCodeState.Loading -> bindLoadingState()
        }
    }

    /**
     * Clears the image before recycling, so the image no longer points at the recycled bitmap, and
     * removes the layout listener so no new bitmap is built afterwards.
     */
    fun releaseResourses() {
        image.setImageBitmap(null)
        qrBitmap?.recycle()
        qrBitmap = null
        image.setLayoutListener(null)
    }
}
