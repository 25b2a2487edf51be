/*
 * Defines a cart action delegate with no behaviour of its own. It forwards seven of its
 * constructor dependencies to BaseCartActionDelegate. It keeps six more as public properties for
 * code that works through it: the error reporter, basket list facade, vibration helper, product
 * delegate deps, mini cart sync use case and cart action error reporter.
 */
package ru.melvilor.dmbonus.productdelegate.actiondelegates

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.basket.mappers.error.ErrorMessageMapper
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.domain.cart.mini.MiniCartSyncUseCase
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.freethresholddelivery.delegate.FreeThresholdDeliveryDelegate
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.product.core.nav.ProductNavigator
import ru.melvilor.dmbonus.productdelegate.actiondelegates.apm.CartActionErrorReporter
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.BaseCartActionDelegate
import ru.melvilor.dmbonus.productdelegate.helpers.ProductDelegateDeps
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.vibration.VibrationHelper

/**
 * The base constructor takes its arguments by position, in a different order from this
 * constructor's parameters: feature, resources, authorization, free threshold delivery, both
 * navigators, then the error mapper. Reordering either list means checking the other.
 */
class AddAllToCartActionDelegate(
    nav: AppNavigator,
    navProduct: ProductNavigator,
    feature: FeatureFlagManager,
    resManager: ResourceProvider,
    val generalExceptionHandlerDelegate: ErrorReporter,
    val basketListInteractor: BasketListFacade,
    val vibrationManager: VibrationHelper,
    freeThresholdDeliveryDelegate: FreeThresholdDeliveryDelegate,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val orderAlertHelper: ProductDelegateDeps,
    val addAllProductsToCartInteractor: MiniCartSyncUseCase,
    val cartActionEventReporter: CartActionErrorReporter,
    cartErrorMessageMapper: ErrorMessageMapper
) : BaseCartActionDelegate(
    feature,
    resManager,
    isAuthorizedUseCase,
    freeThresholdDeliveryDelegate,
    nav,
    navProduct,
    cartErrorMessageMapper
)
