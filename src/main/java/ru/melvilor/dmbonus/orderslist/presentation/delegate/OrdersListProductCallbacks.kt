/*
 * Supplies the product delegate with a fixed view for the orders list. State queries return
 * constant values, and analytics are tagged with the orders page. Almost every UI callback just
 * calls updateCartView, which reloads the parent page's current page.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView

class OrdersListProductCallbacks(
    private val ordersListDelegate: OrdersListBasketDelegate
) : ProductDelegateView {
    override fun isLoading(): Boolean = false
    override fun isInCart(): Boolean = false
    override fun isAvailable(): Boolean = false
    override fun isFavourite(): Boolean = false
    /**
     * Reports the parent page's tab mode name as this id, or an empty name when no page or mode is
     * set.
     */
    override fun getProductId2(): String = ordersListDelegate.parentPage?.page?.mode?.name.orEmpty()
    override fun getProductName(): String = ""
    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null
    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.ORDERS

    /**
     * There is no state to load, and the count is a constant -1 for any goods id.
     */
    override suspend fun loadState() = null
    override fun getProductCount(goodsId: ProductUniqueId) = -1
    override fun onProductSelected(productId: ProductUniqueId) = updateCartView()
    override fun onCheckoutClick() = updateCartView()
    override fun onRefresh2() = updateCartView()
    override fun showSpinner() = updateCartView()
    override fun showProgress() = updateCartView()
    override fun hideProgress() = updateCartView()
    override fun hideDialog() = updateCartView()
    /**
     * Does nothing when parentPage is null, so callbacks that arrive before a page is set are
     * dropped.
     */
    override fun updateCartView() {
        ordersListDelegate.parentPage?.run {
            loadCurrentPage()
        }
    }
    override fun showAddedToCart() = updateCartView()
    override fun showError() = updateCartView()
}
