/*
 * Extends BaseCartActionDelegate with the services that the buy-now flow in
 * ProductActionCoroutine2 reads from it, and finishes a successful buy-now check. handleSuccess
 * runs after the check returns. It passes the availability to the caller's callback, gives haptic
 * and snackbar feedback, refreshes free-threshold delivery, and tells the product API about the
 * click and the changed product and cart. It then records the BuyNow action with no error.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.domain.cart.SaveAddressInteractor
import ru.melvilor.dmbonus.domain.cart.BasketProductCheckInteractor
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDeliveryDelegate
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.productdelegate.actiondelegates.apm.CartActionErrorReporter
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.BaseCartActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.model.CartAction
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.vibration.VibrationHelper

/**
 * Parameters without val go only to the base class. ProductActionCoroutine2 reads
 * generalExceptionHandlerDelegate, buyNowPickupInteractor and cartActionEventReporter through the
 * val properties.
 */
class ProductActionDelegate(
    nav: AppNavigator,
    navProduct: ProductNavigator,
    feature: FeatureFlagManager,
    resManager: ResourceProvider,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val vibrationManager: VibrationHelper,
    freeThresholdDeliveryDelegate: FreeThresholdDeliveryDelegate,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val buyNowPickupInteractor: BasketProductCheckInteractor,
    val buyNowCourierInteractor: SaveAddressInteractor,
    val cartActionEventReporter: CartActionErrorReporter,
    cartErrorMessageMapper: ErrorMessageMapper
) : BaseCartActionDelegate(
    feature,
    resManager,
    isAuthorizedUseCase,
    freeThresholdDeliveryDelegate,
    nav,
    navProduct,
    cartErrorMessageMapper = cartErrorMessageMapper
) {
    /**
     * Called by ProductActionCoroutine2 with the Boolean that checkProduct returned.
     */
    internal fun handleSuccess(
        available: Boolean,
        model: ProductDelegateModel,
        callback: (success: Boolean, available: Boolean) -> Unit
    ) {
        // Success is always true here, and available is the checked value. A product found
        // unavailable therefore still counts as a successful call.
        callback.invoke(true, available)
        vibrationManager.vibrate()
        // holder and productDelegateApi are nullable, so the perk snackbar and the API
        // notifications below are skipped when either one is absent.
        holder?.perksDelegate?.showBoxPerkSnackbar(model, false)
        triggerFreeThresholdRefresh()
        productDelegateApi?.onBuyNowClick(
            model.productId
        )
        // The product is announced twice, first by productId alone and then as a ProductUniqueId
        // paired with its skuId, and only then is the cart update sent.
        productDelegateApi?.run { onProductUpdated(model.productId); onProductUpdated(ProductUniqueId(model.productId, model.skuId)); onCartUpdated() }
        // Passing a null error sends the BuyNow action through the same reporter that failures
        // use, but marks it as completed without error.
        cartActionEventReporter.reportCartActionError(
            action = CartAction.BuyNow,
            productId = model.productId,
            error = null
        )
    }
}
