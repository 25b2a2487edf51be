package ru.melvilor.dmbonus.productdelegate.api

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId

interface ProductDelegateView {
    fun getProductId2(): String

    // logic
    fun isLoading(): Boolean

    /**
     * Suspends, so it can only be called from a coroutine.
     */
    suspend fun loadState(): Any?

    fun showProgress()

    fun hideProgress()

    fun hideDialog()

    fun isFavourite(): Boolean

    fun onRefresh2()

    fun updateCartView()

    fun getProductViewFrom(): Analytics.ProductViewFrom?

    // cart actions
    fun onPlusClick(productId: String) {
        // Every cart-action default only refreshes the cart view; an override that skips super
        // loses that refresh.
        updateCartView()
    }

    fun onMinusClick(productId: String) {
        updateCartView()
    }

    fun onDeleteClick(productId: String) {
        updateCartView()
    }

    fun onAddClick(productId: String) {
        updateCartView()
    }

    fun onBuyClick(productId: String) {
        updateCartView()
    }

    fun onBuyNowClick(productId: String) {
        updateCartView()
    }

    fun onBuyByListClick(productId: String) {
        updateCartView()
    }

    // The cart action delegates report their results under these names: an add (plus) done, a
    // product returned to the cart, a delete done, a minus done. Views that don't override them
    // get the matching click member above.
    fun showWarning(productId: String) = onPlusClick(productId)

    fun showMessage(productId: String) = onAddClick(productId)

    fun onActionClick(productId: String) = onDeleteClick(productId)

    fun showToast(productId: String) = onMinusClick(productId)

    fun onCheckoutClick() {}

    /** The delegate changed this product's count in the cart (after the cart action's callback). */
    fun onProductUpdated(productId: String) {}

    /** The same, by the product's unique id (product and sku). */
    fun onProductUpdated(productId: ProductUniqueId) {}

    /** The delegate changed the cart. */
    fun onCartUpdated() {}

    fun isOrderScreen(): Boolean = false

    // snackbars/toasts
    fun showSpinner()

    fun showError()

    fun showAddedToCart()

    // counters
    fun isInCart(): Boolean

    fun isAvailable(): Boolean

    fun getProductName(): String?

    fun getProductCount(id: ProductUniqueId): Int

    // analytics
    fun getAnalyticsPage(): AnalyticsPage

    /**
     * Views that do not override this report UNDEFINED_DEEPLINK as their source.
     */
    fun getGoodsViewFrom(): Analytics.GoodsViewFrom = Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK()
    fun onProductSelected(id: ProductUniqueId)

    fun onAddedFavorite(productId: String) {}

    fun onRemovedFavorite(productId: String) {}
}
