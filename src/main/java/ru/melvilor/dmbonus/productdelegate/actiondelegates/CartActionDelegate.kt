/*
 * Runs cart actions for a product card: adding a product, raising its count, handling size
 * variants and showing the maximum-quantity message. addProductToCart picks a route from the local
 * basket state in basketListInteractor, and may go through changeProductCount, the buy, postpone
 * or size-selection delegates, or setProductCount. setProductCount is the step that talks to the
 * cart backend. It marks the product as loading in setProductCurrentActionInteractor, then calls
 * either the mini-cart or the full cart interactor in delegateScope, with callbacks that run on
 * the main dispatcher. Local counts are read before each request, so the target count is always
 * the stored count plus one.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.analyticsmodel.GoodsDelegateAnalyticsData
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.CartLoadingStatusUpdater
import ru.melvilor.dmbonus.domain.cart.CartManager
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.cart.mini.MiniCartInteractor
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniActionSource
import ru.melvilor.dmbonus.erroranalytics.CrashReporter
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDeliveryDelegate
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.productdelegate.actiondelegates.apm.CartActionErrorReporter
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.BaseCartActionDelegate
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.isRuBuild
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.vibration.VibrationHelper
import ru.melvilor.dmbonus.zoo.R

/**
 * Some dependencies go only to BaseCartActionDelegate; the others are kept as fields for the cart
 * calls, messages and error reporting below.
 */
class CartActionDelegate(
    nav: AppNavigator,
    navProduct: ProductNavigator,
    feature: FeatureFlagManager,
    resManager: ResourceProvider,
    val setProductCurrentActionInteractor: CartLoadingStatusUpdater,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    val basketListInteractor: BasketListFacade,
    val vibrationManager: VibrationHelper,
    freeThresholdDeliveryDelegate: FreeThresholdDeliveryDelegate,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    private val changeProductCountInteractor: CartManager,
    private val changeProductCountMiniInteractor: MiniCartInteractor,
    val cartActionEventReporter: CartActionErrorReporter,
    val exceptionsProcessor: CrashReporter,
    private val buildConfigProvider: BuildConfigProvider,
    cartErrorMessageMapper: ErrorMessageMapper
) : BaseCartActionDelegate(feature, resManager, isAuthorizedUseCase, freeThresholdDeliveryDelegate, nav, navProduct, cartErrorMessageMapper) {

    fun showMaxQuantityMessage(product: ProductDelegateModel, productSelected: Boolean) {
        // The available quantity comes from the basket, based on the product's realMaxQuantity and
        // the selection flag. If it returns 3, the plural form for 3 fills the placeholder in
        // goods_max_message.
        val availableQuantity: Int = basketListInteractor.getAvailableQuantity(product.delegateUniqueId, product.realMaxQuantity, productSelected)
        val res: String = resManager.getFormattedString(
            R.string.goods_max_message,
            resManager.getQuantityString(
                R.plurals.product_entity,
                availableQuantity,
                availableQuantity
            )
        )

        nav.showSnackbarText(res, false)
    }

    fun setProductCount(
        product: ProductDelegateModel,
        count: Int,
        cartFrom: String? = null,
        bannerId: Int? = null, // nullable
        goods: Analytics.MainPageAnalytics? = null,
        delegateAnalyticsData: GoodsDelegateAnalyticsData? = null
    ) {
        // The count before the change is captured first and passed to the success callback
        // together with the requested count.
        val productOldCount: Int = basketListInteractor.getProductCount(product.delegateUniqueId, isProductSelected())

        // The loading status is set before the coroutine starts, so progress shows during the
        // request whichever way the count changes.
        setProductCurrentActionInteractor.setLoadingStatus(product.delegateUniqueId, GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS)

        val asyncChangeCallback = AddProductSuccessCallback(this, product, productOldCount, count, cartFrom, bannerId, goods, delegateAnalyticsData)

        val asyncErrorCallback = AddProductErrorCallback(this, product)

        // The interactor is called on Dispatchers.Default, while Dispatchers.Main is passed to it
        // as the context for the success and error callbacks.
        delegateScope.launch {
            runCatching {
                withContext(Dispatchers.Default) {
                    // If the product is neither in the cart nor a favourite, the mini-cart request
                    // is used. This also happens when productDelegateApi is null, because null !=
                    // true. Otherwise updateCartItem runs with the favourite flag and
                    // preferQuickPayFlag.
                    if (productDelegateApi?.isInCart() != true &&
                        productDelegateApi?.isFavourite() != true
                    ) {
                        changeProductCountMiniInteractor.fetchMiniCart(
                            product.delegateUniqueId,
                            product.code,
                            count,
                            CartMiniActionSource(productDelegateApi?.getAnalyticsPage(), productDelegateApi?.getGoodsViewFrom(), productDelegateApi?.getProductViewFrom()),
                            asyncChangeCallback,
                            asyncErrorCallback,
                            Dispatchers.Main,
                            isOneTnpGalvenorEnabled()
                        )
                    } else {
                        changeProductCountInteractor.updateCartItem(
                            product.delegateUniqueId,
                            product.code,
                            count,
                            asyncChangeCallback,
                            asyncErrorCallback,
                            Dispatchers.Main,
                            productDelegateApi?.isFavourite() == true,
                            isOneTnpGalvenorEnabled(),
                            preferQuickPayFlag
                        )
                    }
                }
            }.onFailure {
                // runCatching would also catch coroutine cancellation, so it is rethrown here to
                // let a cancelled delegateScope stop normally.
                if (it is CancellationException) throw it
                // Other exceptions thrown by the interactor call itself land here and are reported
                // without being rethrown, so the coroutine still ends normally.
                generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }
        }
    }

    /**
     * There are four routes. A product already in the basket goes to the postpone delegate, and a
     * product without sizes is added directly. One available size is treated as that sized
     * product, and several sizes open size selection.
     */
    fun addProductToCart(
        bannerId: Int?,
        cartFrom: String?,
        goods: Analytics.MainPageAnalytics?,
        delegateAnalyticsData: GoodsDelegateAnalyticsData?,
        product: ProductDelegateModel,
        productSelected: Boolean
    ) {
        val sizeVariants = product.variants.sizeVariants.availableSizeVariants
        if (basketListInteractor.containsProduct(product.delegateUniqueId)) {
            holder.postponeActionDelegate?.enableProductInCart(product, ProductPageAction(this, product, delegateAnalyticsData))
        } else if (!product.hasSizeVariants()) {
            // A true result leads to the maximum-quantity message; a false one sends a count
            // request. The count is read after this call, so a stored count of 2 becomes a request
            // for 3. Main-page analytics are passed only on a ru build.
            if (!basketListInteractor.addProductToCart(product, productSelected, isProductSelected())) {
                setProductCount(
                    product,
                    basketListInteractor.getProductCount(product.delegateUniqueId, isProductSelected()) + 1,
                    cartFrom,
                    bannerId,
                    if (this.buildConfigProvider.isRuBuild()) goods else null,
                    delegateAnalyticsData
                )
            } else {
                showMaxQuantityMessage(product, productSelected)
            }
        } else {
            when (sizeVariants.size) {
                // The product is copied with the single variant's productId.productId, code and
                // skuId. If either the productId or the code is null, nothing happens.
                1 -> {
                    sizeVariants
                        .firstOrNull()
                        ?.productId
                        ?.let { productId ->
                            sizeVariants
                                .firstOrNull()
                                ?.code
                                ?.let { code ->
                                    changeProductCount(
                                        product.copy(
                                            productId.productId,
                                            code = code,
                                            skuId = productId.skuId,
                                        ),
                                        cartFrom,
                                        delegateAnalyticsData,
                                        productSelected
                                    )
                                }
                        }
                }
                else -> {
                    // This branch is also reached when the available size list is empty, not only
                    // when it has several entries.
                    holder.sizeSelectionActionDelegate?.showSizes(
                        2, null, product, null, null, null, delegateAnalyticsData
                    )
                }
            }
        }
    }

    fun changeProductCount(
        product: ProductDelegateModel,
        cartFrom: String?,
        delegateAnalyticsData: GoodsDelegateAnalyticsData?,
        productSelected: Boolean
    ) {
        // Cart membership is checked before addProductToCart, so it reflects the basket state
        // before this tap.
        val alreadyInCart = basketListInteractor.isProductSelected(product.delegateUniqueId, false)

        val hasMaxQuantityError = basketListInteractor.addProductToCart(product, productSelected, isProductSelected())

        // Both flags true: the product is already in the cart and at its limit, so the message is
        // shown and the dialog is hidden. Not in the cart: a fresh add with quantity 1 starts.
        // Otherwise the count goes up by one through setProductCount.
        if (alreadyInCart && hasMaxQuantityError) {
            showMaxQuantityMessage(product, productSelected)
            productDelegateApi?.hideDialog()
            return
        } else if (!alreadyInCart) {
            holder.buyActionDelegate.startAddToCart(product, 1, sourceId = cartFrom, data = delegateAnalyticsData)
            return
        } else {
            // Here cartFrom is passed but bannerId and goods keep their null defaults, unlike the
            // no-size route in addProductToCart.
            setProductCount(
                product,
                basketListInteractor.getProductCount(product.delegateUniqueId, isProductSelected()) + 1,
                cartFrom,
                delegateAnalyticsData = delegateAnalyticsData
            )
            return
        }
    }

}
