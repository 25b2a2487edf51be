/*
 * Fills the footer block of a receipt from the cashbox record held in the bound state. Each
 * bindState call shows a row only when its value is non-blank, or, for the card amount, when it is
 * above zero. All VAT rows are hidden first, and then one row is shown for each known key in the
 * tax map. The receipt timestamp is split into a date and a time. When a receipt URL is present, a
 * QR bitmap is built in a posted block, kept in a field and then shown.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.zxing.EncodeHintType
import java.math.BigDecimal
import net.glxn.qrgen.android.QRCode
import org.joda.time.format.DateTimeFormat
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.receipts.databinding.CashboxBasementBinding
import ru.melvilor.dmbonus.receipts.model.ReceiptVatRate
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ui.R as UiR

class BasementCashboxItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), BasementCashboxItem.View {

    /**
     * Passing this as the parent inflates the layout into this view, so the binding's rows live
     * inside this ConstraintLayout.
     */
    private val binding: CashboxBasementBinding =
        CashboxBasementBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the last state given to bindState and is overwritten on every call.
     */
    var state: BasementCashboxItem.State? = null
    /**
     * Holds the last generated QR image and is replaced each time the posted block runs.
     */
    private var qrBitmap: Bitmap? = null

    init {
        // Sets default params so the block spans the full width and its height follows the rows
        // that are visible.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bindState(state: BasementCashboxItem.State) {
        this.state = state

        // Lists all six VAT row containers so they can be reset together before the tax map is
        // applied.
        val ndss = listOf(
            binding.llNdsNone,
            binding.llNds0,
            binding.llNds10,
            binding.llNds10110,
            binding.llNds20,
            binding.llNds20120,
        )

        val image = binding.ivQr

        // When basementCashbox is null, nothing is touched, so the rows keep whatever the previous
        // bind put in them.
        state.basementCashbox?.let { cashbox ->
            binding.llCardAmount.isVisible = cashbox.cardAmount.orZero() > BigDecimal.ZERO
            binding.tvCardAmountText.text = context.getString(
                R.string.receipts_price,
                cashbox.cardAmount.orZero().setScale(2).toString()
            )

            // Hides every VAT row first, so a rate shown by an earlier bind does not linger when
            // the new map lacks it.
            ndss.forEach {
                it.isVisible = false
            }

            // Keys are matched as exact strings and any other key is ignored. Each branch shows
            // its row, takes the title from the matching ReceiptVatRate resource and puts the raw
            // amount into the currency format string.
            cashbox.ndsMap?.forEach { (nds, nds_amount) ->
                when (nds) {
                    "NDS_10" -> {
                        binding.llNds10.isVisible = true
                        binding.tvNds10Title.text =
                            context.getString(ReceiptVatRate.NDS_10.resId)
                        binding.tvNds10Text.text = context.getString(
                            R.string.receipts_nds_currency,
                            nds_amount
                        )
                    }

                    "NDS_20" -> {
                        binding.llNds20.isVisible = true
                        binding.tvNds20Title.text =
                            context.getString(ReceiptVatRate.NDS_20.resId)
                        binding.tvNds20Text.text = context.getString(
                            R.string.receipts_nds_currency,
                            nds_amount
                        )
                    }

                    "NONE" -> {
                        binding.llNdsNone.isVisible = true
                        binding.tvNdsNoneTitle.text =
                            context.getString(ReceiptVatRate.NONE.resId)
                        binding.tvNdsNoneText.text = context.getString(
                            R.string.receipts_nds_currency,
                            nds_amount
                        )
                    }

                    "NDS_0" -> {
                        binding.llNds0.isVisible = true
                        binding.tvNds0Title.text =
                            context.getString(ReceiptVatRate.NDS_0.resId)
                        binding.tvNds0Text.text = context.getString(
                            R.string.receipts_nds_currency,
                            nds_amount
                        )
                    }

                    "NDS_10_110" -> {
                        binding.llNds10110.isVisible = true
                        binding.tvNds10110Title.text =
                            context.getString(ReceiptVatRate.NDS_10_110.resId)
                        binding.tvNds10110Text.text = context.getString(
                            R.string.receipts_nds_currency,
                            nds_amount
                        )
                    }

                    "NDS_20_120" -> {
                        binding.llNds20120.isVisible = true
                        binding.tvNds20120Title.text =
                            context.getString(ReceiptVatRate.NDS_20_120.resId)
                        binding.tvNds20120Text.text = context.getString(
                            R.string.receipts_nds_currency,
                            nds_amount
                        )
                    }
                }
            }

            // Text is set even when the row is hidden, which only matters if the row is shown
            // later without a new bind.
            binding.llCashier.isVisible = !cashbox.cashier.isNullOrBlank()
            binding.tvCashierText.text = cashbox.cashier

            // The organisation row needs both the name and the main address, and is hidden if
            // either is blank.
            binding.llOrgName.isVisible = !cashbox.orgName.isNullOrBlank() && !cashbox.mainAddress.isNullOrBlank()
            binding.tvOrgName.text = cashbox.orgName
            binding.tvMainAddress.text = cashbox.mainAddress

            binding.llAddress.isVisible = !cashbox.address.isNullOrBlank()
            binding.tvAddressText.text = cashbox.address

            binding.llFnsSite.isVisible = !cashbox.fnsSite.isNullOrBlank()
            binding.tvFnsSiteText.text = cashbox.fnsSite

            binding.llSystem.isVisible = !cashbox.system.isNullOrBlank()
            binding.tvSystemText.text = cashbox.system

            binding.llPayloadTotal.isVisible = !cashbox.payloadTotal.isNullOrBlank()
            // The pattern is filled even when payloadTotal is null, but the row is hidden in that
            // case.
            binding.tvPayloadTotalText.text = context.getString(
                R.string.receipts_payload_total_pattern,
                cashbox.payloadTotal
            )

            binding.llZn.isVisible = !cashbox.zn.isNullOrBlank()
            binding.tvZnText.text = cashbox.zn

            binding.llRnm.isVisible = !cashbox.rnm.isNullOrBlank()
            binding.tvRnmText.text = cashbox.rnm

            binding.llInn.isVisible = !cashbox.ofdInn.isNullOrBlank()
            binding.tvInnText.text = cashbox.ofdInn

            binding.llFn.isVisible = !cashbox.fnNumber.isNullOrBlank()
            binding.tvFnText.text = cashbox.fnNumber

            binding.llShiftNumber.isVisible = !cashbox.shiftNumber.isNullOrBlank()
            binding.tvShiftNumberText.text = cashbox.shiftNumber

            binding.llReceiptNumber.isVisible = !cashbox.receiptNumber.isNullOrBlank()
            binding.tvReceiptNumberText.text = cashbox.receiptNumber

            binding.llDocumentNumber.isVisible = !cashbox.documentNumber.isNullOrBlank()
            binding.tvDocumentNumberText.text = cashbox.documentNumber

            // The single timestamp feeds two views: its date goes to the title and its time to the
            // text.
            binding.llReceiptDatetime.isVisible = !cashbox.receiptDateTime.isNullOrBlank()

            // When the timestamp is blank, the two views keep their old text, but the row is
            // hidden.
            if (!cashbox.receiptDateTime.isNullOrBlank()) {
                binding.tvReceiptDatetimeTitle.text =
                    cashbox.receiptDateTime?.let {
                        // Parses with DateUtils2 and formats as day.month.four-digit-year.
                        with(DateUtils2) { it.parseToDateTime() }.toString(
                            DateTimeFormat.forPattern("dd.MM.yyyy")
                        )
                    }

                binding.tvReceiptDatetimeText.text = cashbox.receiptDateTime?.let {
                    // Parses the same string again and formats it as 24-hour
                    // hours:minutes:seconds.
                    with(DateUtils2) { it.parseToDateTime() }.toString(
                        DateTimeFormat.forPattern("HH:mm:ss")
                    )
                }
            }

            binding.llFisicalDocumentAttribute.isVisible = !cashbox.fiscalDocumentAttribute.isNullOrBlank()
            binding.tvFisicalDocumentAttributeText.text = cashbox.fiscalDocumentAttribute

            // Gives the side length used for both the width and the height of the QR bitmap.
            val qrSize = Dp(resources.getDimension(UiR.dimen.dm_qr_code_size)).toPx()

            if (!cashbox.ofdReceiptUrl.isNullOrBlank()) {
                // Clears the previous image, so an old code does not show while the new one is
                // pending.
                image.setImageDrawable(null)
                // The QR code for the receipt link is rendered after the view is laid out
                post {
                    // A margin of 0 removes the quiet border around the code, and the two colors
                    // give dark modules on a light background.
                    qrBitmap = QRCode.from(cashbox.ofdReceiptUrl).withHint(
                        EncodeHintType.MARGIN, 0
                    ).withSize(qrSize, qrSize).withColor(
                        ContextCompat.getColor(context, R.color.base_dark),
                        ContextCompat.getColor(context, R.color.base_light4)
                    ).bitmap()

                    // Shows the bitmap that was just stored in qrBitmap.
                    binding.ivQr.setImageBitmap(qrBitmap)
                }
                // The image is made visible right away, though it stays empty until the posted
                // block runs.
                image.isVisible = true
            } else {
                // With no receipt URL the QR area is hidden entirely.
                image.isVisible = false
            }
        }
    }

}
