/*
 * Holds the collaborators that basket item mappers share: reporters, deeplinks, navigators, item
 * mappers and calculators, the build config, and a price-box feature flag. isAuthorizedUseCase and
 * feature are plain constructor parameters, not properties, so holders of this object cannot reach
 * them. The flag is Lazy and is resolved on its first read. uniqueItems is a mutable set kept on
 * the instance, so every holder of this object sees the same contents, and anything added to it
 * persists until removed.
 */
package ru.melvilor.dmbonus.basket.mappers

import ru.melvilor.dmbonus.analytics2api.reporters.recommendations.RecommendationsReporter
import ru.melvilor.dmbonus.authorization.api.navigation.AuthNavigator
import ru.melvilor.dmbonus.authorization.domain.usecase.state.IsAuthorizedUseCaseImpl
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.deeplink.api.GoodsDeeplinks
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketAnalytics
import ru.melvilor.dmbonus.feature.goodslist.api.GoodsListController
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.goodsitem.mapper.GoodItemMapper
import ru.melvilor.dmbonus.productdelegate.interactor.MinOrderQuantityInteractor
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateParamsMapper as ProductDelegateMapper
import ru.melvilor.dmbonus.ui.gooditem.util.GoodItemHeightCalculator
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class BasketDependencies(
    val recommendationsAnalytics: RecommendationsReporter,
    val rocketAnalyticsInteractor: RocketAnalytics,
    val deepLink: GoodsDeeplinks,
    isAuthorizedUseCase: IsAuthorizedUseCaseImpl,
    val resManager: ResourceProvider,
    val navGoodsList: GoodsListController,
    val navAuthorization: AuthNavigator,
    val goodItemMapper: GoodItemMapper,
    val minOrderQuantityInteractor: MinOrderQuantityInteractor,
    val goodItemHeightCalculator: GoodItemHeightCalculator,
    val productDelegateParamsMapper: ProductDelegateMapper,
    val buildConfigProvider: BuildConfigProvider,
    feature: FeatureFlagManager,
) {

    val priceBoxFeatureFlag: Lazy<Boolean> = feature.lazyBooleanFlag(FeatureFlag.PriceBoxFeature)

    /**
     * LinkedHashSet keeps insertion order and drops an element equal to one already present, so
     * adding an equal item twice leaves one entry at its first position.
     */
    val uniqueItems = LinkedHashSet<Any>()

}
