/*
 * Builds a rounded promo code card with a ripple from an inflated layout binding. bindState stores
 * the state and then pushes it into each section in turn: size, background fill, margins, header,
 * limit labels, description, listing button, QR card and price footer. The header shows a
 * countdown timer only when the timer flag is set and an end date is present; otherwise it shows
 * dated text. Taps on the card and on the QR card's icon both go through handleClickEvent, which
 * hands the last bound state to that state's onViewClick callback. trackableState is exposed
 * through TrackableStateHolder and is copied from each bound state.
 */
package ru.melvilor.dmbonus.uikit.promocode

import android.content.Context
import android.util.AttributeSet
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setMarginRect
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.databinding.UikitPromoCodeItemViewBinding
import ru.melvilor.dmbonus.uikit.getColor
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.setTextStyle
import ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem
import ru.melvilor.dmbonus.uikit.promocode.promocodetimer.PromoCodeTimerItem
import ru.melvilor.dmbonus.uikit.strikethrough.StrikethroughTextItem
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

class PromoCodeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), PromoCodeItem.View, TrackableStateHolder {

    /**
     * Inflating with this view as the parent attaches the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding: UikitPromoCodeItemViewBinding = UikitPromoCodeItemViewBinding.inflate(getLayoutInflater(), this)

    /**
     * The last bound state, read by handleClickEvent. It is null before the first bind and after
     * clearState.
     */
    private var state: PromoCodeItem.State? = null

    override var trackableState: ViewState? = null

    init {
        // By default the card fills the parent's width and wraps its content height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        bindSurface()
        // Tapping the QR card's icon does the same as tapping the card itself.
        binding.uikitPromoCodeItemCardQr.onIconClickActionListener {
            handleClickEvent()
        }
        setClickAction { handleClickEvent() }
    }

    private fun bindSurface() {
        // The corners use the same 16 dp radius as the ripple foreground below, so both follow one
        // shape.
        setRoundedCornersDp(DEFAULT_RADIUS.dp, this)
        foreground = context.makeRippleDrawable(
            getColor(ColorToken.transparentBlack5),
            cornerRadius = ViewDimension.Dp(DEFAULT_RADIUS)
        )
        // DEFAULT_PADDING is already converted to pixels, as setPadding expects.
        setPadding(DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING, DEFAULT_PADDING)
    }

    private fun bindMargin(state: PromoCodeItem.State) {
        // When margins is null, the existing margins are left unchanged.
        state.margins?.let { margins -> setMarginRect(margins) }
    }

    private fun bindBackground(state: PromoCodeItem.State) {
        // The PRIMARY fill maps to the secondary surface token, and BASE maps to the primary
        // surface token.
        setBackgroundColor(
            when (state.fill) {
                PromoCodeItem.Fill.PRIMARY -> ColorToken.Surface.secondary
                PromoCodeItem.Fill.BASE -> ColorToken.Surface.primary
            }.getColor(context)
        )
    }

    private fun bindSize(state: PromoCodeItem.State) {
        setWidth(state.width.value, this)
        setHeight(state.height.value, this)
    }

    private fun bindHeader(state: PromoCodeItem.State) {
        // takeIf yields endDate only when isShowTimer is true. A false flag, or a null endDate,
        // falls through to the date header.
        val endDateText = state.endDate.takeIf { state.isShowTimer }
        when (endDateText) {
            null -> {
                // Each branch hides the other header, so only one of them is visible at a time.
                binding.promocodeTimerHeader.isVisible = false
                bindDateState(state)
            }
            else -> {
                binding.uikitPromoCodeHeaderDate.isVisible = false
                bindTimerState(
                    PromoCodeTimerItem.State(
                        endDate = endDateText
                    )
                )
            }
        }
    }

    private fun bindDateState(state: PromoCodeItem.State) {
        with(binding.uikitPromoCodeHeaderDate) {
            setTextColor(
                when (state.dateColor) {
                    PromoCodeItem.DateColor.Base -> ColorToken.Text.secondary
                    PromoCodeItem.DateColor.Focus -> ColorToken.Focus.normal
                    is PromoCodeItem.DateColor.Custom -> state.dateColor.color
                }.getColor(context)
            )
            isVisible = true
            text = state.date
            setTextStyle(state.dateAppearance)
        }
    }

    private fun bindTimerState(state: PromoCodeTimerItem.State) = with(binding.promocodeTimerHeader) {
        isVisible = true
        bindState(state)
    }

    private fun bindLimits(state: PromoCodeItem.State) = with(binding) {
        // The redeem value label is hidden whenever its text is empty.
        uikitPromoCodeHeaderLimited.isVisible = state.hasLimits
        uikitPromoCodeHeaderRedeemValue.apply {
            isVisible = state.redeemValue.isNotEmpty()
            text = state.redeemValue
        }
    }

    private fun bindDescription(state: PromoCodeItem.State) {
        binding.uikitPromoCodeItemDescription.apply {
            setTextStyle(state.descriptionAppearance)
            text = state.description
        }
    }

    private fun bindQrState(state: PromoQrCodeCardItem.State) {
        binding.uikitPromoCodeItemCardQr.bindState(state)
    }

    /**
     * A null price state hides the title, the new price and the old price together.
     */
    private fun bindPriceState(state: PromoCodeItem.PriceState?) {
        bindTitlePrice(state)
        bindNewPrice(state)
        bindOldPrice(state)
    }

    private fun bindTitlePrice(state: PromoCodeItem.PriceState?) {
        with(binding.uikitPromoCodeItemFooterPathTitle) {
            isVisible = state != null
            // The with-promocode text is used only for PRICE_WITH_PROMOCODE; every other type gets
            // the possible-promocode footer text.
            text = getFooterPathText(isPriceWithPromo = state?.type == PromoCodeItem.FooterPriceType.PRICE_WITH_PROMOCODE)
        }
    }

    private fun getFooterPathText(isPriceWithPromo: Boolean): String {
        val textRes = if (isPriceWithPromo) R.string.catalog_promocodes_with_promocode else R.string.possible_promocode_footer_text
        return context.getString(textRes)
    }

    private fun bindOldPrice(state: PromoCodeItem.PriceState?) {
        // The old price appears only for PRICE_WITH_PROMOCODE, shown as a thick strikethrough with
        // a fixed id.
        val oldPriceState = state?.takeIf { it.type == PromoCodeItem.FooterPriceType.PRICE_WITH_PROMOCODE }?.let {
            StrikethroughTextItem.State(
                id = "uikit_promo_code_strike_through_id",
                text = it.oldPrice,
                isThickness = true
            )
        }
        with(binding.uikitPromoCodeItemFooterPathOldPrice) {
            // When there is no old price, the view keeps its previous content and is only hidden.
            if (oldPriceState != null) bindState(oldPriceState)
            isVisible = oldPriceState != null
        }
    }

    private fun bindNewPrice(state: PromoCodeItem.PriceState?) {
        with(binding.uikitPromoCodeItemFooterPathNewPrice) {
            isVisible = state != null
            // The early return leaves the previous price text in place while the view is hidden.
            if (state == null) {
                return
            }
            text = state.newPrice
        }
    }

    private fun bindListingState(state: ButtonNarrowItem.State?) {
        with(binding.uikitPromoCodeListingButton) {
            // The listing button is bound only when its state is present; otherwise it keeps its
            // old content but is hidden.
            if (state != null) bindState(state)
            isVisible = state != null
        }
    }

    /**
     * Clears only the stored state: the views keep their last content, and later taps do nothing.
     */
    fun clearState() {
        state = null
    }

    override fun bindState(state: PromoCodeItem.State) {
        with(state) {
            // The state is stored before the sections are bound so that handleClickEvent can pass
            // it to onViewClick.
            this@PromoCodeItemView.state = this
            this@PromoCodeItemView.trackableState = state.trackableState
            bindSize(state)
            bindBackground(state)
            bindMargin(state)
            bindHeader(state)
            bindLimits(state)
            bindDescription(state)
            bindListingState(listingButtonState)
            bindQrState(promoCodeQrState)
            bindPriceState(priceState)
        }
    }

    private fun handleClickEvent() {
        // Does nothing when no state is bound or the state has no onViewClick; otherwise the
        // callback receives the whole current state.
        state?.onViewClick?.invoke(state ?: return)
    }

    companion object {
        /**
         * Corner radius in dp, used both for clipping the card and for the ripple's corner radius.
         */
        private const val DEFAULT_RADIUS = 16
        /**
         * Converted to pixels once, when the companion object is first initialized.
         */
        private val DEFAULT_PADDING = dpToPx(16.dp)
    }
}
