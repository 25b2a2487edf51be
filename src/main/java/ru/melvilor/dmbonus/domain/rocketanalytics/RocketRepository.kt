package ru.melvilor.dmbonus.domain.rocketanalytics

import io.reactivex.rxjava3.core.Completable
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.rocketanalytics.model.ProductForRocketOrder
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel

/**
 * Rocket analytics events, each sent when the returned Completable is subscribed. Click, list and
 * add events take a content type plus ids rather than a whole model; the getRecommendations*
 * calls report views, searches, basket and order events.
 */
interface RocketRepository {
    fun trackRecommendationView(recommendationModel: RecommendationModel): Completable
    fun trackRecommendationClick(contentType: RecommendationModel.RecommendationType, contentId: String): Completable
    fun trackRecommendationPrice(recommendationModel: RecommendationModel, price: BigDecimal?): Completable
    fun trackRecommendationList(contentType: RecommendationModel.RecommendationType, contentIds: List<String>): Completable
    fun trackRecommendationAmount(recommendationModel: RecommendationModel, price: BigDecimal?): Completable
    fun trackRecommendationAdd(contentType: RecommendationModel.RecommendationType, contentId: String): Completable
    /** A category (product nomenclature code) was viewed. */
    fun getRecommendationsForPrice(categoryId: BigDecimal): Completable
    /** An e-mail link was followed. */
    fun getRecommendationsByQuery(mailTrackingId: String, requestKey: String?): Completable
    /**
     * A group of products was viewed. Takes an ArrayList, not any List, unlike the other id-based
     * calls.
     */
    fun getRecommendationsByPrice(groupId: BigDecimal, productIds: ArrayList<String>): Completable
    /** A search phrase was entered. */
    fun getRecommendationsByName(searchPhrase: String): Completable
    /** An order was placed with these products. */
    fun getRecommendationsByQueryAndIds(orderCode: String, list: ArrayList<ProductForRocketOrder>?): Completable
    /** A product was added to the basket. */
    fun getRecommendationsByAmount(productId: BigDecimal): Completable
    /** These products were added to the basket. */
    fun getRecommendationsForIds(idList: ArrayList<ProductForRocketOrder>?): Completable
}
