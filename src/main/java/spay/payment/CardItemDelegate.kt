/*
 * A list delegate that claims CardItem entries and binds them into a card-selection row drawn as
 * disabled: grey title and description, a faded logo, and a click listener that gets a shake
 * animation. isForItem must accept an item first, because getItemId and bindItem cast it without
 * checking.
 */
package spay.payment

import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import spay.sdk.R

class CardItemDelegate(
    private val isCompact: Boolean,
    cardPositionListener: CardPositionListener
) : BindingItemDelegate(CardItemBindingInflater.INSTANCE) {
    /**
     * The id is the item's hashCode, so items with equal hashes share an id.
     */
    override fun getItemId(item: Any): Int? {
        return (item as CardItem).hashCode()
    }
    override fun isForItem(item: Any): Boolean {
        return item is CardItem
    }

    override fun bindItem(binding: ViewBinding, item: Any) {
        val binding = binding as CardSelectionItemBinding
        val cardItem = item as CardItem
        with(binding) {
            with(logoView.context) {
                // The colour and the animation are loaded again on every bind.
                val colorTextDisabled = ContextCompat.getColor(this, R.color.spay_listcards_inactive_text_color)
                val buttonShake = AnimationUtils.loadAnimation(this, R.anim.spay_shake)
                cardFrame.setCardBackgroundColor(
                    cardFrame.resources.getColor(cardItem.cardColorRes, null)
                )
                statusIcon.setImageResource(cardItem.statusIconRes)
                titleText.text = androidx.work.o.b(cardItem.description, this)
                titleText.setTextColor(colorTextDisabled)
                // Four text shapes: with a plural resource, the quantity string is added as the
                // last format argument, and isSingleLine leaves out holderName. For example, a
                // plural with single line gives textRes(cardNumber, quantity).
                descriptionText.text = cardItem.pluralRes?.let { pluralRes ->
                    resources.getQuantityString(pluralRes, cardItem.quantity.toIntOrZero(), cardItem.quantity.toIntOrZero())
                        .let { quantity ->
                            if (cardItem.isSingleLine)
                                getString(cardItem.textRes, cardItem.cardNumber, quantity)
                            else
                                getString(cardItem.textRes, cardItem.holderName, cardItem.cardNumber, quantity)
                        }
                } ?: run {
                    if (cardItem.isSingleLine) getString(cardItem.textRes, cardItem.cardNumber)
                    else getString(cardItem.textRes, cardItem.holderName, cardItem.cardNumber)
                }
                descriptionText.setTextColor(colorTextDisabled)
                logoView.setLogo(cardItem.logo)
                // The 0.3 alpha matches the disabled text colour.
                logoView.alpha = 0.3f
                bonusView.setBonus(cardItem.bonus.toIntOrZero(), isCompact)
                contentLayout.setOnClickListener(CardClickListener(contentLayout, buttonShake))
            }
        }
    }
}
