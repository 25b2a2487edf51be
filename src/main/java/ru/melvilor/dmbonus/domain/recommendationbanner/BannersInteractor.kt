package ru.melvilor.dmbonus.domain.recommendationbanner

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.domainmodel.recommendationbanner.BannerModel
import ru.melvilor.dmbonus.domainmodel.recommendationbanner.RecommendationBannerModel
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.retailrocket.api.banner.domain.model.BannerListModel
import ru.melvilor.dmbonus.retailrocket.banner.domain.usecase.LoadBannersUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * Recommendation banners of a place for the given products, through the retail rocket banners
 * (GET recommendation/banners, at most ten of the current region).
 */
class BannersInteractor(
    private val loadBanners: LoadBannersUseCase
) {

    data class RecommendationBannerRequest(
        val place: RecommendationBannerPlace.Page,
        val productIds: List<String>,
        val limit: Int
    )

    /** Loading, then the banners of the place, or the error that stopped the load. */
    fun getBanners(request: RecommendationBannerRequest): Flow<Result2<RecommendationBannerModel?>> = flow {
        emit(Result2.Loading)
        val list = loadBanners(LoadBannersUseCase.BannerRequest(request.place.code, request.productIds))
        val type = when (list.type) {
            BannerListModel.BannerSource.ORGANIC -> RecommendationModel.RecommendationType.ORGANIC
            BannerListModel.BannerSource.SPONSORED -> RecommendationModel.RecommendationType.SPONSORED
            BannerListModel.BannerSource.UNDEFINED -> RecommendationModel.RecommendationType.UNDEFINED
        }
        val banners = list.data.take(request.limit).map {
            BannerModel(id = it.id, imageUrl = it.imageUrl, url = it.urlClick, analyticsModel = it.contentId)
        }
        emit(Result2.Success(RecommendationBannerModel(RecommendationBannerModel.ShelfInfo(type, list.source), banners)))
    }.catch { emit(Result2.Error(Exception(it))) }
}
