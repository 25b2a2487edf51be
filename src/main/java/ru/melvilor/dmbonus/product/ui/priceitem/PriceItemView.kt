/*
 * Renders a product's price block from a PriceItem.State. bindState stores the state and resets
 * the price widgets to hidden with the large full-price style. It then applies price, promocode,
 * unit price, bonuses, favorite-category label, cumulative discount and loading shimmer in that
 * order. Later steps can override visibility set by earlier ones: setPromocode re-shows both price
 * containers after setPriceState hid one of them. Click listeners installed in init read the
 * stored state when tapped, so they act on the most recently bound state.
 */
package ru.melvilor.dmbonus.product.ui.priceitem

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import java.math.BigDecimal
import ru.melvilor.dmbonus.bonus.presentation.delegate.PriceFormatUtils
import ru.melvilor.dmbonus.ext.getDrawableCompat
import ru.melvilor.dmbonus.ext.layoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setCompoundDrawablesScaled
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ext.setTextAppearanceRes
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ui.databinding.ProductNewPriceItemViewBinding
import ru.melvilor.dmbonus.uikit.IMAGE_SIZE_24
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.span.TextSizeCenterVerticalSpan

class PriceItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PriceItem.View {

    /**
     * Inflating with this as parent attaches the layout's views directly to this ConstraintLayout.
     */
    private val binding = ProductNewPriceItemViewBinding.inflate(layoutInflater, this)
    /**
     * Stays null until the first bindState, so taps before any bind do nothing.
     */
    private var state: PriceItem.State? = null

    init {
        // Forces full width and wrap-content height, replacing whatever layout params the attrs
        // would give.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        configurationPricePromocode()
        configurationPriceBonuses()
    }

    private fun configurationPriceBonuses() {
        binding.productPriceBonusesCount.setClickAction {
            state?.let {
                // The callback may be null, in which case the tap is ignored.
                it.onClickBonus?.invoke()
            }
        }
    }

    private fun configurationPricePromocode() {
        with(binding.productPricePromocodeView) {
            setCompoundDrawablesScaled(
                start = getDrawableCompat(R.drawable.ic_gift_promocode)
            )
            compoundDrawablePadding = PADDING_ICON_PROMOCODE
            setClickAction {
                state?.let {
                    // The promocode tap is forwarded only when the bound state has a promocode
                    // name.
                    if (it.promocodeName != null) {
                        it.onClickPromocode?.invoke()
                    }
                }
            }
        }
    }

    override fun bindState(state: PriceItem.State) {
        this.state = state
        // Each setter below only shows what it needs, so without this reset, views shown for a
        // previous state would stay visible when the view is rebound.
        resetState()

        setPriceState(state)

        // Runs after setPriceState and turns both price containers back on, so a promocode state
        // shows sale and full price together.
        if (state.promocode != null) setPromocode(state)

        setUnitPrice(state)

        setBonuses(state)

        updateFavoriteCategoryState(state.favoriteCategoryState)

        // Runs after the container toggles, so its own visibility decides whether both cumulative
        // discount views are shown.
        setCumulativeDiscount(state.cumulativeDiscount)

        bindShimmer(state.isLoadingPrice)
    }

    private fun setCumulativeDiscount(cumulativeDiscount: CharSequence?) {
        val hasCumulativeDiscount = cumulativeDiscount != null
        // The text is built even when the discount is null; the views are then hidden instead.
        val formattedCumulativeDiscount = cumulativeDiscount.toString().getFormattingPriceWithMinusAndPercent()

        binding.cumulativeDiscount.apply {
            visibility = if (hasCumulativeDiscount) View.VISIBLE else View.GONE
            text = formattedCumulativeDiscount
        }

        binding.cumulativeDiscountFullPrice.apply {
            visibility = if (hasCumulativeDiscount) View.VISIBLE else View.GONE
            text = formattedCumulativeDiscount
        }
    }

    private fun setPriceState(state: PriceItem.State) {
        // For example, a discount of 15 gives the discount text "−15%", with new and old prices
        // formatted with currency.
        if (state.isHasDiscount) {
            showSalePriceContainer()
            hideFullPriceContainer()
            binding.productPriceNewPrice.text = state.newPrice?.let { PriceFormatter.formatPriceWithCurrency(it) }
            binding.productPriceDiscount.text = state.discount?.toString()
                .getFormattingPriceWithMinusAndPercent()
            binding.productPriceOldPrice.text = state.oldPrice?.let { PriceFormatter.formatPriceWithCurrency(it) }
        } else {
            hideSalePriceContainer()
            // Without a discount and without a full price, both containers remain hidden from the
            // reset.
            state.fullPrice?.let { fullPrice ->
                showFullPriceContainer()
                binding.productPriceFullPrice.text = PriceFormatter.formatPriceWithCurrency(fullPrice)
            }
        }
        // The box-price hint is independent of the discount branch.
        binding.productPriceBoxPriceHint.apply {
            isVisible = state.isBoxPrice
        }
    }

    private fun setPromocode(state: PriceItem.State) {
        showSalePriceContainer()
        showFullPriceContainer()
        // A smaller style than the one resetState restores, so the next bind without a promocode
        // returns to the larger text.
        binding.productPriceFullPrice.setTextAppearanceRes(ru.melvilor.dmbonus.zoo.R.style.ExtraBold_135EB_BaseDark)
        showSalePriceContainer()
        state.fullPrice?.let { fullPrice ->
            showFullPriceContainer()
            binding.productPriceFullPrice.text = PriceFormatter.formatPriceWithCurrency(fullPrice)
        }
        binding.productPricePromocodeView.apply {
            text = state.promocodeName
            isVisible = true
        }
        binding.productPriceWithPromocodeView.isVisible = true
        binding.productPriceWithoutPromocodeView.isVisible = true
    }

    private fun setUnitPrice(state: PriceItem.State) {
        // Both values are required; if either is missing, the per-unit line is hidden.
        if (state.unitPrice != null && state.basicUnit != null) {
            binding.productPriceForUnit.setTextOrHide(
                context.getString(
                    ru.melvilor.dmbonus.zoo.R.string.product_card_price_for_unit,
                    PriceFormatter.formatPriceWithCurrency(state.unitPrice),
                    state.basicUnit
                )
            )
        } else {
            binding.productPriceForUnit.isVisible = false
        }
    }

    private fun setBonuses(state: PriceItem.State) {
        val bonus = state.bonus
        val bonusesCount: String
        // Chooses between two bonus formatters depending on whether plural formatting is
        // requested.
        bonusesCount = if (state.isShowPluralsBonuses) {
            PriceFormatUtils.formatPrice(bonus, PriceFormatter)
        } else {
            FormatUtils.formatBonuses(BigDecimal.valueOf(bonus), false)
        }

        // The plus_prefix resource is used as a format pattern with the formatted count as its
        // argument.
        val textWithPlus = String.format(context.getString(ru.melvilor.dmbonus.zoo.R.string.plus_prefix), bonusesCount)
        binding.productPriceBonusesCount.apply {
            // Hidden when bonuses are not allowed or the bonus is zero or negative, although text
            // and style are still applied.
            isVisible = state.allowBonusesDisplay && bonus > 0
            setTextAppearanceRes(state.bonusTextStyle)
            text = textWithPlus
            // The coin icon is scaled to IMAGE_SIZE_24's height, and passing null removes any icon
            // from an earlier bind.
            setCompoundDrawablesScaled(
                start = if (state.isShowIconBonuses) {
                    val ic = ContextCompat.getDrawable(context, R.drawable.ic_prof_bonus_coin)
                    ic
                } else {
                    null
                },
                scaleHeight = IMAGE_SIZE_24.height.value
            )
        }
    }

    /**
     * Wraps the receiver between a minus sign and a percent sign, each drawn at 12dp and
     * vertically centered by the span. For example, "15" becomes "−15%". A null receiver yields
     * only the two signs.
     */
    private fun String?.getFormattingPriceWithMinusAndPercent(): CharSequence {
        val price = this
        val signSizePx = Dp(12f).dpToPx()
        return buildSpannedString {
            inSpans(TextSizeCenterVerticalSpan(signSizePx, false)) {
                append("−")
            }
            if (price != null) {
                append(price)
            }
            inSpans(TextSizeCenterVerticalSpan(signSizePx, false)) {
                append("%")
            }
        }
    }

    private fun showFullPriceContainer() = changeFullPriceContainerVisibility(true)

    private fun hideFullPriceContainer() = changeFullPriceContainerVisibility(false)

    private fun showSalePriceContainer() = changeSalePriceContainerVisibility(true)

    private fun hideSalePriceContainer() = changeSalePriceContainerVisibility(false)

    private fun resetState() {
        binding.apply {
            hideSalePriceContainer()
            hideFullPriceContainer()
            productPriceFullPrice.setTextAppearanceRes(ru.melvilor.dmbonus.zoo.R.style.ExtraBold_160EB_BaseDark)
            productPricePromocodeView.isVisible = false
            productPriceWithPromocodeView.isVisible = false
            productPriceWithoutPromocodeView.isVisible = false
            cumulativeDiscount.isVisible = false
            cumulativeDiscountFullPrice.isVisible = false
        }
    }

    /**
     * The full-price container consists of the full price text and the cumulative discount shown
     * next to it.
     */
    private fun changeFullPriceContainerVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        with(binding) {
            arrayOf(
                productPriceFullPrice,
                cumulativeDiscountFullPrice
            ).forEach { it.visibility = visibility }
        }
    }

    /**
     * The sale container holds the new, old and discount prices plus its own cumulative discount
     * view.
     */
    private fun changeSalePriceContainerVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        with(binding) {
            arrayOf(
                productPriceNewPrice,
                productPriceOldPrice,
                productPriceDiscount,
                cumulativeDiscount
            ).forEach { it.visibility = visibility }
        }
    }

    private fun bindShimmer(isLoading: Boolean) {
        binding.priceShimmer.apply {
            isVisible = isLoading
            if (isLoading) {
                // The corner radius is applied again each time loading starts, before the shimmer
                // animation begins.
                setRoundedCornersDp(PRICE_SHIMMER_ROUND.value)
                startShimmer()
            } else {
                stopShimmer()
            }
        }
    }

    private fun updateFavoriteCategoryState(state: LabelItem.State?) {
        binding.productPriceFavoriteCategory.also {
            // The label is rebound only when a state exists; otherwise it keeps its old content
            // but is hidden.
            if (state != null) {
                it.bindState(state)
            }
            it.isVisible = state != null
        }
    }

    private companion object {
        /**
         * Converted to pixels once, when the companion is initialized, because
         * compoundDrawablePadding takes pixels.
         */
        val PADDING_ICON_PROMOCODE = Dp(4f).dpToPx()
        /**
         * Kept in Dp because setRoundedCornersDp takes a dp value.
         */
        val PRICE_SHIMMER_ROUND = Dp(4f)
    }
}
