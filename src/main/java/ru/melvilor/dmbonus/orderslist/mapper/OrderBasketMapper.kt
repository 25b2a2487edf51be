package ru.melvilor.dmbonus.orderslist.mapper

import ru.quasavia.sdk.ui.dialogs.b1
import ru.melvilor.dmbonus.domain.basketlist.BasketListFacade
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderBasketMapper(
    internal val resManager: ResourceProvider,
    private val feature: FeatureFlagManager,
    internal val basketList: BasketListFacade
) {

    /**
     * Initializer runs on first access only and the result is cached. Default lazy mode
     * synchronizes that first access.
     */
    private val lazyValue by lazy(b1(this, 1))
}
