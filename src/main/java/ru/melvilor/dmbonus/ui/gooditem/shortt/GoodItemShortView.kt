/*
 * A fixed-width card for one good that shows its image, title, price, promotion text and
 * availability text. bindState stores the state and then runs the bind helpers in a set order,
 * each writing to views of the inflated binding. Availability is bound after price, so when
 * availability text exists it hides the price views that the price step had just shown. Taps on
 * the card or its image pass the goods of the most recently bound state to that state's
 * onCardClicked callback.
 */
package ru.melvilor.dmbonus.ui.gooditem.shortt

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ui.databinding.ItemGoodShortBinding
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItem
import ru.melvilor.dmbonus.uikit.labeldiscount.LabelDiscountItemView
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

class GoodItemShortView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), GoodItemShort.View, TrackableStateHolder {

    /**
     * Exposed through TrackableStateHolder and replaced from the state on every bindState call.
     */
    override var trackableState: ViewState? = null

    /**
     * Read by the click handler when a tap happens; it stays null until the first bindState, so
     * earlier taps do nothing.
     */
    private var state: GoodItemShort.State? = null

    private val binding = ItemGoodShortBinding.inflate(layoutInflater, this)

    init {
        // The width is fixed to the 160dp value already converted to pixels, and the height fills
        // the parent.
        layoutParams = ConstraintLayout.LayoutParams(
            SHORT_STATE_WIDTH,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setBackgroundResource(ru.melvilor.dmbonus.ui.R.drawable.background_good_list_item_rounded_12)
        setForegroundResource(ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_8dp)

        binding.image.setRoundedCornersDp(radius = IMAGE_CORNER_RADIUS)

        // The handler reads the state field at tap time, so rebinding changes which goods a tap
        // reports without installing a new listener.
        val onCardClick: (View) -> Unit = { _ ->
            state?.apply {
                onCardClicked?.invoke(goods)
            }
        }
        setOnDebouncedClickListener(onCardClick)

        // Gives the image the same handler, so a tap on the image acts like a tap on the card.
        binding.image.setOnDebouncedClickListener(onCardClick)
    }

    private fun bindPrice(priceState: GoodItemShort.Price) {
        when (priceState) {
            GoodItemShort.Price.NoPrice -> bindNoPrice()
            is GoodItemShort.Price.NoDiscountPrice -> bindNoDiscountPrice(priceState)
            is GoodItemShort.Price.DiscountPrice -> bindDiscountPrice(priceState)
        }
    }

    /**
     * Either text alone makes the view visible. Both are appended with no separator. If either is
     * present, the price views and the discount label are hidden, which overrides whatever
     * bindPrice set just before.
     */
    private fun bindAvailabilityInformation(state: GoodItemShort.State) {
        val hasInformation = state.run {
            onlyOfflineAvailableInformation != null ||
                goodsAvailableInformation != null
        }
        binding.availableInformationTextView.isVisible = hasInformation
        val availabilityInformation = buildSpannedString {
            state.onlyOfflineAvailableInformation?.let { append(it) }
            state.goodsAvailableInformation?.let { append(it) }
        }
        binding.availableInformationTextView.text = availabilityInformation
        if (hasInformation) {
            binding.priceOldTextView.isVisible = false
            binding.priceTextView.isVisible = false
            // isInvisible keeps the label's layout space, while the price text views are fully
            // hidden with isVisible = false.
            binding.labelDiscount.isInvisible = true
        }
    }

    private fun bindNoDiscountPrice(priceState: GoodItemShort.Price.NoDiscountPrice) {
        with(binding) {
            priceTextView.isVisible = true
            priceTextView.text = priceState.price
            priceTextView.setTextColor(
                ContextCompat.getColor(
                    priceTextView.context,
                    R.color.base_dark
                )
            )
            priceOldTextView.isVisible = false
            labelDiscount.isInvisible = true
        }
    }

    /**
     * The returned label view is not used by bindPrice.
     */
    private fun bindDiscountPrice(priceState: GoodItemShort.Price.DiscountPrice): LabelDiscountItemView {
        with(binding) {
            priceTextView.isVisible = true
            priceTextView.setTextColor(
                ContextCompat.getColor(
                    priceTextView.context,
                    R.color.focus_normal
                )
            )
            priceTextView.text = priceState.price
            priceOldTextView.isVisible = true
            priceOldTextView.text = priceState.oldPrice
            labelDiscount.isVisible = true
            // The label receives a constant string, the discount percent and the small size.
            labelDiscount.bindState(
                LabelDiscountItem.State(
                    "short_product_discount",
                    priceState.discountPercent,
                    LabelDiscountItem.Size.Small
                )
            )
            return labelDiscount
        }
    }

    private fun bindNoPrice() {
        binding.priceOldTextView.isVisible = false
        binding.labelDiscount.isInvisible = true
        binding.priceTextView.isVisible = false
    }

    /**
     * A newline is inserted only when both texts exist. For example, "A" and "B" give "A\nB",
     * while "A" alone stays "A".
     */
    private fun bindPromotionInformation(state: GoodItemShort.State) {
        val hasInformation = state.newPriceBoxPromoInformation != null || state.cumulativeDiscountPromoInformation != null
        binding.promotionInformationTextView.isVisible = hasInformation
        val promotionInformation = buildSpannedString {
            state.newPriceBoxPromoInformation?.let { append(it) }
            if (state.newPriceBoxPromoInformation != null && state.cumulativeDiscountPromoInformation != null) {
                append(NEW_LINE)
            }
            state.cumulativeDiscountPromoInformation?.let { append(it) }
        }
        binding.promotionInformationTextView.text = promotionInformation
    }

    /**
     * The placeholder and the error image are the same drawable, so a null, loading or failing URL
     * all show it.
     */
    private fun bindImage(imageUrl: String?) = with(binding) {
        image.load(
            imageUrl = imageUrl,
            errorResId = ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto,
            placeholderResId = ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto
        )
    }

    private fun bindTitle(title: CharSequence?) {
        binding.titleTextView.text = title
    }

    /**
     * Call order matters: the availability step must run after the price step so it can hide the
     * price views.
     */
    override fun bindState(state: GoodItemShort.State) {
        this.state = state
        trackableState = state.trackableState
        bindPrice(priceState = state.price)
        bindTitle(title = state.title)
        bindImage(imageUrl = state.imageUrl)
        bindPromotionInformation(state)
        bindAvailabilityInformation(state)
    }

    private companion object {
        const val NEW_LINE = "\n"

        /**
         * Converted to pixels once, when the companion is initialized. The corner radius below
         * stays in dp because setRoundedCornersDp takes dp.
         */
        val SHORT_STATE_WIDTH = 160.dp.toPx()

        val IMAGE_CORNER_RADIUS = 12.dp
    }
}
