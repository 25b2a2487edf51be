package ru.melvilor.dmbonus.domain.rocketanalytics

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

/**
 * track* calls report events as Completable; getRecommendations* calls return a Single list.
 * Click, list and add events take a place type plus ids rather than a whole model.
 */
interface RocketRepository {
    fun trackRecommendationView(recommendation: RecommendationModel): Completable
    fun trackRecommendationClick(placeTypeId: RecommendationModel.RecommendationType, recomendationId: String): Completable
    fun trackRecommendationPrice(recommendation: RecommendationModel, price: BigDecimal?): Completable
    fun trackRecommendationList(placeTypeId: RecommendationModel.RecommendationType, recomendationIds: List<String>): Completable
    fun trackRecommendationAmount(recommendation: RecommendationModel, amount: BigDecimal?): Completable
    fun trackRecommendationAdd(placeTypeId: RecommendationModel.RecommendationType, recomendationId: String): Completable
    fun getRecommendationsForPrice(price: BigDecimal): Single<List<RecommendationModel>>
    fun getRecommendationsByQuery(query: String, show: String?): Single<List<RecommendationModel>>
    /**
     * Takes an ArrayList, not any List, unlike the other id-based lookups.
     */
    fun getRecommendationsByPrice(price: BigDecimal, ids: ArrayList<String>): Single<List<RecommendationModel>>
    fun getRecommendationsByName(name: String): Single<List<RecommendationModel>>
    fun getRecommendationsByQueryAndIds(query: String, ids: List<String>?): Single<List<RecommendationModel>>
    fun getRecommendationsByAmount(amount: BigDecimal): Single<List<RecommendationModel>>
    fun getRecommendationsForIds(ids: List<String>?): Single<List<RecommendationModel>>
}
