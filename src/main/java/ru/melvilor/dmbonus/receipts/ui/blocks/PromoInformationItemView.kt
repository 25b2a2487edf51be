/*
 * Shows a cheque's promo text with an optional QR code. Construction inflates the layout, checks
 * that the card, image and title views exist, and binds the image and title. bindState writes the
 * promo text. When promoQrBase is non-blank, it renders that value as a square QR bitmap with
 * QRGen inside a runnable posted to the view, so the image is filled after the current bind
 * returns.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.zxing.EncodeHintType
import net.glxn.qrgen.android.QRCode
import ru.melvilor.dmbonus.receipts.databinding.PromoInformationItemBinding
import ru.melvilor.dmbonus.ui.proportionimage.ProportionImageView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

@Suppress("MemberVisibilityCanBePrivate")
class PromoInformationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): ConstraintLayout(context, attrs, defStyleAttr), PromoInformationItem.View {

    var state: PromoInformationItem.State? = null
    private val binding: PromoInformationItemBinding
    /**
     * Holds the most recent QR bitmap and is written only inside the posted runnable.
     */
    private var qrBitmap: Bitmap? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.promo_information_item_view, this)

        // The result is unused. The call only checks that the card view exists.
        requireChild<CardView>(R.id.card_view)
        val imageView = requireChild<ProportionImageView>(R.id.iv_qr)
        val textView = requireChild<DmTextView>(R.id.tv_title)

        binding = PromoInformationItemBinding(
            this,
            imageView,
            textView
        )

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Every view of the layout must be present, the first missing one is reported by its resource name
    private fun <T : View> requireChild(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun bindState(state: PromoInformationItem.State) {
        this.state = state

        // With no promo information the text is cleared and the QR is hidden.
        state.promoInformaion?.let {
            // A null text becomes an empty string.
            binding.textView.text = it.text ?: ""

            // Read outside the runnable. The QR is qrSize pixels on each side.
            val qrSize = resources.getDimensionPixelSize(ru.melvilor.dmbonus.ui.R.dimen.dm_qr_code_size)

            if (it.promoQrBase.isNullOrBlank()) {
                binding.imageView.isVisible = false
            } else {
                // Clears any earlier QR so a reused view does not show the old code while the new
                // one waits in the post queue.
                binding.imageView.setImageDrawable(null)
                // post queues the rendering to run later on the view's UI thread, after bindState
                // returns. Generation still happens on that thread.
                post {
                    val wrappedQrBase = it.promoQrBase
                    val encoding: QRCode = QRCode.from(wrappedQrBase)
                    // A margin of 0 drops the blank border around the code, so the code fills the
                    // whole qrSize square.
                    encoding.withHint(EncodeHintType.MARGIN, 0)
                    encoding.withSize(qrSize, qrSize)
                    // Draws dark modules on a light background, using the app's color resources.
                    val foreColor = ContextCompat.getColor(context, R.color.base_dark)
                    val backColor = ContextCompat.getColor(context, R.color.base_light4)
                    encoding.withColor(foreColor, backColor)
                    qrBitmap = encoding.bitmap()
                    binding.imageView.setImageBitmap(qrBitmap)
                }
                // Made visible at once. The image stays empty until the posted runnable sets the
                // bitmap.
                binding.imageView.isVisible = true
            }
        } ?: run {
            binding.textView.text = ""
            binding.imageView.isVisible = false
        }
    }
}
