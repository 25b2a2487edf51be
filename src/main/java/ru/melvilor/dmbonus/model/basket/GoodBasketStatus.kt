/*
 * Parcelable snapshot of one product's basket state: presence, chosen sizes, counts, box filling
 * and discount figures, availability flags and a loading state. Every field has a default, so
 * GoodBasketStatus() gives an idle, available item that is not in the basket.
 */
package ru.melvilor.dmbonus.model.basket

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

@Parcelize
data class GoodBasketStatus(
    val goodInBasket: Boolean = false,
    val goodInBasketSizesIds: List<ProductUniqueId> = mutableListOf(),
    val postponed: Boolean = false,
    val totalBasketItems: Int = 0,
    val schrodinger: Boolean = false,
    val quantityCorrected: Int = 0,
    val requestedQuantity: Int = 0,
    val perishableOnlyOffline: Boolean = false,
    val goodWithSize: Boolean = false,
    val boxFull: Int = 0,
    val boxItemsLeftToFill: Int = 0,
    val boxDiscountPercent: Int = 0,
    val boxFillPercent: Int = 0,
    val availableAny: Boolean = true,
    val loadingStatus: LoadingStatus = LoadingStatus.IDLE
) : Parcelable {

    /**
     * With schrodinger set, requested 3 and corrected 2 give 3; without it they give 2.
     */
    val quantity
        get() = if (schrodinger) requestedQuantity else quantityCorrected

    enum class LoadingStatus {
        IDLE,
        LOADING_PROGRESS_POSTPONE,
        LOADING_PROGRESS_BUY,
        LOADING_PROGRESS_PLUS,
        LOADING_PROGRESS_MINUS,
        LOADING_PROGRESS_DELETE,
        LOADING_PROGRESS_MINUS_DELETE
    }
}
