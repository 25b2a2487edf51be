package ru.melvilor.dmbonus.checkout.presentation.checkout.delegate

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.checkout.api.CheckoutNavigator
import ru.melvilor.dmbonus.checkout.domain.CheckoutPaymentsProvider
import ru.melvilor.dmbonus.checkout.presentation.checkout.CheckoutDelegateListener
import ru.melvilor.dmbonus.domain.basket.DeliveryProvider
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

/**
 * Holds the navigators, resources and delivery providers that checkout code reads. It also keeps a
 * reference to the checkout parent once onCheckoutAttached has run, and checkoutParent stays null
 * before that call. The preselection feature flag is wrapped in Lazy, so the manager is only asked
 * for it on first access, and that value is kept from then on.
 */
class CheckoutDelegate(
    val nav: AppNavigator,
    val navCheckout: CheckoutNavigator,
    feature: FeatureFlagManager,
    val resManager: ResourceProvider,
    val deliveryInteractor: DeliveryProvider,
    val cachedGroupDeliveriesInteractor: CheckoutPaymentsProvider,
) : BaseDelegate(), CheckoutParentAware {

    val preselectionFlag: Lazy<Boolean> =
        feature.lazyBooleanFlag(FeatureFlag.DisabledInstoreIntervalPreselection)

    var checkoutParent: CheckoutDelegateListener? = null

    override fun onCheckoutAttached(parent: CheckoutDelegateListener) {
        this.checkoutParent = parent
    }
}
