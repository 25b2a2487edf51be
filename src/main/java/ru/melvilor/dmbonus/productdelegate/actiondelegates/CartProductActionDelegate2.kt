/*
 * Returns a product to the cart. The product gets a postpone-progress loading status first. Then,
 * in delegateScope, the enable interactor runs on IO and its cart entries are mapped and paired
 * with any operation error. On failure the error is reported, an error snackbar is shown, the
 * status is cleared and progress is hidden. On success the code tracks analytics, may show an
 * error message, vibrates, notifies productDelegateApi, runs onGoDelivery and clears the status.
 * Cancellation also clears the status before it is rethrown.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.CartChangeGalvenorInteractor
import ru.melvilor.dmbonus.domain.cart.CartLoadingStatusUpdater
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.vibration.VibrationHelper
import ru.melvilor.dmbonus.zoo.R

/**
 * Возвращает товар в корзину, показывая статус загрузки на время запроса.
 */
class CartProductActionDelegate2(
    private val nav: AppNavigator,
    feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
    private val setProductCurrentActionInteractor: CartLoadingStatusUpdater,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val enableProductInCartInteractor: CartChangeGalvenorInteractor,
    private val basketListInteractor: BasketListFacade,
    private val productDelegateModelMapper: ProductDelegateMapper,
    private val vibrationManager: VibrationHelper,
    private val cartErrorMessageMapper: ErrorMessageMapper
) : ActionDelegate() {

    /**
     * Read through the lazyBooleanFlag delegate and passed to the interactor as
     * isOneTnpGalvenorFlag.
     */
    private val oneTnpGalvenorFlag by feature.lazyBooleanFlag(FeatureFlag.OneTnpGalvenor)

    fun enableProductInCart(productModel: ProductDelegateModel, onGoDelivery: (() -> Unit)?) {
        // Set before launch, so the progress status applies at once, before the coroutine is
        // scheduled.
        setProductCurrentActionInteractor.setLoadingStatus(
            productModel.delegateUniqueId,
            GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_POSTPONE
        )
        delegateScope.launch {
            val result = kotlin.runCatching() {
                withContext(context = Dispatchers.IO) {
                    // True when basketListInteractor does not yet contain the product, and passed
                    // to the interactor as quantity.
                    val isNewInBasket = !basketListInteractor.containsProduct(productModel.delegateUniqueId)
                    val cart = enableProductInCartInteractor(
                        productId = productModel.delegateUniqueId,
                        quantity = isNewInBasket,
                        isOneTnpGalvenorFlag = oneTnpGalvenorFlag
                    )
                    // The pair's second value is null when the cart has no operationResultInfo or
                    // no error, and it is destructured below.
                    cart.entries.map {
                        productDelegateModelMapper.fromCartProduct(it)
                    } to cart.operationResultInfo?.error
                }
            }.onFailure {
                // The failure branch below is never reached for cancellation, so the loading
                // status must be cleared here before rethrowing.
                if (it is CancellationException) {
                    setProductCurrentActionInteractor.setLoadingStatus(productModel.delegateUniqueId, null)
                    throw it
                }
                generalExceptionHandlerDelegate.reportError(it, CallerFinder.findCaller(), false, true)
            }

            // A failed request leaves the cart unchanged, so the status is reset and progress
            // hidden with no success callbacks.
            if (result.isFailure) {
                nav.showSnackbarText(resManager.getString(R.string.general_toast_error), false)
                setProductCurrentActionInteractor.setLoadingStatus(productModel.delegateUniqueId, null)
                productDelegateApi?.hideProgress()
            }

            if (result.isSuccess) {
                result.getOrThrow().let { (items, operationFailure) ->
                    holder?.run {
                        analyticsDelegate.trackAddToCart(productModel, isFromRecommendations = productModel.isRecommendation)
                        analyticsDelegate.trackTriggerCartItems(items)
                        perksDelegate.showBoxPerkSnackbar(productModel, false)
                    }
                    // Only PRODUCT_NOT_FOUND_IN_CART produces a message. A null error or any other
                    // code gives null, so no snackbar is shown.
                    val message = when (val errorCode = operationFailure?.code) {
                        CartErrorCode.PRODUCT_NOT_FOUND_IN_CART -> cartErrorMessageMapper.toMessage(errorCode)
                        else -> null
                    }
                    message?.let {
                        nav.showSnackbarText(it, false)
                    }
                }

                vibrationManager.vibrate()
                productDelegateApi?.showMessage(productModel.productId)
                // Listeners are notified both by plain productId and by ProductUniqueId built from
                // productId and skuId, then once for the whole cart.
                productDelegateApi?.run { onProductUpdated(productModel.productId); onProductUpdated(ProductUniqueId(productModel.productId, productModel.skuId)); onCartUpdated() }
                onGoDelivery?.invoke()
                // Cleared last, after the callbacks and onGoDelivery have run.
                setProductCurrentActionInteractor.setLoadingStatus(productModel.delegateUniqueId, null)
            }
        }
    }
}
