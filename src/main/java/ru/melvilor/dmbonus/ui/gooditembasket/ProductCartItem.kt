/*
 * Defines the immutable UI model for one product row in the basket: State bundles product data,
 * basket status, enable flags and click callbacks, and a View redraws from a whole new State
 * rather than from field-by-field updates. Product carries prices and promo details,
 * PricePerItemModel describes a quantity tier, and PossiblePromocode an offer with its own click
 * handler.
 */
package ru.melvilor.dmbonus.ui.gooditembasket

import com.melvilor.recycli.adapters.RecyclerItem
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.basket.PromoType
import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.label.LabelItem

class ProductCartItem {
    interface View {

        fun bindNewState(newState: State)

    }

    /**
     * Each callback gets the row's ProductUniqueId, except favoriteClicked, which also gets a
     * Boolean, and tagClicked, which gets a String. Data class equality compares the lambda fields
     * by reference, so two states built with new lambda instances are unequal.
     */
    data class State(

        val product: Product,

        val goodBasketStatus: GoodBasketStatus = GoodBasketStatus(),

        val cardClicked: (ProductUniqueId) -> Unit,

        val favorite: Boolean,
        val allowFavorite: Boolean,

        val cartUpdating: RequestState,

        val allowPostponed: Boolean,
        val isPersonalPrice: Boolean,
        val isMinusEnabled: Boolean,
        val isPlusEnabled: Boolean,

        val postponeClicked: (ProductUniqueId) -> Unit,
        val buyClickedCount: (ProductUniqueId) -> Unit,
        val buyClickedDelete: (ProductUniqueId) -> Unit,
        val buyClickedDeleteComplete: (ProductUniqueId) -> Unit,
        val buyClickedPlus: (ProductUniqueId) -> Unit,
        val buyClickedMinus: (ProductUniqueId) -> Unit,
        val buyClickedRestore: (ProductUniqueId) -> Unit,
        val favoriteClicked: (ProductUniqueId, Boolean) -> Unit,
        val tagClicked: (String) -> Unit,

        val isBoxPriceEnabled: Boolean = false,

        val labels: List<LabelItem.State>,

    ) : RecyclerItem {

        /**
         * The id is the string form of product.id's hash code, so equal product ids give the same
         * item id across successive states.
         */
        override fun provideId(): String {
            return product.id.hashCode().toString()
        }

        /**
         * Returns null, so the item names no view class itself.
         */
        override fun withView(): Class<*>? {
            return null
        }

    }

    /**
     * Title, thumbnail, pricePerItem, deliveryHintData, minOrderDescription and possiblePromocode
     * may be null.
     */
    data class Product(
        val id: ProductUniqueId,

        val title: String?,

        val thumbnail: String?,

        val hasBoxes: Boolean,
        val boxPrice: BigDecimal,
        val boxCount: Int,

        val price: BigDecimal,
        val totalPrice: BigDecimal,
        val oldTotalPrice: BigDecimal,

        val pricePerItem: List<PricePerItemModel>?,

        val isGlobalAvailable: Boolean,

        val discountForNewListing: Int,
        val labels: List<Label>,
        val deliveryHintData: GoodItemDeliveryDelegate.HintData?,
        val minOrderDescription: String?,
        val appliedPromoCode: String? = null,

        val possiblePromocode: PossiblePromocode?,


    )

    data class PricePerItemModel(
        val price: BigDecimal,

        val count: Int,
        val discountPercent: Double,

        val total: BigDecimal,

        val promoType: PromoType?
    )

    data class PossiblePromocode(
        val promocode: String,
        val description: CharSequence,
        val isApplied: Boolean,
        val onClick: (String) -> Unit,
    )
}
