/*
 * Custom ConstraintLayout that inflates its own layout and groups its child views into a binding
 * object. It fills three rows from a PcPsInformationItem.State: barcode, transaction time and card
 * type. bindState first stores the state, then shows each row only when its source value is
 * present. It hides all rows when the state carries no information.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import org.joda.time.format.DateTimeFormat
import ru.melvilor.dmbonus.receipts.databinding.PcPsInformationItemBinding
import ru.melvilor.dmbonus.receipts.model.ReceiptCardType
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class PcPsInformationItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PcPsInformationItem.View {

    /**
     * Assigned once in init after inflation; bindState reads it, so binding cannot happen before
     * construction finishes.
     */
    private val binding: PcPsInformationItemBinding

    /**
     * Last state passed to bindState; null until the first bind.
     */
    var state: PcPsInformationItem.State? = null

    init {
        // Passing this as root attaches the inflated children, which is what lets requireChild
        // find them below.
        LayoutInflater.from(context).inflate(R.layout.pc_ps_information_item_view, this)

        val detailsLayout = requireChild<ConstraintLayout>(R.id.ll_gift_card)
        val priceLayout = requireChild<ConstraintLayout>(R.id.ll_gift_card_ts)
        val stockLayout = requireChild<ConstraintLayout>(R.id.ll_gift_card_types)

        val titleText = requireChild<DmTextView>(R.id.tv_gift_card_text)
        // Title views are only checked for presence (a missing one throws); their references are
        // not kept.
        requireChild<DmTextView>(R.id.tv_gift_card_title)
        val priceText = requireChild<DmTextView>(R.id.tv_gift_card_ts_text)
        requireChild<DmTextView>(R.id.tv_gift_card_ts_title)
        val stockText = requireChild<DmTextView>(R.id.tv_gift_card_types_text)
        requireChild<DmTextView>(R.id.tv_gift_card_types_title)

        binding = PcPsInformationItemBinding(
            this,
            detailsLayout,
            priceLayout,
            stockLayout,
            titleText,
            priceText,
            stockText
        )

        // Defaults to full parent width and content-wrapping height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    // Looks up a required child view, failing the same way a generated view binding does.
    private fun <T : View> requireChild(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    override fun bindState(state: PcPsInformationItem.State) {
        this.state = state
        val binding = binding
        // With null pcPsInformation, all rows are hidden.
        val pcPsInformation = state.pcPsInformation ?: run {
            binding.llGiftCard.visibility = GONE
            binding.llGiftCardTs.visibility = GONE
            binding.llGiftCardTypes.visibility = GONE
            return
        }; with(binding) {
            val type = pcPsInformation.giftCardType
            // Visibility is set from the blank check first; the when below can still hide the row
            // again.
            llGiftCardTypes.visibility = if (type.isNullOrBlank()) GONE else VISIBLE

            if (!type.isNullOrBlank()) {
                when (type) {
                    "RETURN_CARD" -> tvGiftCardTypesText.text = context.getString(ReceiptCardType.RETURN_CARD.resId)
                    "CERTIFICATE" -> tvGiftCardTypesText.text = context.getString(ReceiptCardType.CERTIFICATE.resId)
                    "GIFT_CARD" -> tvGiftCardTypesText.text = context.getString(ReceiptCardType.GIFT_CARD.resId)
                    else -> llGiftCardTypes.visibility = GONE
                }
            }

            val barcode = pcPsInformation.barcode

            llGiftCard.visibility = if(barcode.isNullOrBlank()) GONE else VISIBLE

            // Text is assigned even when the row is hidden, so a blank barcode leaves empty text
            // in a gone view.
            tvGiftCardText.text = pcPsInformation.barcode

            val dateTime = pcPsInformation.transactionDateTime
            llGiftCardTs.visibility = if (dateTime.isNullOrBlank()) GONE else VISIBLE
            if (!dateTime.isNullOrBlank()) {
                // Parsed through the DateUtils2 extension, then printed as day.month.year with
                // 24-hour hours, minutes and seconds.
                val datePc = with(DateUtils2) { dateTime.parseToDateTime() }
                tvGiftCardTsText.text = datePc.toString(DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss"))
            }
        }
    }

}
