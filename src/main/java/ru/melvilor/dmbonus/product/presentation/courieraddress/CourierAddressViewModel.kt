/*
 * Drives a courier-delivery screen for a single product in a "buy now" flow. start() takes the
 * user address, buy-now data and region from the DataMediator, reads the delivery threshold from
 * the arguments, launches CourierInfoLoader and registers with ProductDelegateImpl so that cart
 * changes call back into showData(). showData() recomputes basket statuses and publishes a
 * BuyNow.State whose click callbacks route back through the delegate. After a buy-now click,
 * isBuyNowMode is set, and once the status leaves loading, addressSelectionCoroutine runs with the
 * stored address. proceedToCheckout() saves the region and buy-now data, closes the product and
 * cart screens, then opens either checkout or recipient selection.
 */
package ru.melvilor.dmbonus.product.presentation.courieraddress

import android.os.Bundle

import androidx.core.os.BundleCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import java.math.BigDecimal

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.cartchooserecipient.api.ChooseRecipientNavigator
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.basket.api.nav.BasketNavigator
import ru.melvilor.dmbonus.domain.address.LoadUserAddressWithPayloadUseCase
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.domain.basket.RegionResolver
import ru.melvilor.dmbonus.domain.cart.CartLoader
import ru.melvilor.dmbonus.domain.cart.GoodBasketStatusCalculator
import ru.melvilor.dmbonus.domain.cart.ext.goodsUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.model.basket.DeliverySelectionMode
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.commons.Region
import ru.melvilor.dmbonus.model.product.BuyNowData
import ru.melvilor.dmbonus.model.product.CourierDeliveryInfo
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.domain.ProductRepositoryImpl
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.productdelegate.ProductDelegateImpl
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.shops.api.BuyNowStateFactory
import ru.melvilor.dmbonus.shops.api.nav.ShopsNavigator
import ru.melvilor.dmbonus.ui.buynow.BuyNow
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ErrorReporter

class CourierAddressViewModel(
    internal val productCardInteractor: ProductRepositoryImpl,
    internal val deliveryInteractor: DeliveryProvider,
    internal val loadUserAddressWithPayloadUseCase: LoadUserAddressWithPayloadUseCase,
    private val isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val exchanger: DataMediator,
    private val basketRegionInteractor: RegionResolver,
    private val nav: AppNavigator,
    private val navProduct: ProductNavigator,
    @JvmField internal val navShops: ShopsNavigator,
    private val navChooseRecipient: ChooseRecipientNavigator,
    private val navCheckout: CheckoutNavigator,
    private val navCart: BasketNavigator,
    private val goodsDelegate: ProductDelegateImpl,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    private val getBasketStatusInteractor: GoodBasketStatusCalculator,
    private val productDelegateParamsMapper: ProductDelegateMapper,
    internal val getCartInteractor: CartLoader,
    private val buyNowMapper: BuyNowStateFactory,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle),
    ProductDelegateView {

    /**
     * Stays null until showData() runs with a non-null basketStatus.
     */
    private val buyNowState = MutableStateFlow<BuyNow.State?>(null)
    val buyNowStateFlow = buyNowState.asStateFlow()

    internal val addressState = MutableStateFlow<CourierDeliveryInfo?>(null)
    val addressStateFlow = addressState.asStateFlow()

    /**
     * Set to Progress in start() just before the courier info loader is launched.
     */
    internal val requestState = MutableStateFlow<RequestState>(RequestState.Idle)
    val requestStateFlow = requestState.asStateFlow()

    /**
     * Taken from sizeGoods when present, otherwise from the base goods, so a chosen size wins.
     */
    internal var selectedProductId: ProductUniqueId? = null
    private var region: Region? = null
    private var buyNowData: BuyNowData? = null
    @JvmField internal var userAddress: UserAddressModel? = null
    /**
     * Null when the argument is missing; showData() then reports no free delivery and passes zero
     * as the minimum threshold.
     */
    internal var deliveryThreshold: BigDecimal? = null

    /**
     * Only assigned in the non-buy-now branch of showData(), so while buy-now mode is active the
     * previous value keeps driving the published state.
     */
    private var basketStatus: GoodBasketStatus? = null

    //Параметры в корзину
    private var buyBasketStatus: GoodBasketStatus? = null
    /**
     * Set by the delegate callback after a buy-now click and cleared in showData() once the
     * buy-now status is IDLE, so the address step launches once per cycle.
     */
    @JvmField internal var isBuyNowMode = false
    /**
     * Set at the start of buyNowClicked() and passed to the UI state as buyNowLoading.
     */
    @JvmField internal var isBuyNowClicked = false
    @JvmField internal var shouldCheckout = false

    init {
        // Attached in init so that delegate callbacks can reach this view model from construction
        // onward.
        goodsDelegate.attachProvider(this)
    }

    /**
     * The mediator values must be consumed before the buy-now fields are derived from buyNowData.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        super.start()
        // Each value is assigned only when present, so a missing entry leaves the field at its
        // current value.
        exchanger.consumeValue<UserAddressModel>("PRODUCT_CARD_USER_ADDRESS")?.let {
            userAddress = it
        }
        exchanger.consumeValue<BuyNowData>("BUY_NOW_DATA_KEY")?.let {
            buyNowData = it
        }
        exchanger.consumeValue<Region>("BASKET_REGION_KEY")?.let {
            region = it
        }
        // BundleCompat returns null when the key is absent.
        deliveryThreshold =
            BundleCompat.getSerializable(arguments, "DELIVERY_THRESHOLD_DATA_KEY", BigDecimal::class.java)
        // Runs only when buy-now goods exist; with a sizeGoods present, both the id and the status
        // use it and savedInCart is true.
        buyNowData?.goods?.let { goods ->
            selectedProductId = (buyNowData?.sizeGoods ?: goods).goodsUniqueId()
            buyBasketStatus = getBasketStatusInteractor.fromGoods(
                product = buyNowData?.sizeGoods ?: goods,
                savedInCart = buyNowData?.sizeGoods != null,
            )
        }
        requestState.value = RequestState.Progress()
        viewModelScope.launch { CourierInfoLoader(this@CourierAddressViewModel).load() }

        // Every deferred goods update re-renders through showData().
        goodsDelegate.postponeAllGoods { showData() }
    }

    /**
     * The delegate-view overrides below return neutral values or do nothing, because this screen
     * shows no product card of its own.
     */
    override fun getProductName(): String = ""

    override fun onRefresh2() {}

    override fun hideProgress() {}

    override fun showSpinner() {}

    override fun showAddedToCart() {}

    override suspend fun loadState(): Any? = null

    /**
     * -1 is returned instead of a real count.
     */
    override fun getProductCount(goodsId: ProductUniqueId): Int = -1

    override fun showError() {}

    override fun isLoading(): Boolean = false

    override fun isAvailable() = false

    override fun isInCart() = false

    override fun updateCartView() {}

    override fun showProgress() {}

    override fun hideDialog() {}

    override fun onCartUpdated() {}

    override fun isFavourite() = false

    override fun getProductViewFrom(): Analytics.ProductViewFrom? = null

    override fun getAnalyticsPage(): AnalyticsPage = AnalyticsPage.UNDEFINED

    override fun onProductSelected(productId: ProductUniqueId) {}

    /**
     * Any product update from the delegate recomputes statuses and republishes the state.
     */
    override fun onProductUpdated(productId: String) {
        showData()
    }

    /**
     * Delegate cleanup runs before super.onCleared().
     */
    override fun onCleared() {
        goodsDelegate.selectSize()
        goodsDelegate.clear()
        super.onCleared()
    }

    /**
     * The region and buy-now data are persisted before navigation, so the next screens can read
     * them.
     */
    internal suspend fun proceedToCheckout() {
        region?.let {
            basketRegionInteractor.saveRegion(it)
        }
        productCardInteractor.repository.setBuyNowData(buyNowData)
        // Captured before the screens close so that the routing decision uses the current flag.
        val checkout = shouldCheckout
        navProduct.closeScreen()
        navCart.close()
        // Checkout opens only when the user is authorized and checkout was requested; any other
        // case goes to recipient selection in buy-now mode.
        if (isAuthorizedUseCase.execute() && checkout) {
            navCheckout.openCheckoutScreenDefault(withAnimation = false)
        } else {
            navChooseRecipient.navigateToChooseRecipient(
                editRecipient = false,
                fromCheckout = false,
                basketCheckoutBuyNow = true,
            )
        }
    }

    /**
     * Both branches recompute a status from the same product choice, sizeGoods first and goods
     * otherwise; they differ only in which field receives it.
     */
    fun showData() {
        buyNowData?.goods?.let { goods ->
            if (isBuyNowMode) {
                // ждём, пока статус товара в корзине перестанет загружаться
                val status = getBasketStatusInteractor.fromGoods(
                    product = buyNowData?.sizeGoods ?: goods,
                    savedInCart = buyNowData?.sizeGoods != null,
                )
                buyBasketStatus = status
                // Stays in buy-now mode while the cart status is still loading; the next
                // showData() call rechecks it.
                if (status.loadingStatus == GoodBasketStatus.LoadingStatus.IDLE) {
                    isBuyNowMode = false
                    userAddress?.let { userAddress ->
                        val checkout = shouldCheckout
                        viewModelScope.launch {
                            addressSelectionCoroutine(this@CourierAddressViewModel, userAddress, checkout)
                        }
                    }
                }
            } else {
                basketStatus = getBasketStatusInteractor.fromGoods(
                    product = buyNowData?.sizeGoods ?: goods,
                    savedInCart = buyNowData?.sizeGoods != null,
                )
            }
            // The free-delivery flag is true when the price is at least the threshold, for example
            // 1500 against 1000, and false if either value is null.
            val price = buyNowData?.goods?.price?.price
            val threshold = deliveryThreshold
            val isGoodFreeDelivery = price != null && threshold != null && price >= threshold

            // While basketStatus is null the published state is null as well; otherwise the click
            // handlers are bound as method references.
            buyNowState.value = basketStatus?.let { status ->
                buyNowMapper.createBuyNowState(
                    goods = buyNowData?.sizeGoods ?: goods,
                    goodBasketState = status,
                    buyNowBasketState = buyBasketStatus,
                    deliveryMinThreshold = deliveryThreshold.orZero(),
                    available = isGoodFreeDelivery,
                    buyNowLoading = isBuyNowClicked,
                    buyClicked = ::buyClicked,
                    buyNowClicked = ::buyNowClicked,
                    buyClickedCount = ::buyClickedCount,
                    minusClicked = ::minusClicked,
                    plusClicked = ::plusClicked,
                    changeAddressClickedRef = ::changeAddressClicked,
                )
            }
        }
    }

    /**
     * The product is added to the cart only when it is not already there, according to the last
     * basket status.
     */
    private fun buyClicked() {
        val goods = buyNowData?.goods ?: return
        val product = productDelegateParamsMapper.fromGoods(buyNowData?.sizeGoods ?: goods)
        val sizeProduct = buyNowData?.sizeGoods?.let { productDelegateParamsMapper.fromGoods(it) }
        goodsDelegate.onBuyClick(
            product = product,
            sizeProduct = sizeProduct,
            productId = selectedProductId,
            isNeedAddToCart = basketStatus?.goodInBasket != true,
        )
    }

    /**
     * The flag is raised before the null check, so the UI shows loading even if no goods exist.
     */
    private fun buyNowClicked() {
        isBuyNowClicked = true
        val goods = buyNowData?.goods ?: return
        val product = productDelegateParamsMapper.fromGoods(buyNowData?.sizeGoods ?: goods)
        goodsDelegate.onBuyNowClick(product, userAddress) {
            isBuyNowMode = true
            showData()
        }
    }

    /**
     * This handler and the two below send the effective product, sizeGoods first, to the matching
     * delegate action and return silently without goods.
     */
    private fun buyClickedCount() {
        val goods = buyNowData?.goods ?: return
        goodsDelegate.onAddClick(productDelegateParamsMapper.fromGoods(buyNowData?.sizeGoods ?: goods))
    }

    private fun minusClicked() {
        val goods = buyNowData?.goods ?: return
        goodsDelegate.onMinusClick(productDelegateParamsMapper.fromGoods(buyNowData?.sizeGoods ?: goods))
    }

    private fun plusClicked() {
        val goods = buyNowData?.goods ?: return
        goodsDelegate.onPlusClick(productDelegateParamsMapper.fromGoods(buyNowData?.sizeGoods ?: goods))
    }

    /**
     * Reopens delivery selection in courier mode with the current buy-now data and the threshold
     * supplied by the UI state.
     */
    private fun changeAddressClicked(threshold: BigDecimal) {
        navProduct.openDeliverySelection(DeliverySelectionMode.COURIER, buyNowData, threshold)
    }
}
