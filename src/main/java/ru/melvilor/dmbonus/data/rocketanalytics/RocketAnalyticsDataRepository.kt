/*
 * Turns recommendation, catalogue, search, email and order actions into analytics events and sends
 * them through trackersApi. Each event is an alias plus a RocketAnalyticsDataModel. Every public
 * method builds its payload as soon as it is called, stamping it through getCurrentFormattedDate
 * and, for some events, reading the current region. It then hands the payload to sendEvent or
 * sendEventList, which get a token from tokenRepository and send the event with it. Batches go
 * under the name "visitorEvents". Recommendation types a method does not handle yield
 * Completable.complete(), so no token is requested and nothing is sent.
 */
package ru.melvilor.dmbonus.data.rocketanalytics

import io.reactivex.rxjava3.core.Completable
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import ru.melvilor.dmbonus.domain.region.RegionRepository
import ru.melvilor.dmbonus.domain.rocketanalytics.RocketRepository
import ru.melvilor.dmbonus.domain.rocketanalytics.model.ProductForRocketOrder
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel.RecommendationType
import ru.melvilor.dmbonus.model.rocketanalytics.CustomRocketData
import ru.melvilor.dmbonus.model.rocketanalytics.RocketAnalyticsDataModel
import ru.melvilor.dmbonus.model.rocketanalytics.RocketAnalyticsModel
import ru.melvilor.dmbonus.model.rocketanalytics.RocketAnalyticsModelList
import ru.melvilor.dmbonus.network.trackers.TrackersApi

class RocketAnalyticsDataRepository(
    val tokenRepository: TokenRepository,
    val trackersApi: TrackersApi,
    val regionsRepository: RegionRepository
) : RocketRepository {

    /**
     * Every field except requestTime defaults to null, so each event sets only what it needs.
     * idList strings become BigDecimal values; a non-numeric id throws NumberFormatException here,
     * while a null idList stays null rather than becoming an empty list.
     */
    private fun createDataModel(
        price: BigDecimal? = null,
        locationId: String? = null,
        requestTime: String,
        categoryId: BigDecimal? = null,
        idList: ArrayList<String>? = null,
        quantity: Int? = null,
        priceWithDiscount: BigDecimal? = null,
        orderId: String? = null,
        text: String? = null,
        productNomenclatureCode: BigDecimal? = null,
        recomKey: String? = null,
        recomRequestId: String? = null,
        requestKey: String? = null,
        data: CustomRocketData? = null
    ): RocketAnalyticsDataModel {
        return RocketAnalyticsDataModel(
            price,
            locationId,
            requestTime,
            categoryId,
            idList?.map { BigDecimal(it) },
            quantity,
            priceWithDiscount,
            orderId,
            text,
            productNomenclatureCode,
            recomKey,
            recomRequestId,
            requestKey,
            data
        )
    }

    /**
     * Formats the current moment in UTC; because the zone is fixed to UTC, the Z pattern always
     * writes the offset as +0000. A new SimpleDateFormat is created on each call, so no formatter
     * instance is shared between calls.
     */
    private fun getCurrentFormattedDate(): String {
        val timeZone = TimeZone.getTimeZone("UTC")
        val search = Locale("ru", "RU")
        // Matches only the exact ru-RU locale; when the runtime doesn't list it, the device
        // default locale is used instead.
        val desiredLocale: Locale? = Locale.getAvailableLocales().find { it == search }
        val dateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", desiredLocale ?: Locale.getDefault())
        dateFormat.timeZone = timeZone
        return dateFormat.format(Date())
    }

    /**
     * SPONSORED views are sent as impressionContentViewed keyed by contentId, ORGANIC views as
     * recomBlockViewed keyed by idForEvent; any other type leaves alias blank.
     */
    override fun trackRecommendationView(recommendationModel: RecommendationModel): Completable {
        var alias = ""
        var dataModel: RocketAnalyticsDataModel = RocketAnalyticsDataModel.EMPTY

        when (recommendationModel.type) {
            RecommendationType.SPONSORED -> {
                alias = "impressionContentViewed"
                dataModel = createDataModel(
                    requestTime = getCurrentFormattedDate(),
                    recomKey = recommendationModel.contentId
                )
            }
            RecommendationType.ORGANIC -> {
                alias = "recomBlockViewed"
                dataModel = createDataModel(
                    requestTime = getCurrentFormattedDate(),
                    recomRequestId = recommendationModel.idForEvent
                )
            }
            else -> { /* Nothing */ }
        }

        // A blank alias marks the unhandled case, so the EMPTY data model is never sent and the
        // caller gets an already completed Completable.
        return if (alias.isNotBlank()) {
            sendEvent(RocketAnalyticsModel(alias, dataModel))
        } else {
            Completable.complete()
        }
    }

    /**
     * Only SPONSORED lists are reported: one impressionContentViewed event per id, all sent in a
     * single batch request. An empty contentIds list still sends a batch with no events.
     */
    override fun trackRecommendationList(
        contentType: RecommendationType,
        contentIds: List<String>
    ): Completable {
        return when (contentType) {
            RecommendationType.SPONSORED -> {
                val alias = "impressionContentViewed"
                val list = contentIds.map { recomKey ->
                    val dataModel = createDataModel(
                        requestTime = getCurrentFormattedDate(),
                        recomKey = recomKey
                    )

                    RocketAnalyticsModel(alias, dataModel)
                }

                sendEventList(RocketAnalyticsModelList("visitorEvents", list))
            }
            else -> Completable.complete()
        }
    }

    /**
     * Only SPONSORED clicks produce an impressionContentClicked event keyed by contentId; other
     * types complete without sending.
     */
    override fun trackRecommendationClick(
        contentType: RecommendationType,
        contentId: String
    ): Completable {
        var alias = ""
        var dataModel: RocketAnalyticsDataModel = RocketAnalyticsDataModel.EMPTY

        when (contentType) {
            RecommendationType.SPONSORED -> {
                alias = "impressionContentClicked"
                dataModel = createDataModel(
                    requestTime = getCurrentFormattedDate(),
                    recomKey = contentId
                )
            }
            else -> { /* Nothing */ }
        }

        return if (alias.isNotBlank()) {
            sendEvent(RocketAnalyticsModel(alias, dataModel))
        } else {
            Completable.complete()
        }
    }

    /**
     * Only ORGANIC items are reported, as recomAddToBasket with the given price, which may be
     * null, and idForEvent; SPONSORED and other types complete without sending.
     */
    override fun trackRecommendationPrice(
        recommendationModel: RecommendationModel,
        price: BigDecimal?
    ): Completable {
        return when (recommendationModel.type) {
            RecommendationType.SPONSORED -> {
                Completable.complete()
            }
            RecommendationType.ORGANIC -> {
                val alias = "recomAddToBasket"
                val dataModel = createDataModel(
                    price = price,
                    requestTime = getCurrentFormattedDate(),
                    recomRequestId = recommendationModel.idForEvent
                )

                sendEvent(RocketAnalyticsModel(alias, dataModel))
            }
            else -> Completable.complete()
        }
    }

    /**
     * SPONSORED sends the same impressionContentClicked event as trackRecommendationClick and
     * ignores price; ORGANIC sends recomTap with price and idForEvent.
     */
    override fun trackRecommendationAmount(
        recommendationModel: RecommendationModel,
        price: BigDecimal?
    ): Completable {
        var alias = ""
        var dataModel: RocketAnalyticsDataModel = RocketAnalyticsDataModel.EMPTY

        when (recommendationModel.type) {
            RecommendationType.SPONSORED -> {
                alias = "impressionContentClicked"
                dataModel = createDataModel(
                    requestTime = getCurrentFormattedDate(),
                    recomKey = recommendationModel.contentId
                )
            }
            RecommendationType.ORGANIC -> {
                alias = "recomTap"
                dataModel = createDataModel(
                    price = price,
                    requestTime = getCurrentFormattedDate(),
                    recomRequestId = recommendationModel.idForEvent
                )
            }
            else -> { /* Nothing */ }
        }

        return if (alias.isNotBlank()) {
            sendEvent(RocketAnalyticsModel(alias, dataModel))
        } else {
            Completable.complete()
        }
    }

    /**
     * Behaves like trackRecommendationClick: SPONSORED becomes impressionContentClicked keyed by
     * contentId, and everything else completes without a request.
     */
    override fun trackRecommendationAdd(
        contentType: RecommendationType,
        contentId: String
    ): Completable {
        var alias = ""
        var dataModel: RocketAnalyticsDataModel = RocketAnalyticsDataModel.EMPTY

        when (contentType) {
            RecommendationType.SPONSORED -> {
                alias = "impressionContentClicked"
                dataModel = createDataModel(
                    requestTime = getCurrentFormattedDate(),
                    recomKey = contentId
                )
            }
            else -> { /* Nothing */ }
        }

        return if (alias.isNotBlank()) {
            sendEvent(RocketAnalyticsModel(alias, dataModel))
        } else {
            Completable.complete()
        }
    }

    /**
     * Sends one groupView event with the current region code, groupId as categoryId and productIds
     * converted to BigDecimal. A non-numeric id therefore throws before any Completable is
     * returned.
     */
    override fun getRecommendationsByPrice(groupId: BigDecimal, productIds: ArrayList<String>):
            Completable {

        val alias = "groupView"
        val dataModel = createDataModel(
            locationId = regionsRepository.getCurrentRegion().code,
            requestTime = getCurrentFormattedDate(),
            categoryId = groupId,
            idList = productIds
        )
        return sendEvent(RocketAnalyticsModel(alias, dataModel))
    }

    /**
     * Sends categoryView; the categoryId argument is stored in productNomenclatureCode, and no
     * region is attached.
     */
    override fun getRecommendationsForPrice(categoryId: BigDecimal): Completable {

        val alias = "categoryView"
        val dataModel = createDataModel(
            requestTime = getCurrentFormattedDate(),
            productNomenclatureCode = categoryId
        )
        return sendEvent(RocketAnalyticsModel(alias, dataModel))
    }

    /**
     * Reports each product with a positive quantity as an addToBasket event with no order id; a
     * null list, or one with no positive quantities, still sends an empty visitorEvents batch.
     */
    override fun getRecommendationsForIds(idList: ArrayList<ProductForRocketOrder>?): Completable {
        val list = buildAnalyticsModels("addToBasket", null, idList)
        return sendEventList(
            RocketAnalyticsModelList("visitorEvents", list)
        )
    }

    /**
     * Sends one search event carrying the phrase and the current region code.
     */
    override fun getRecommendationsByName(searchPhrase: String): Completable {
        val alias = "search"
        val dataModel = createDataModel(
            locationId = regionsRepository.getCurrentRegion().code,
            requestTime = getCurrentFormattedDate(),
            text = searchPhrase
        )
        return sendEvent(RocketAnalyticsModel(alias, dataModel))
    }

    /**
     * mailTrackingId fills the requestKey field, while the requestKey argument is wrapped in
     * CustomRocketData. The model goes through EmailModelSender, which makes the same
     * sendRocketAnalytics call as sendEvent.
     */
    override fun getRecommendationsByQuery(
        mailTrackingId: String,
        requestKey: String?
    ): Completable {
        val alias = "emailClick"
        val dataModel = createDataModel(
            requestTime = getCurrentFormattedDate(),
            requestKey = mailTrackingId,
            data = CustomRocketData(requestKey)
        )
        val model = RocketAnalyticsModel(alias, dataModel)

        return tokenRepository.getTokenSingle()
            .flatMapCompletable(EmailModelSender(this, model))
    }

    /**
     * productId is written into the price field of a single addToBasket event, together with the
     * current region code.
     */
    override fun getRecommendationsByAmount(productId: BigDecimal): Completable {
        val alias = "addToBasket"
        val dataModel = createDataModel(
            price = productId,
            locationId = regionsRepository.getCurrentRegion().code,
            requestTime = getCurrentFormattedDate()
        )

        return sendEvent(RocketAnalyticsModel(alias, dataModel))
    }

    /**
     * Builds one order event per product with a positive quantity, each carrying orderCode as
     * orderId, and sends them as one batch.
     */
    override fun getRecommendationsByQueryAndIds(
        orderCode: String,
        list: ArrayList<ProductForRocketOrder>?
    ): Completable {
        val events = buildAnalyticsModels("order", orderCode, list)
        return sendEventList(RocketAnalyticsModelList("visitorEvents", events))
    }

    private fun buildAnalyticsModels(
        alias: String,
        docProductKeyId: String?,
        idList: List<ProductForRocketOrder>?
    ): ArrayList<RocketAnalyticsModel> {

        val events = ArrayList<RocketAnalyticsModel>()
        // Drops items whose quantity is zero or negative; for quantities 2, 0 and 1 the result
        // holds two events, in input order.
        val filteredList = idList?.filter {
            it.quantity > 0
        }

        // Each event puts the item id in price, next to its discounted price and quantity. Region
        // and timestamp are read again for every item, so timestamps within one batch can differ.
        filteredList?.map {
            events.add(
                RocketAnalyticsModel(
                    alias, createDataModel(
                        price = BigDecimal(it.id),
                        locationId = regionsRepository.getCurrentRegion().code,
                        requestTime = getCurrentFormattedDate(),
                        priceWithDiscount = it.goodsPriceWithDiscount,
                        quantity = it.quantity,
                        orderId = docProductKeyId
                    )
                )
            )
        }

        // Never null: a null input list yields an empty list.
        return events
    }

    /**
     * Gets a token and sends one model with it through ModelSender; an error from the token Single
     * or from the send reaches the returned Completable.
     */
    private fun sendEvent(model: RocketAnalyticsModel): Completable {
        return tokenRepository.getTokenSingle()
            .flatMapCompletable(ModelSender(this, model))
    }

    /**
     * Works like sendEvent but sends a whole RocketAnalyticsModelList through ModelListSender.
     */
    private fun sendEventList(model: RocketAnalyticsModelList): Completable {
        return tokenRepository.getTokenSingle()
            .flatMapCompletable(ModelListSender(this, model))
    }
}
