/*
 * Holds the navigator, resource provider and feature flags used for an order's detail screen. It
 * also reads the order-steps redesign flag lazily. The two stage and status mappers are taken as
 * plain constructor parameters rather than stored properties.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderDetailMapper constructor(
    @JvmField val navOrderDetail: OrderDetailNavigator,
    val resManager: ResourceProvider,
    val feature: FeatureFlagManager,
    orderStatusStageMapper: OrderStatusStageMapper,
    orderStepsStateMapper: OrderStatusMapper,
) {

    /**
     * Whether the order's status steps use the redesign (its flag, read once).
     */
    internal val lazyDependency by LazyDelegates.lazyValue {
        feature.isEnabled(FeatureFlag.OrderStepsRedesign)
    }

    /**
     * Sealed, so a when over these three stage objects can be exhaustive without an else branch.
     */
    sealed interface OrderDetailAction {
        object StageOne : OrderDetailAction
        object StageTwo : OrderDetailAction
        object StageThree : OrderDetailAction
    }
}
