/*
 * Carries everything the recommendation banner mapper needs: the load result, the product ids, and
 * the callbacks for the view, click and reload events.
 */
package ru.melvilor.dmbonus.product.domain.mapper

import ru.melvilor.dmbonus.domainmodel.recommendationbanner.BannerModel
import ru.melvilor.dmbonus.domainmodel.recommendationbanner.RecommendationBannerModel
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.utils.domain.Result2

class ProductRecommendationBannerArguments(
    val productIds: List<String>,
    val result: Result2<RecommendationBannerModel?>,
    val scrollKeeperProvider: ScrollKeeper.Provider,
    val onReload: (productIds: List<String>) -> Unit,
    val onView: (shelf: RecommendationBannerModel.ShelfInfo, BannerModel) -> Unit,
    val onClick: (shelf: RecommendationBannerModel.ShelfInfo, BannerModel) -> Unit
)
