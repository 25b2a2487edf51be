/*
 * Connects the shared product delegate to the order detail screen so the goods' cart controls can
 * ask the screen to redraw. start attaches this class as the product delegate's view provider and
 * postpones all goods, with a callback that refreshes the screen. Each view callback from the
 * product delegate ends in updateCartView, which calls refresh on the OrderDetailActions handed in
 * by bind. The product-info getters return fixed empty or default values. This delegate adds no
 * items of its own to the order's view data.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.mapper.OrderDetailConfig
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper

class ProductsDelegateViewModel(
    internal val goodsDelegate: ProductDelegateImpl,
    private val navCart: BasketNavigator,
    private val basketListInteractor: BasketListFacade,
    private val minOrderQuantityInteractor: MinOrderQuantityInteractor,
    internal val productDelegateParamsMapper: ProductDelegateMapper,
    private val orderItemMainButtonMapper: OrderDetailConfig,
) : BaseDelegate(), OrderDetailDelegate, ProductDelegateView {

    /**
     * Starts as null and is only exposed read-only through state.
     */
    private val stateFlow = MutableStateFlow<ProductState?>(null)

    val state: StateFlow<ProductState?> = stateFlow.asStateFlow()

    /**
     * A LinkedHashSet keeps product ids in the order they were added and stores each id only once.
     */
    val selectedIds = LinkedHashSet<ProductUniqueId>()

    /**
     * Stays null until bind is called, so any refresh requested before that does nothing.
     */
    private var actions: OrderDetailActions? = null


    override fun bind(parent: OrderDetailActions) {
        actions = parent
    }

    /**
     * Returns null, so this delegate adds no block to the order's view data.
     */
    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData? = null

    override fun onShow() {
    }

    override fun onHide() {
    }

    /**
     * The provider is attached before postponeAllGoods, so later product callbacks reach this
     * class. The postponed callback only refreshes the screen once bind has supplied actions.
     */
    override fun start() {
        goodsDelegate.apply {
            attachProvider(this@ProductsDelegateViewModel)
            postponeAllGoods {
                actions?.refresh()
            }
        }
    }

    /**
     * Calls selectSize and then clear on the product delegate before the base class finishes
     * clearing.
     */
    override fun onCleared() {
        goodsDelegate.apply {
            selectSize()
            clear()
        }
        super.onCleared()
    }

    /**
     * Always returns null, so loading gives no product state.
     */
    override suspend fun loadState(): ProductState? = null

    override fun onProductSelected(productId: ProductUniqueId) {}

    override fun onCheckoutClick() {}

    /**
     * The view callbacks of the product delegate re-render the order, so the goods' cart buttons
     * follow the cart; the order screen shows no product state of its own.
     */
    override fun getProductId2(): String = ""
    override fun isLoading(): Boolean = false
    override fun isFavourite(): Boolean = false
    override fun isInCart(): Boolean = false
    override fun isAvailable(): Boolean = false
    override fun getProductName(): String? = null
    /**
     * Returns -1 for every id, whatever the product.
     */
    override fun getProductCount(id: ProductUniqueId): Int = -1
    /**
     * Every progress, error, dialog and added-to-cart callback is handled the same way, by
     * refreshing the order screen.
     */
    override fun onRefresh2() = updateCartView()
    override fun showProgress() = updateCartView()
    override fun hideProgress() = updateCartView()
    override fun hideDialog() = updateCartView()
    override fun showSpinner() = updateCartView()
    override fun showError() = updateCartView()
    override fun showAddedToCart() = updateCartView()
    override fun updateCartView() {
        actions?.refresh()
    }

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    /**
     * Product analytics from this screen are reported under the ORDERS page.
     */
    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.ORDERS

}

/** What the order screen's cart toolbar reads: shown while the state is not empty. */
class ProductState(val isNotEmpty: Boolean)
