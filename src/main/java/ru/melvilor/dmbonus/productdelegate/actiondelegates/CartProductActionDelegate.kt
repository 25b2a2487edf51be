/*
 * Drives cart quantity changes for a product card. addToCart works out one concrete size variant,
 * or opens the size picker, and then hands off to decreaseCount. decreaseCount either lowers the
 * cart count by one or deletes the product once the minimum order quantity is reached.
 * changeProductCount marks the product as loading and then sends the new count from a coroutine on
 * the IO dispatcher. The request goes either through the mini-cart path or through the full cart
 * update, and its success and error callbacks run on the main dispatcher.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.cart.CartLoadingStatusUpdater
import ru.melvilor.dmbonus.domain.cart.CartManager
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.cart.mini.MiniCartInteractor
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniActionSource
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.product.ProductAvailableVariantSizesInteractor
import ru.melvilor.dmbonus.erroranalytics.CrashReporter
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDeliveryDelegate
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.productdelegate.actiondelegates.apm.CartActionErrorReporter
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.BaseCartActionDelegate
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.vibration.VibrationHelper

/**
 * Most constructor arguments are only forwarded to BaseCartActionDelegate; the others are kept as
 * properties for the methods below.
 */
class CartProductActionDelegate(
    nav: AppNavigator,
    navProduct: ProductNavigator,
    resManager: ResourceProvider,
    val setProductCurrentActionInteractor: CartLoadingStatusUpdater,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    val basketListInteractor: BasketListFacade,
    val vibrationManager: VibrationHelper,
    private val changeProductCountInteractor: CartManager,
    private val changeProductCountMiniInteractor: MiniCartInteractor,
    private val productAvailableVariantSizesInteractor: ProductAvailableVariantSizesInteractor,
    private val minOrderQuantityInteractor: MinOrderQuantityInteractor,
    val cartActionEventReporter: CartActionErrorReporter,
    val exceptionsProcessor: CrashReporter,
    cartErrorMessageMapper: ErrorMessageMapper,
    feature: FeatureFlagManager,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    freeThresholdDeliveryDelegate: FreeThresholdDeliveryDelegate
) : BaseCartActionDelegate(
    feature,
    resManager = resManager,
    isAuthorizedUseCase = isAuthorizedUseCase,
    freeThresholdDeliveryDelegate = freeThresholdDeliveryDelegate,
    nav = nav,
    navProduct = navProduct,
    cartErrorMessageMapper = cartErrorMessageMapper,
) {

    /**
     * Sends newCount for the product to the cart and returns at once; the outcome arrives later
     * through CartUpdateCallback or CartErrorHandler.
     */
    fun changeProductCount(product: ProductDelegateModel, newCount: Int) {
        // The count is read before any change, so the success callback receives the value from
        // before the update.
        var selectedCount: Int = basketListInteractor.getProductCount(product.delegateUniqueId, this.isProductSelected())
        // The loading status is set before the coroutine is launched, so the minus-progress state
        // shows while the request waits for the IO dispatcher.
        setProductCurrentActionInteractor.setLoadingStatus(product.delegateUniqueId, GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS)
        val successHandler = CartUpdateCallback(this, product, selectedCount)
        val errorHandler = CartErrorHandler(this, product)
        delegateScope.launch {
            val exceptionHandler = generalExceptionHandlerDelegate
            try {
                withContext(Dispatchers.IO) {
                    // The mini-cart path is used when the product is neither in the cart nor a
                    // favourite. If productDelegateApi is null, both checks are not true, so this
                    // path is chosen as well.
                    val shouldFetchMiniCart = productDelegateApi?.isInCart() != true && productDelegateApi?.isFavourite() != true
                    if (shouldFetchMiniCart) {
                        changeProductCountMiniInteractor.fetchMiniCart(
                            product.delegateUniqueId,
                            productCode = product.code,
                            newCount,
                            CartMiniActionSource(productDelegateApi?.getAnalyticsPage(), productDelegateApi?.getGoodsViewFrom(), productDelegateApi?.getProductViewFrom()),
                            onSuccess = successHandler,
                            onError = errorHandler,
                            Dispatchers.Main,
                            isOneTnpGalvenorEnabled()
                        )
                    } else {
                        // Products that are in the cart or in favourites go through the full cart
                        // update, which also gets the favourite flag and preferQuickPayFlag.
                        changeProductCountInteractor.updateCartItem(
                            productUniqueId = product.delegateUniqueId,
                            productCode = product.code,
                            newCount,
                            onSuccess = successHandler,
                            onError = errorHandler,
                            dispatcher = Dispatchers.Main,
                            productDelegateApi?.isFavourite() == true,
                            isOneTnpGalvenorEnabled(),
                            preferQuickPayFlag
                        )
                    }
                }
            } catch (e: Throwable) {
                // Any failure of the cart update is handed to the general exception handler
                exceptionHandler.reportError(e, findCaller(), false, true)
            }
        }
    }

    /**
     * A product already in the cart is handed to the postpone delegate, which decreases it once enabled. Otherwise one concrete variant is
     * resolved before decreaseCount. A sized product with several available sizes opens the size
     * picker instead.
     */
    fun addToCart(product: ProductDelegateModel) {
        val allSizeVariants = product.variants.sizeVariants.allSizeVariants
        val isProductInCart = basketListInteractor.containsProduct(product.delegateUniqueId)
        if (isProductInCart) {
            holder?.postponeActionDelegate?.enableProductInCart(product) { decreaseCount(product) }
        } else {
            if (!product.hasSizeVariants()) {
                this.decreaseCount(product)
            } else {
                if (allSizeVariants.size == 1) {
                    // With exactly one size variant no picker is needed. That variant's product
                    // id, code and sku id replace the card's own, with empty fallbacks when they
                    // are absent.
                    decreaseCount(product.copy(productId = allSizeVariants.firstOrNull()?.productId?.productId ?: "", code = allSizeVariants.firstOrNull()?.code ?: "", skuId = allSizeVariants.firstOrNull()?.productId?.skuId.orEmpty()))
                } else {
                    val availableSizeVariants = productAvailableVariantSizesInteractor.getAvailableSizeVariants(product)
                    if (availableSizeVariants.size>1) {
                        // Variants that are already selected are looked up without the checkout
                        // repository, and they are passed to the picker together with the
                        // available sizes.
                        holder.sizeSelectionActionDelegate.showSizes(4, null, product, availableSizeVariants, product.variants.sizeVariants.allSizeVariants.filter { basketListInteractor.isProductSelected(it.productId, useCheckoutRepo = false) }, null, null)
                    } else {
                        // This branch covers zero or one available size. If none is available, or
                        // it has no variantId, nothing happens; otherwise variantId is used as
                        // both productId and skuId.
                        val variant = availableSizeVariants.firstOrNull()
                        variant?.sizeVariant?.variantId?.let {
                            decreaseCount(product.copy(
                                productId = it,
                                code = variant.code ?: "",
                                skuId = it
                            ))
                        }
                    }
                }
            }
        }
    }


    /**
     * Lowers the cart count by one, or deletes the product when the count is already at or below
     * the resolved minimum order quantity.
     */
    fun decreaseCount(product: ProductDelegateModel) {
        val minQuantity = minOrderQuantityInteractor.resolveMinOrderQuantity(product.realMinQuantity)
        val selectedCount: Int = basketListInteractor.getProductCount(product.delegateUniqueId, this.isProductSelected())
        // Example: a count of 3 with a minimum of 1 calls changeProductCount(product, 2). A count
        // of 1 with a minimum of 1 deletes the product, and so does a count of 0.
        if (selectedCount > minQuantity) {
            this.changeProductCount(product, selectedCount - 1)
        } else {
            holder.deleteActionDelegate.deleteProduct(product)
        }
    }
}
