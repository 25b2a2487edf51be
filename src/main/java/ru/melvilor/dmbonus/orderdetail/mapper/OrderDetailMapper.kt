package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.featureflags.FeatureFlag.Cabinet
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class OrderDetailMapper constructor(
    private val navOrderDetail: OrderDetailNavigator,
    val resManager: ResourceProvider,
    val feature: FeatureFlagManager,
    orderStatusStageMapper: OrderStatusStageMapper,
    orderStepsStateMapper: OrderStatusMapper,
) {

    /**
     * The flag is reduced to a Boolean, so a missing or non-boolean value depends on asBoolean().
     */
    internal val lazyDependency by LazyDelegates.lazyValue {
        feature.get(Cabinet.OrderStepsRedesign).data.asBoolean()
    }

    /**
     * This is a sealed set, so a when over it without else must list all three stages.
     */
    sealed interface OrderDetailAction {
        object StageOne : OrderDetailAction
        object StageTwo : OrderDetailAction
        object StageThree : OrderDetailAction
    }
}
