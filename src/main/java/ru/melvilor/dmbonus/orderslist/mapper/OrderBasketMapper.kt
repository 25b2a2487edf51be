package ru.melvilor.dmbonus.orderslist.mapper

import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderBasketMapper(
    internal val resManager: ResourceProvider,
    private val feature: FeatureFlagManager,
    internal val basketList: BasketListFacade
) {

    /**
     * Whether the order cards use the buttons of the returned-status design (no repeat button for
     * a returned order). Initializer runs on first access only and the result is cached. Default
     * lazy mode synchronizes that first access.
     */
    internal val newButtonsStyle = lazy { feature.isEnabled(FeatureFlag.OrdersStatusReturned) }
}
