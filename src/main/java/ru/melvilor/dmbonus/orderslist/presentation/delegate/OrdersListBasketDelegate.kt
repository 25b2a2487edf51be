/*
 * Connects the shared product delegate to the orders list. On subscribe it installs the list's
 * product callbacks and, on the active tab only, registers a callback that reloads the current
 * page; unsubscribe and clearing undo this. The parent page must be attached before subscribe,
 * because the tab check reads it.
 */
package ru.melvilor.dmbonus.orderslist.presentation.delegate

import kotlinx.coroutines.Job
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.orderslist.mapper.OrderBasketMapper
import ru.melvilor.dmbonus.orderslist.model.OrdersListTab
import ru.melvilor.dmbonus.orderslist.presentation.delegate.base.PaymentDelegate
import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersPageActions
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper

/**
 * Делегат для перекладывания заказа в корзину и вспомогательных методов
 */
class OrdersListBasketDelegate(
    internal val navCart: BasketNavigator,
    internal val goodsDelegate: ProductDelegateImpl,
    internal val minOrderQuantityInteractor: MinOrderQuantityInteractor,
    internal val ordersListBasketButtonMapper: OrderBasketMapper,
    internal val productDelegateParamsMapper: ProductDelegateMapper,
) : BaseDelegate(), PaymentDelegate {

    @JvmField internal var parentPage: OrdersPageActions? = null
    @JvmField internal val productIds = LinkedHashSet<String>()

    /**
     * The running repeat-order work; the page cancels it when its view goes.
     */
    internal var helper: Job? = null

    override fun subscribe() {
        goodsDelegate.attachProvider(OrdersListProductCallbacks(this))
        // postponeAllGoods gets updateState as its callback, so when the product delegate calls it
        // the shown page is rebuilt; with no parent attached the mode check fails and nothing is
        // registered.
        if (parentPage?.page?.mode == OrdersListTab.ACTIVE) goodsDelegate.postponeAllGoods(::updateState)
    }

    override fun unsubscribe() {
        // Uses the same active-tab check as subscribe, so selectSize runs only where
        // postponeAllGoods ran.
        if (parentPage?.page?.mode == OrdersListTab.ACTIVE) goodsDelegate.selectSize()
    }

    override fun attach(parent: OrdersPageActions) {
        parentPage = parent
    }

    /**
     * Rebuilds the shown page, so its items show the goods as the cart now holds them.
     */
    private fun updateState() {
        parentPage?.loadCurrentPage()
    }

    override fun onCleared() {
        goodsDelegate.clear()
        super.onCleared()
    }
}
