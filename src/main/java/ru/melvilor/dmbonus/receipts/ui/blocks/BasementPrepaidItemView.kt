/*
 * Shows a receipt's fiscal details as labelled rows plus a QR code for the receipt link. The
 * layout is inflated into this view at construction; bindState then stores the state, shows each
 * row only when its value is non-blank and, for a non-blank receipt URL, builds the QR bitmap in a
 * task posted to the view's queue.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.zxing.EncodeHintType
import net.glxn.qrgen.android.QRCode
import ru.melvilor.dmbonus.receipts.databinding.BasementPrepaidItemViewBinding
import ru.melvilor.dmbonus.utils.px
import ru.melvilor.dmbonus.zoo.R

class BasementPrepaidItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BasementPrepaidItem.View {

    private val binding: BasementPrepaidItemViewBinding

    init {
        // Passing this as the parent attaches the inflated layout directly to this view, so
        // bindState can use the binding's children at once.
        binding = BasementPrepaidItemViewBinding.inflate(LayoutInflater.from(context), this)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Last state passed to bindState; null until the first bind.
     */
    var state: BasementPrepaidItem.State? = null
    override fun bindState(state: BasementPrepaidItem.State) {
        this.state = state
        binding.apply {
            // When basementPrepaid is null every row and the QR image are hidden.
            state.basementPrepaid?.apply {
                // Each row follows the same rule: a null, empty or whitespace-only value hides it,
                // e.g. "  " for fnsSite hides llFnsSite, while the text is still assigned.
                llFnsSite.isVisible = !fnsSite.isNullOrBlank()
                tvFnsSiteText.text = fnsSite
                llUserEmail.isVisible = !userEmail.isNullOrBlank()
                tvUserEmailText.text = userEmail
                llDeviceCode.isVisible = !deviceCode.isNullOrBlank()
                tvDeviceCodeText.text = deviceCode
                llSystem.isVisible = !system.isNullOrBlank()
                tvSystemText.text = system
                llEcrRegistrationNumber.isVisible = !ecrRegistrationNumber.isNullOrBlank()
                tvEcrRegistrationNumberText.text = ecrRegistrationNumber
                llFnNumber.isVisible = !fnNumber.isNullOrBlank()
                tvFnNumberText.text = fnNumber
                llFiscalDocumentNumber.isVisible = !fiscalDocumentNumber.isNullOrBlank()
                tvFiscalDocumentNumberText.text = fiscalDocumentNumber
                llFiscalDocumentAttribute.isVisible = !fiscalDocumentAttribute.isNullOrBlank()
                tvFiscalDocumentAttributeText.text = fiscalDocumentAttribute
                llZakaz.isVisible = !orderCode.isNullOrBlank()
                tvZakazText.text = orderCode

                // Dimension resource in pixels, passed through dp and px before being used as both
                // width and height of the square QR bitmap.
                val qrSize = resources.getDimension(ru.melvilor.dmbonus.ui.R.dimen.dm_qr_code_size).dp.px
                if (!ofdReceiptUrl.isNullOrBlank()) {
                    ivQr.isVisible = true
                    // Clears any earlier image so a re-bound row does not show a previous
                    // receipt's code until the posted task draws the new one.
                    ivQr.setImageDrawable(null)
                    // Generation runs later from the view's message queue, not inside bindState;
                    // margin 0 removes the blank border around the code.
                    post {
                        qrBitmap = QRCode.from(ofdReceiptUrl)
                            .withHint(EncodeHintType.MARGIN, 0)
                            .withSize(qrSize, qrSize)
                            .withColor(
                                ContextCompat.getColor(context, R.color.base_dark),
                                ContextCompat.getColor(context, R.color.base_light4)
                            )
                            .bitmap()
                        ivQr.setImageBitmap(qrBitmap)
                    }
                } else {
                    ivQr.isVisible = false
                }
            } ?: run {
                llFnsSite.isVisible = false
                llUserEmail.isVisible = false
                llDeviceCode.isVisible = false
                llSystem.isVisible = false
                llEcrRegistrationNumber.isVisible = false
                llFnNumber.isVisible = false
                llFiscalDocumentNumber.isVisible = false
                llFiscalDocumentAttribute.isVisible = false
                llZakaz.isVisible = false
                ivQr.isVisible = false
            }
        }
    }

    /**
     * Holds only the most recently generated QR image.
     */
    private var qrBitmap: Bitmap? = null

}
