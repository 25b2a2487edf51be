/*
 * Renders one cashbox receipt block from a ChequeInfoBlockCashboxItem.State. bindState stores the
 * state, fills the type label, organisation and number fields, and shows each money row only when
 * its amount is above zero. It then rebuilds the product list. fillContainer is called only from
 * bindState and creates a fresh ProductItemView for every product on each bind. When the state
 * carries no cashbox info, the bind leaves all views as they were.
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
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.cheques.ChequeTypeOut
import ru.melvilor.dmbonus.receipts.databinding.ChequeInfoBlockBinding
import ru.melvilor.dmbonus.zoo.R

class ChequeInfoBlockCashboxItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
), ChequeInfoBlockCashboxItem.View {

    /**
     * Last state passed to bindState. It is set before any view is touched, so it holds the state
     * even when nothing is drawn.
     */
    var state: ChequeInfoBlockCashboxItem.State? = null
    private val binding: ChequeInfoBlockBinding

    init {
        // Inflating with this as parent attaches the layout's views directly to this
        // ConstraintLayout.
        binding = ChequeInfoBlockBinding.inflate(LayoutInflater.from(context), this)
        // The block takes the parent's full width and only the height its content needs.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun fillContainer(container: LinearLayout, state: ChequeInfoBlockCashboxItem.State) {
        // Old rows are dropped first, so a rebind never piles product views on top of earlier
        // ones; an empty or null product list then hides the container.
        container.removeAllViews()
        if (state.chequeInfoBlockCashbox?.products.isNullOrEmpty()) {
            container.visibility = View.GONE
            return
        }
        container.visibility = View.VISIBLE
        // Each row gets the key "productItem" plus its position, so the third product gets
        // "productItem2". The row is added to the container before its state is bound.
        state.chequeInfoBlockCashbox?.products?.forEachIndexed { index, product ->
            ProductItemView(container.context).also { productItemView ->
                container.addView(productItemView)
                productItemView.bindState(
                    ProductItem.State("productItem$index", product)
                )
            }
        }
    }

    override fun bindState(state: ChequeInfoBlockCashboxItem.State) {
        this.state = state
        binding.apply {
            // With null cashbox info this whole block is skipped, so earlier text, visibility and
            // products stay on screen.
            state.chequeInfoBlockCashbox?.let { chequeInfo ->
                tvType.visibility = View.VISIBLE
                // Only the two cashbox types show a label; any other type, including null, hides
                // it.
                when (state.chequeTypeOut) {
                    ChequeTypeOut.ARRIVAL_CASHBOX -> tvType.text = context.getString(R.string.receipts_arrival_cashbox)
                    ChequeTypeOut.RETURN_CASHBOX -> tvType.text = context.getString(R.string.receipts_return_cashbox)
                    else -> {
                        tvType.visibility = View.GONE
                    }
                }
                tvOrgName.text = chequeInfo.orgName
                tvMainAddress.text = chequeInfo.mainAddress
                tvMainAddress.text = chequeInfo.mainAddress
                tvCashboxNumberText.text = chequeInfo.cashboxNumber
                tvSalesReceiptNumberText.text = chequeInfo.salesReceiptNumber
                // Each money row follows one rule: orZero turns a null amount into zero, and the
                // row is shown only for amounts strictly above zero. The text is still set, so a
                // hidden row holds "0.00". For a totalAmount of 150.5, setScale(2) gives "150.50",
                // which is passed into the price pattern.
                llTotalAmount.visibility = chequeInfo.totalAmount.orZero().let { amount ->
                    if (amount > BigDecimal.ZERO) View.VISIBLE else View.GONE
                }
                tvTotalAmountText.text = context.getString(R.string.receipts_price_pattern,
                    chequeInfo.totalAmount.orZero().setScale(2).toString()
                )
                // Redeemed has no row container, so its title and value are shown or hidden one by
                // one with the same rule.
                tvRedeemedTitle.visibility = chequeInfo.redeemed.orZero().let { amount ->
                    if (amount > BigDecimal.ZERO) View.VISIBLE else View.GONE
                }
                tvRedeemedText.apply {
                    visibility = chequeInfo.redeemed.orZero().let { amount ->
                        if (amount > BigDecimal.ZERO) View.VISIBLE else View.GONE
                    }
                    text = context.getString(R.string.receipts_price_pattern,
                        chequeInfo.redeemed.orZero().setScale(2).toString()
                    )
                }
                llTotalDiscount.visibility = chequeInfo.totalDiscount.orZero().let { amount ->
                    if (amount > BigDecimal.ZERO) View.VISIBLE else View.GONE
                }
                tvTotalDiscountText.text = context.getString(R.string.receipts_price_pattern,
                    chequeInfo.totalDiscount.orZero().setScale(2).toString()
                )
                // The header total repeats totalAmount, so it appears and disappears together with
                // the total row above.
                llTotalAmountHeader.visibility = chequeInfo.totalAmount.orZero().let { amount ->
                    if (amount > BigDecimal.ZERO) View.VISIBLE else View.GONE
                }
                tvTotalAmountHeaderText.text = context.getString(R.string.receipts_price_pattern,
                    chequeInfo.totalAmount.orZero().setScale(2).toString()
                )
                llCardAmount.visibility = chequeInfo.cardAmount.orZero().let { amount ->
                    if (amount > BigDecimal.ZERO) View.VISIBLE else View.GONE
                }
                tvCardAmountText.text = context.getString(R.string.receipts_price_pattern,
                    chequeInfo.cardAmount.orZero().setScale(2).toString()
                )
                llGiftCardAmount.visibility = chequeInfo.giftCardAmount.orZero().let { amount ->
                    if (amount > BigDecimal.ZERO) View.VISIBLE else View.GONE
                }
                tvGiftCardAmountText.text = context.getString(R.string.receipts_price_pattern,
                    chequeInfo.giftCardAmount.orZero().setScale(2).toString()
                )
                // For REALIZATION the cash row shows totalAmount under the realization title and
                // ignores cashAmount; other types show cashAmount under the plain cash title.
                when (state.chequeTypeOut) {
                    ChequeTypeOut.REALIZATION -> {
                        llCashAmount.visibility = chequeInfo.totalAmount.orZero().let { amount ->
                            if (amount > BigDecimal.ZERO) View.VISIBLE else View.GONE
                        }
                        tvCashAmountTitle.text = context.getString(R.string.receipts_cash_realization)
                        tvCashAmountText.text = context.getString(R.string.receipts_price_pattern,
                            chequeInfo.totalAmount.orZero().setScale(2).toString()
                        )
                    }
                    else -> {
                        llCashAmount.visibility = chequeInfo.cashAmount.orZero().let { amount ->
                            if (amount > BigDecimal.ZERO) View.VISIBLE else View.GONE
                        }
                        tvCashAmountTitle.text = context.getString(R.string.receipts_cash)
                        tvCashAmountText.text = context.getString(R.string.receipts_price_pattern,
                            chequeInfo.cashAmount.orZero().setScale(2).toString()
                        )
                    }
                }
                // Products are rebuilt last, and only when cashbox info is present.
                val products = binding.llProducts
                fillContainer(products, state)
            }
        }
    }
}
