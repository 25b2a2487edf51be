/*
 * Holds the dependencies for postponing cart goods and exposes one entry point that launches the
 * cart reload inside the delegate's coroutine scope.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.domain.cart.CartGalvenorAnalyticsUseCase
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.vibration.VibrationHelper

class PostponeActionDelegate(
    val nav: AppNavigator,
    feature: FeatureFlagManager,
    val resManager: ResourceProvider,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val productDelegateModelMapper: ProductDelegateMapper,
    val vibrationManager: VibrationHelper,
    val postponeAllProductsInCartInteractor: CartGalvenorAnalyticsUseCase
) : ActionDelegate() {
    
    /**
     * Feature-flag value read through the manager's lazyBooleanFlag delegate; it is internal, so
     * other code in the module can check it.
     */
    internal val oneTnpGalvenorFlag by feature.lazyBooleanFlag(FeatureFlag.OneTnpGalvenor)

    /** Reloads the cart with the unavailable goods postponed, as loadCartList does. */
    fun cartListLoad(shouldUpdatePrices: Boolean) {
        // The reload runs asynchronously in delegateScope, so cartListLoad returns before loading
        // finishes; shouldUpdatePrices is forwarded unchanged.
        delegateScope.launch { loadCartList(shouldUpdatePrices) }
    }
}
