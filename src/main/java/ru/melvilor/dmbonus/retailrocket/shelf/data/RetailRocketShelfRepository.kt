/*
 * Fetches a recommendation shelf and maps the response into a RecommendationModel. The request
 * parameters become a list of filter entries in a fixed order: placement, site and region first,
 * then optional category, product, search, user segment and address entries. These are joined into
 * one string. A token is fetched before each request. The type string in the response meta decides
 * the recommendation type, and pagination is set only when offset, limit and total all come back.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.data

import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.domain.usersapi.favorites.model.RequiredAddressType
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.network.ApiV4
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.RetailRocketShelfApi
import ru.melvilor.dmbonus.retailrocket.shelf.data.network.retailrocket.mapper.RetailRocketShelfMapper

class RetailRocketShelfRepository internal constructor(
    private val tokenRepository: TokenRepository,
    private val preferences: AppPreferences,
    @ApiV4 private val retailRocketApi: RetailRocketShelfApi,
    private val retailRocketMapper: RetailRocketShelfMapper
) {

    suspend fun getRecommendations(
        minLimit: Int,
        limit: Int,
        idPlacement: String,
        site: String,
        typeShelf: String?,
        regionId: String,
        scope: String?,
        categoryIdList: List<String>?,
        productIdList: List<String>?,
        userSegment: String?,
        isAddPersonalPrice: Boolean,
        shouldSetAddressLocation: Boolean,
        offset: Int?
    ): RecommendationModel {
        // Filters are sent as a single "key:value;key:value" string
        val filters = mutableListOf<String>()
        filters.add("placement:$idPlacement")
        filters.add("site:$site")
        filters.add("region.iso:$regionId")
        // Null and empty lists are both skipped. Ids are joined with commas, so ["1","2"] gives
        // "category.id:1,2"; the product filter below works the same way.
        if (categoryIdList != null && categoryIdList.isNotEmpty()) {
            filters.add("category.id:${categoryIdList.joinToString(separator = ",")}")
        }
        if (productIdList != null && productIdList.isNotEmpty()) {
            filters.add("product.id:${productIdList.joinToString(separator = ",")}")
        }
        // Only null is skipped here, so an empty scope still adds "search:".
        if (scope != null) {
            filters.add("search:$scope")
        }
        if (userSegment != null) {
            filters.add("user_segment:$userSegment")
        }
        // The address filter is added only when it is requested and preferences hold address data.
        // STORE and POS use different keys, and any other type adds nothing.
        if (shouldSetAddressLocation) {
            val data = preferences.requiredAddressData
            if (data != null) {
                when (data.type) {
                    RequiredAddressType.STORE -> {
                        filters.add("priority_stores[].id:${data.id}")
                    }
                    RequiredAddressType.POS -> {
                        filters.add("poses[].id:${data.id}")
                    }
                    else -> {}
                }
            }
        }
        val authToken = tokenRepository.fetchToken(false)
        // With placement "p1", site "s", region "r1" and no optional filters, the string sent is
        // "placement:p1;site:s;region.iso:r1".
        val response = retailRocketApi.getShelf(authToken, minLimit, limit, filters.joinToString(separator = ";"), isAddPersonalPrice, typeShelf, offset)
        // A null response still yields a model, with empty title, source and goods, type
        // UNDEFINED and no pagination.
        val meta = response?.meta
        val title = meta?.title.orEmpty()
        // Both CVM type strings map to CVM. A missing meta, a null type or any unknown string
        // gives UNDEFINED.
        val type = when (meta?.type) {
            "recommendation" -> RecommendationModel.RecommendationType.ORGANIC
            "cvm-recommendation" -> RecommendationModel.RecommendationType.CVM
            "cvm-recommendation-v2" -> RecommendationModel.RecommendationType.CVM
            "sp-visitors" -> RecommendationModel.RecommendationType.SPONSORED
            "cvm-endless-recommendation" -> RecommendationModel.RecommendationType.CVM_ENDLESS
            else -> RecommendationModel.RecommendationType.UNDEFINED
        }
        val goods: List<Goods> = response?.products.orEmpty()
        val responseOffset = meta?.offset
        val responseLimit = meta?.limit
        val responseTotal = meta?.total
        // Partial meta, such as offset and limit without total, gives null pagination.
        val pagination = if (responseOffset != null && responseLimit != null && responseTotal != null) {
            RecommendationModel.Pagination(limit = responseLimit, offset = responseOffset, total = responseTotal)
        } else {
            null
        }
        return RecommendationModel(
            title = title,
            placement = idPlacement,
            goods = goods,
            type = type,
            contentId = meta?.contentId,
            source = meta?.source.orEmpty(),
            idForEvent = meta?.idEvent,
            pagination = pagination,
        )
    }
}
