package ru.melvilor.dmbonus.productdelegate.api

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.catalog.Category
import ru.melvilor.dmbonus.model.sizeselection.SizeSelectionResult

/**
 * What a screen tells the goods delegate about itself, and how it hears back from the delegate's
 * cart, favourite and size actions.
 */
interface ProductDelegateCallbacks {

    val isProductPage: Boolean

    val isFromOrdersPage: Boolean

    val isFromCheckout: Boolean

    val isFromBasket: Boolean

    val needTakeAvailableQuantityAfterFinalActionForAddProductToCart: Boolean

    val listingName: String?

    /** The screen's id, under which the delegate's dialogs hand their results back. */
    val delegateUuid: String

    val viewType: Analytics.ProductViewFrom?
        get() = null

    val viewFrom: Analytics.GoodsViewFrom
        get() = Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()

    val breadCrumbs: List<Category>?
        get() = null

    /** Position of the product in the screen's list, -1 when it is not there. */
    fun getGoodsPosition(productId: String): Int = -1

    fun sizeSelectionHook(): ((SizeSelectionResult, Analytics.AnalyticsEventType) -> Unit)?

    fun onSizeSelected(productId: String) {}

    fun onAnyBasketChange(productId: String?)

    fun onPostponedAll(success: Boolean)

    fun onPlusFailure()

    fun onMinusFailure()

    fun onDeleteFailure()

    fun onBuyFailure()

    fun onPlus(productId: String) {}

    fun onMinus(productId: String) {}

    fun onDelete(productId: String) {}

    fun onBuy(productId: String) {}

    fun onPostponed(productId: String) {}

    fun onAddedFavorite(productId: String) {}

    fun onRemovedFavorite(productId: String) {}
}
