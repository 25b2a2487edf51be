/*
 * Holds the state model for a promo code UI component, where a View takes a State through
 * bindState. State bundles display settings, nested button, QR card and price states, and two
 * callbacks. It also implements VisibilityItem, giving its id as the identifier and no view class,
 * and PromoCodeItemState, which exposes its data payload.
 */
package ru.melvilor.dmbonus.uikit.promocode

import androidx.compose.ui.unit.DpRect
import java.util.Date
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.UikitComponentVersion
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.uikit.promocode.promo_qr_code.PromoQrCodeCardItem
import ru.melvilor.dmbonus.utils.visibilityListener.VisibilityItem
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState

@UikitComponentVersion(version = "1.1")
class PromoCodeItem {

    interface View {
        fun bindState(state: State)
    }

    /**
     * onViewClick receives the state typed as PromoCodeItemState, so a handler sees only data
     * unless it casts; onView gets the full State.
     */
    data class State(
        val id: String,
        val fill: Fill = Fill.PRIMARY,
        val dateColor: DateColor = DateColor.Base,
        val date: String,
        val dateAppearance: TextStyleValue = TextStyleToken.Regular.f100,
        val hasLimits: Boolean,
        val description: String,
        val descriptionAppearance: TextStyleValue = TextStyleToken.Regular.f100,
        val listingButtonState: ButtonNarrowItem.State? = null,
        val promoCodeQrState: PromoQrCodeCardItem.State,
        val priceState: PriceState? = null,
        val isPersonal: Boolean,
        val isViewed: Boolean,
        val redeemValue: String,
        val margins: DpRect? = null,
        val width: ViewDimension = ViewDimension.MatchParent,
        val height: ViewDimension = ViewDimension.WrapContent,
        val onViewClick: ((PromoCodeItemState) -> Unit)? = null,
        val isShowTimer: Boolean = false,
        val endDate: Date? = null,
        val onView: ((State) -> Unit)?,
        override val trackableState: ViewState = ViewState.DefaultState,
        override val data: Any?
    ) : VisibilityItem, PromoCodeItemState {
        /**
         * The id field is the identifier returned to VisibilityItem callers.
         */
        override fun provideId(): String = id

        override fun withView(): Class<out Any>? = null
    }

    interface PromoCodeItemState {
        val data: Any?
    }

    enum class Fill {
        PRIMARY, BASE
    }

    /**
     * Custom wraps any ColorValue, while Focus and Base are preset singletons.
     */
    sealed class DateColor {
        data class Custom(val color: ColorValue) : DateColor()
        object Focus : DateColor()
        object Base : DateColor()

        companion object {
            /**
             * Because this extension lives in the companion, a caller needs it in scope; for
             * example, someColor.toDateColor() returns DateColor.Custom(someColor).
             */
            fun ColorValue.toDateColor(): Custom {
                return DateColor.Custom(this)
            }
        }
    }

    /**
     * Prices are held as ready-made strings, and type defaults to PRICE_WITH_PROMOCODE.
     */
    data class PriceState(
        val oldPrice: String,
        val newPrice: String,
        val type: FooterPriceType = FooterPriceType.PRICE_WITH_PROMOCODE
    )

    enum class FooterPriceType {
        TOTAL_DISCOUNT,
        PRICE_WITH_PROMOCODE
    }
}
