/*
 * Removes one product from the cart for a product card and keeps the shared per-product UI state
 * in step with that request. deleteProduct first marks the item as deleting, clears its selection
 * flag and reports its state synchronously, then launches a coroutine in delegateScope. That
 * coroutine calls either the full-cart or the mini-cart use case on Dispatchers.IO and wraps the
 * outcome in a Result. Both outcomes restore the loading status and selection flag, which are
 * keyed by delegateUniqueId. Success then fans out to analytics, vibration, the perk snackbar, the
 * free-threshold refresh and productDelegateApi callbacks, while failure shows an error.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.analytics2api.reporters.cart.CartReporter
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.TriggerCartListener
import ru.melvilor.dmbonus.analytics2api.reporters.triggercommunications.cart.trackable.TriggerRemoveFromCartTrackable
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.domain.cart.CartItemUseCase
import ru.melvilor.dmbonus.domain.cart.CartLoadingStatusUpdater
import ru.melvilor.dmbonus.domain.cart.CartSelectionUpdater
import ru.melvilor.dmbonus.domain.cart.ext.delegateUniqueId
import ru.melvilor.dmbonus.domain.cart.mini.MiniCartUpdateUseCase
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniActionSource
import ru.melvilor.dmbonus.domain.legacy.model.goods.ProductUniqueId
import ru.melvilor.dmbonus.domain.product.ProductReporter
import ru.melvilor.dmbonus.domain.product.ProductState
import ru.melvilor.dmbonus.domain.triggercommunication.ProductsInCartByTriggerCache
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDeliveryDelegate
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.cart.ProductDelegateModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.productdelegate.actiondelegates.apm.CartActionErrorReporter
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.BaseCartActionDelegate
import ru.melvilor.dmbonus.productdelegate.actiondelegates.model.CartAction
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.vibration.VibrationHelper
import ru.melvilor.dmbonus.zoo.R

class CartProductDeleteDelegate(
    nav: AppNavigator,
    navProduct: ProductNavigator,
    @JvmField internal val feature: FeatureFlagManager,
    resManager: ResourceProvider,
    private val setProductCurrentActionInteractor: CartLoadingStatusUpdater,
    private val setRecentlyDeletedProductInteractor: CartSelectionUpdater,
    internal val generalExceptionHandlerDelegate: ErrorReporter,
    private val deleteProductFromCartInteractor: CartItemUseCase,
    private val deleteProductFromCartMiniInteractor: MiniCartUpdateUseCase,
    private val vibrationManager: VibrationHelper,
    private val triggerCartAnalytics: TriggerCartListener,
    private val cartAnalytics: CartReporter,
    internal val deleteProductByTriggerInteractor: ProductsInCartByTriggerCache,
    private val cartActionEventReporter: CartActionErrorReporter,
    private val checkProductCodeInteractor: ProductReporter,
    cartErrorMessageMapper: ErrorMessageMapper,
    freeThresholdDeliveryDelegate: FreeThresholdDeliveryDelegate,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl
) : BaseCartActionDelegate(feature, resManager, isAuthorizedUseCase, freeThresholdDeliveryDelegate, nav, navProduct, cartErrorMessageMapper) {

    /**
     * Despite its name, the value comes from the TriggerCommunicationFeature flag, obtained
     * through LazyDelegates.unsafeLazy, and it gates only the trigger remove-from-cart tracking in
     * the success branch.
     */
    private val isAuthorized: Boolean by LazyDelegates.unsafeLazy { feature.isEnabled(FeatureFlag.TriggerCommunicationFeature) }

    /**
     * The three calls before launch run on the caller's thread, so the card shows the delete
     * progress before the network call starts.
     */
    fun deleteProduct(product: ProductDelegateModel) {

        setProductCurrentActionInteractor.setLoadingStatus(product.delegateUniqueId, GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_DELETE)
        setRecentlyDeletedProductInteractor.setSelected(product.delegateUniqueId, false)
        // Reports the product code and name at the BEFORE_API_DELETE stage, before any request is
        // made.
        checkProductCodeInteractor.reportMissingCode(
            product.code,
            product.info.name,
            product.delegateUniqueId,
            ProductState.BEFORE_API_DELETE,
        )

        delegateScope.launch {

            // The catch on Throwable also catches coroutine cancellation, so a cancelled delete
            // still reaches onFailure and has its loading state restored.
            val result = try {
                Result.success(
                    withContext(Dispatchers.IO) {

                        val itemUniqueId = product.delegateUniqueId

                        // Products in the cart or favourites go through the full cart, the rest through the mini cart
                        if (productDelegateApi?.isInCart() == true || productDelegateApi?.isFavourite() == true) {
                            // The favourite flag goes to changeProduct as its own argument, so a
                            // favourite that is not in the cart still takes this full-cart path.
                            deleteProductFromCartInteractor.changeProduct(itemUniqueId, productDelegateApi?.isFavourite() == true, isOneTnpGalvenorEnabled(), preferQuickPayFlag)
                        } else {
                            // Items that are neither in the cart nor favourites go to the mini
                            // cart, with the analytics page and view sources attached so the
                            // change can be attributed.
                            deleteProductFromCartMiniInteractor.updateMiniCart(
                                itemUniqueId, CartMiniActionSource(
                                    productDelegateApi?.getAnalyticsPage(), productDelegateApi?.getGoodsViewFrom(), productDelegateApi?.getProductViewFrom()
                                ), isOneTnpGalvenorEnabled()
                            )
                        }
                    }
                )
            } catch (e: Throwable) {
                // Every failure is passed to the general error reporter, including cancellation,
                // before being turned into a Result.
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                Result.failure(e)
            }

            result.onFailure {
                setRecentlyDeletedProductInteractor.setSelected(product.delegateUniqueId, true)
                setProductCurrentActionInteractor.setLoadingStatus(product.delegateUniqueId, null)
                // The throwable is passed here, whereas the success branch calls the same reporter
                // with null.
                cartActionEventReporter.reportCartActionError(CartAction.Delete, product.productId, it)

                // On the JVM, the coroutine cancellation exception is
                // java.util.concurrent.CancellationException, so a cancelled delete shows no
                // snackbar and leaves the spinner untouched.
                if (it !is CancellationException) {
                    nav.showSnackbarText(resManager.getString(R.string.general_toast_error), false)
                    productDelegateApi?.showSpinner()
                }

            }.onSuccess {
                setRecentlyDeletedProductInteractor.setSelected(product.delegateUniqueId, true)
                setProductCurrentActionInteractor.setLoadingStatus(product.delegateUniqueId, null)

                // Runs in its own coroutine, so trigger communication does not hold up the rest of
                // the success handling.
                delegateScope.launch {
                    triggerCommunication(product)
                }

                val productId = product.productId
                val quantity = product.quantity
                // Trigger tracking needs a non-null productId and the feature flag; the quantity
                // is the one the model held before deletion.
                if (productId != null && isAuthorized) {
                    triggerCartAnalytics.trackRemoveFromCart(
                        TriggerRemoveFromCartTrackable(productId, quantity)
                    )
                }

                vibrationManager.vibrate()

                // The shipment-method analytics fire only if productDelegateApi still reports the
                // item as in the cart.
                productDelegateApi?.run {
                    if (isInCart()) {
                        cartAnalytics.onShipmentMethodSelected(product.productId)
                    }
                }


                // Skipped when holder is null; the true argument is passed together with the
                // deleted product.
                holder?.run { perksDelegate.showBoxPerkSnackbar(product, true) }

                triggerFreeThresholdRefresh()

                productDelegateApi?.onActionClick(product.productId)
                // Listeners are notified twice, first by productId and then by the productId and
                // skuId pair, so subscribers keyed either way refresh before onCartUpdated runs.
                productDelegateApi?.run { onProductUpdated(product.productId); onProductUpdated(ProductUniqueId(product.productId, product.skuId)); onCartUpdated() }

                cartActionEventReporter.reportCartActionError(CartAction.Delete, product.productId, null)
            }
        }
    }

}
