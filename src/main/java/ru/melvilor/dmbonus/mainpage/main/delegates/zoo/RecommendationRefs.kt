package ru.melvilor.dmbonus.mainpage.main.delegates.zoo

import java.math.BigDecimal
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

/** The callbacks ZooViewModel hands RecommendationsBlockMapper for its block. */
typealias ProductClickedRef = (Goods) -> Unit
typealias RecommendationAddToBasketRef = (RecommendationModel, BigDecimal?) -> Unit
typealias RecommendationBlockClickRef = (RecommendationModel, BigDecimal?) -> Unit
/** Called with the event type of the block and its version when the block is shown. */
typealias ViewRecommendationListRef = (Analytics.AnalyticsEventType, String?) -> Unit
/** Called with the shown goods and the block id. */
typealias RecommendationBlockViewRef = (List<*>, String?) -> Unit
typealias RecommendationsLinkActionRef = (List<*>, String?) -> Unit
/** Called with the id of the block to load again. */
typealias ReloadClickRef = (Int) -> Unit
