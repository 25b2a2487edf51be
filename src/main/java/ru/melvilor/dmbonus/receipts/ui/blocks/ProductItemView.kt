/*
 * Shows one receipt product row. Construction inflates the receipt product layout into this
 * ConstraintLayout, checks that every expected child exists by ID and wraps fifteen of them, plus
 * the root, in ProductItemBinding. bindState then copies a ProductItem.State into those views: it
 * formats quantity, price and sum, maps the nds and item-type codes to strings, and hides each
 * labelled block whose source value is null or blank. The last bound state stays readable in
 * state.
 */
package ru.melvilor.dmbonus.receipts.ui.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.receipts.databinding.ProductItemBinding
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.zoo.R

@Suppress("MemberVisibilityCanBePrivate")
class ProductItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
    ) : ConstraintLayout(context, attrs, defStyleAttr), ProductItem.View {
    /**
     * Last state passed to bindState. It is null until the first bind and can be read from outside
     * the view.
     */
    var state: ProductItem.State? = null

    private val binding: ProductItemBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.receipts_product_item_view, this)

        // The result is unused. The call only makes construction fail, naming the resource, if the
        // border view is missing.
        requireChild<ImageView>(R.id.border)
        val imageLayout = requireChild<ConstraintLayout>(R.id.ll_agent)
        val infoLayout = requireChild<ConstraintLayout>(R.id.ll_prepaid)
        val priceLayout = requireChild<ConstraintLayout>(R.id.ll_settlement_method_attribute)
        val ratingLayout = requireChild<ConstraintLayout>(R.id.ll_vendor_inn)
        val badgeLayout = requireChild<ConstraintLayout>(R.id.ll_vendor_name)
        val actionLayout = requireChild<ConstraintLayout>(R.id.ll_vendor_phone)

        // These unused lookups of title and label views do the same presence check as the border
        // lookup above.
        requireChild<DmTextView>(R.id.tv_agent_text)
        requireChild<DmTextView>(R.id.tv_agent_title)
        requireChild<DmTextView>(R.id.tv_count)
        val nameText = requireChild<DmTextView>(R.id.tv_count_by_one)
        val brandText = requireChild<DmTextView>(R.id.tv_nds)
        val priceText = requireChild<DmTextView>(R.id.tv_prepaid_text)
        requireChild<DmTextView>(R.id.tv_prepaid_title)
        val oldPriceText = requireChild<DmTextView>(R.id.tv_settlement_method_attribute_text)
        requireChild<DmTextView>(R.id.tv_settlement_method_attribute_title)
        val discountText = requireChild<DmTextView>(R.id.tv_sum)
        val ratingText = requireChild<DmTextView>(R.id.tv_title)
        val countText = requireChild<DmTextView>(R.id.tv_vendor_inn_text)
        requireChild<DmTextView>(R.id.tv_vendor_inn_title)
        val stockText = requireChild<DmTextView>(R.id.tv_vendor_name_text)
        requireChild<DmTextView>(R.id.tv_vendor_name_title)
        val unitText = requireChild<DmTextView>(R.id.tv_vendor_phone_text)
        requireChild<DmTextView>(R.id.tv_vendor_phone_title)

        // Argument order must match ProductItemBinding's parameters. Each local name here is the
        // binding field it fills, so tv_title becomes ratingText and tv_count_by_one becomes
        // nameText.
        binding = ProductItemBinding(
                this,
                imageLayout,
                infoLayout,
                priceLayout,
                ratingLayout,
                badgeLayout,
                actionLayout,
                nameText,
                brandText,
                priceText,
                oldPriceText,
                discountText,
                ratingText,
                countText,
                stockText,
                unitText
        )
        // Gives the row the full width of its parent and the height of its content when it is
        // built from code without layout params.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // Every view of the layout must be present, the first missing one is reported by its resource name
    private fun <T : View> requireChild(id: Int): T =
        findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    override fun bindState(state: ProductItem.State) {
        this.state = state

        // ratingText, which holds tv_title, shows the product name.
        binding.ratingText.text = state.productItem.name

        val price = state.productItem.price

        // Without a price the count line is cleared.
        binding.nameText.text = null
        price?.let {
            val quantity = state.productItem.quantity
            val quantityString = quantity.toString()
            val priceString = it.setScale(2).toString()
            // For example, quantity 2 and price 5 pass "2" and "5.00" to the count-by-one pattern,
            // since setScale(2) fixes two fraction digits.
            binding.nameText.text = context.getString(R.string.receipts_сount_by_one_pattern, quantityString, priceString)
        }

        val sum = state.productItem.sum

        // Unlike the count line, discountText is not touched when sum is null.
        sum?.let {
            val sumString = it.setScale(2).toString()
            binding.discountText.text = context.getString(R.string.receipts_price_pattern, sumString)
        }

        val nds = state.productItem.ndsCode

        // Visibility and text are decided separately. A null or blank code hides the label. Any
        // non-blank code not listed below, such as "NDS_5", stays visible with the without-nds
        // string.
        binding.brandText.isVisible = !nds.isNullOrBlank()

        binding.brandText.text = when (nds) {
            "NDS_0"  -> context.getString(R.string.receipts_nds0)
            "NDS_10" -> context.getString(R.string.receipts_nds10)
            "NDS_20" -> context.getString(R.string.receipts_nds20)
            "NDS_10_110" -> context.getString(R.string.receipts_nds10_110)
            "NDS_20_120" -> context.getString(R.string.receipts_nds20_120)
            else -> context.getString(R.string.receipts_without_nds)
        }

        val settlementMethod = state.productItem.settlementMethodAttribute

        // The settlement method block shows only for a non-blank value. Its text is the raw
        // attribute, not a localized string.
        binding.priceLayout.isVisible = !settlementMethod.isNullOrBlank()

        binding.oldPriceText.text = state.productItem.settlementMethodAttribute

        val itemType = state.productItem.itemType

        // Any non-blank itemType other than "product" is shown as a service.
        binding.infoLayout.isVisible = !itemType.isNullOrBlank()

        binding.priceText.text = when (state.productItem.itemType) {
            "product" -> context.getString(R.string.receipts_product)
            else -> context.getString(R.string.receipts_service)
        }

        // The vendor name controls two blocks, imageLayout and badgeLayout. Through the safe
        // calls, a null vendor hides both and sets stockText to null.
        binding.imageLayout.isVisible = !state.productItem.vendor?.name.isNullOrBlank()
        binding.badgeLayout.isVisible = !state.productItem.vendor?.name.isNullOrBlank()
        binding.stockText.text = state.productItem.vendor?.name

        // Phone and inn follow the same rule: each block shows only when its value is non-blank.
        binding.actionLayout.isVisible = !state.productItem.vendor?.phone.isNullOrBlank()
        binding.unitText.text = state.productItem.vendor?.phone

        binding.ratingLayout.isVisible = !state.productItem.vendor?.inn.isNullOrBlank()
        binding.countText.text = state.productItem.vendor?.inn
    }
}
