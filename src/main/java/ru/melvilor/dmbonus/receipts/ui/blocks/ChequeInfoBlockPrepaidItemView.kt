/*
 * Renders one prepaid cheque's info block from a ChequeInfoBlockPrepaidItem.State. bindState
 * stores the state and then, when the state carries a chequeInfoBlockPrepaid, works through each
 * row of the inflated layout in turn: the type label, date, receipt and shift numbers, fiscal
 * addresses, totals, VAT rows and the online-channel flag. Each row is shown or hidden by whether
 * its value is present, positive or matched. Last, the product container is cleared and refilled
 * with one ProductItemView per non-null product. If the state has no block, only the stored state
 * changes and every view keeps what the previous bind left in it.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import java.math.BigDecimal
import kotlin.jvm.JvmOverloads
import org.joda.time.format.DateTimeFormat
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.receipts.databinding.ChequeInfoBlockPrepaidItemBinding
import ru.melvilor.dmbonus.receipts.model.ReceiptVatRate
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class ChequeInfoBlockPrepaidItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ChequeInfoBlockPrepaidItem.View {

    /**
     * The binding is inflated with this view as parent, so the layout's views become children of
     * this ConstraintLayout and exist before init runs.
     */
    private val binding = ChequeInfoBlockPrepaidItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Width fills the parent and height wraps the content whenever this view is added without
        // layout params of its own.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Last state passed to bindState; it is assigned even when the state carries no block to
     * render.
     */
    var state: ChequeInfoBlockPrepaidItem.State? = null

    /**
     * Removes all children first so that repeated binds never stack duplicate product rows. The
     * container is hidden when the product list is null or empty.
     */
    private fun LinearLayout.fillContainer(state: ChequeInfoBlockPrepaidItem.State) {
        removeAllViews()
        val products = state.chequeInfoBlockPrepaid?.products
        if (!products.isNullOrEmpty()) {
            visibility = View.VISIBLE
            // Null products are skipped, but the index still counts them, so ids follow list
            // positions: for [a, null, b] the rows get productItem0 and productItem2.
            state.chequeInfoBlockPrepaid?.products?.forEachIndexed { index, product ->
                if (product != null) {
                    val child = ProductItemView(context)
                    addView(child)
                    child.bindState(
                        ProductItem.State(
                            "productItem$index",
                            product
                        )
                    )
                }
            }
        } else {
            visibility = View.GONE
        }
    }

    override fun bindState(state: ChequeInfoBlockPrepaidItem.State) {
        this.state = state
        // Everything below runs only when the block is non-null, including the product refill at
        // the end.
        state.chequeInfoBlockPrepaid?.let { chequeInfoBlock ->
            binding.apply {
                tvType.apply {
                    visibility = View.VISIBLE
                    // Only the two prepaid types get a label; any other value, null included,
                    // hides the type view.
                    when (state.chequeTypeOut) {
                        ChequeTypeOut.ARRIVAL_PREPAID -> {
                            text = context.getString(R.string.receipts_arrival_prepaid)
                        }
                        ChequeTypeOut.RETURN_PREPAID -> {
                            text = context.getString(R.string.receipts_return_prepaid)
                        }
                        else -> {
                            visibility = View.GONE
                        }
                    }
                }
                // Blank or missing dates hide the row, and the old text is left untouched because
                // it is only rewritten when a value exists.
                tvReceiptDateTime.apply {
                    visibility = if (chequeInfoBlock.receiptDateTime.isNullOrBlank()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    if (chequeInfoBlock.receiptDateTime.isNullOrBlank().not()) {
                        text = chequeInfoBlock.receiptDateTime?.let {
                            // DateUtils2 parses the raw string, and the result is printed as
                            // day.month.year with a 24-hour time down to seconds.
                            with(DateUtils2) { it.parseToDateTime() }.toString(
                                DateTimeFormat.forPattern("dd.MM.yyyy HH:mm:ss")
                            )
                        }
                    }
                }
                llReceiptNumber.apply {
                    visibility = if (chequeInfoBlock.receiptNumber.isNullOrBlank()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                // Text is written even when blank; the enclosing row is already hidden in that
                // case. The same holds for the shift number below.
                tvReceiptNumberText.apply {
                    text = chequeInfoBlock.receiptNumber
                }
                llShiftNumber.apply {
                    visibility = if (chequeInfoBlock.shiftNumber.isNullOrBlank()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                tvShiftNumberText.apply {
                    text = chequeInfoBlock.shiftNumber
                }
                tvOfdInn.apply {
                    visibility = if (chequeInfoBlock.ofdInn.isNullOrBlank()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    text = chequeInfoBlock.ofdInn
                }
                tvOnlineAddress.apply {
                    visibility = if (chequeInfoBlock.onlineAddress.isNullOrBlank()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    text = chequeInfoBlock.onlineAddress
                }
                tvAtolUrl.apply {
                    visibility = if (chequeInfoBlock.atolUrl.isNullOrBlank()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    text = chequeInfoBlock.atolUrl
                }
                llTotalAmount.apply {
                    // The total is shown only for REALIZATION cheques whose total is above zero; a
                    // null total counts as zero and hides the row.
                    visibility = if (state.chequeTypeOut == ChequeTypeOut.REALIZATION &&
                        chequeInfoBlock.totalAmount.orZero() > BigDecimal.ZERO) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                // Repeats the visibility test so the text is only formatted when the row is shown.
                // setScale(2) pads 150 to 150.00, and it throws ArithmeticException for a value
                // with more than two decimals, because no rounding mode is given.
                if (state.chequeTypeOut == ChequeTypeOut.REALIZATION && chequeInfoBlock.totalAmount.orZero() > BigDecimal.ZERO) {
                    tvTotalAmountText.apply {
                        text = context.getString(R.string.receipts_price_pattern, chequeInfoBlock.totalAmount.orZero()
                            .setScale(2).toString())
                    }
                }
                llTotalDiscountHeader.apply {
                    // The discount header appears only for a discount above zero, yet its text is
                    // always set, becoming 0.00 when the discount is null.
                    visibility = if (chequeInfoBlock.totalDiscount.orZero() > BigDecimal.ZERO) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                tvTotalDiscountHeaderText.apply {
                    text = context.getString(R.string.receipts_price_pattern, chequeInfoBlock.totalDiscount.orZero()
                        .setScale(2).toString())
                }
                // All VAT rows start hidden; only rates present in the map are shown
                llNds0.visibility = View.GONE
                llNds10.visibility = View.GONE
                llNds10110.visibility = View.GONE
                llNds20.visibility = View.GONE
                llNds20120.visibility = View.GONE
                llNdsNone.visibility = View.GONE
                // Keys are matched against the enum constant names, and each rate has its own row,
                // so map order does not matter. Keys that match none of the six names are ignored,
                // and a null amount is shown as 0.00. For example, a map holding NDS_20 with 33.3
                // shows only the NDS_20 row, with 33.30.
                chequeInfoBlock.ndsMap?.forEach {
                    when {
                        ReceiptVatRate.NDS_10.name == it.key -> {
                            llNds10.visibility = View.VISIBLE
                            // resId2 supplies the title resource for the rate; the amount goes
                            // through the same price pattern used for the totals.
                            tvNds10Title.text = context.getString(ReceiptVatRate.NDS_10.resId2)
                            tvNds10Text.text = context.getString(R.string.receipts_price_pattern, it.value.orZero().setScale(2).toString())
                        }
                        ReceiptVatRate.NDS_20.name == it.key -> {
                            llNds20.visibility = View.VISIBLE
                            tvNds20Title.text = context.getString(ReceiptVatRate.NDS_20.resId2)
                            tvNds20Text.text = context.getString(R.string.receipts_price_pattern, it.value.orZero().setScale(2).toString())
                        }
                        ReceiptVatRate.NONE.name == it.key -> {
                            llNdsNone.visibility = View.VISIBLE
                            tvNdsNoneTitle.text = context.getString(ReceiptVatRate.NONE.resId2)
                            tvNdsNoneText.text = context.getString(R.string.receipts_price_pattern, it.value.orZero().setScale(2).toString())
                        }
                        ReceiptVatRate.NDS_0.name == it.key -> {
                            llNds0.visibility = View.VISIBLE
                            tvNds0Title.text = context.getString(ReceiptVatRate.NDS_0.resId2)
                            tvNds0Text.text = context.getString(R.string.receipts_price_pattern, it.value.orZero().setScale(2).toString())
                        }
                        ReceiptVatRate.NDS_10_110.name == it.key -> {
                            llNds10110.visibility = View.VISIBLE
                            tvNds10110Title.text = context.getString(ReceiptVatRate.NDS_10_110.resId2)
                            tvNds10110Text.text = context.getString(R.string.receipts_price_pattern, it.value.orZero().setScale(2).toString())
                        }
                        ReceiptVatRate.NDS_20_120.name == it.key -> {
                            llNds20120.visibility = View.VISIBLE
                            tvNds20120Title.text = context.getString(ReceiptVatRate.NDS_20_120.resId2)
                            tvNds20120Text.text = context.getString(R.string.receipts_price_pattern, it.value.orZero().setScale(2).toString())
                        }
                    }
                }
                // The card-amount row is never shown in this block, whatever the data holds.
                llCardAmount.visibility = View.GONE
                // The row is visible for any non-blank value.
                llChannelOnline.visibility = if (chequeInfoBlock.channelOnline.isNullOrBlank()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                // toBoolean is true only for "true" in any letter case, so a non-blank value such
                // as "1" is shown as no.
                if (chequeInfoBlock.channelOnline.toBoolean()) {
                    tvChannelOnlineText.text = context.getText(R.string.yes)
                } else {
                    tvChannelOnlineText.text = context.getText(R.string.no)
                }
                // Products are rebuilt last, from the same state, through the LinearLayout
                // extension above.
                llProducts.fillContainer(state)
            }
        }
    }
}
