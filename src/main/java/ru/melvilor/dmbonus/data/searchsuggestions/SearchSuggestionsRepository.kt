/*
 * Builds a semicolon-joined parameter string from the query, region, segment, site and matching
 * recent product ids, then sends it with an optional experiments header to SuggestionsApi. The
 * response is mapped into a SearchSuggestionsNewModel. Brand suggestions keep every entry, while
 * general suggestions get a type and a title chosen by that type, and are dropped when the title
 * comes out empty. A separate call reports a clicked suggestion id together with a freshly fetched
 * token.
 */
package ru.melvilor.dmbonus.data.searchsuggestions

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.product.RecentProductsStore
import ru.melvilor.dmbonus.domain.search.SuggestionsRepository
import ru.melvilor.dmbonus.domain.token.TokenRepository
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.searchsuggestion.model.FilterCategoryModel
import ru.melvilor.dmbonus.model.searchsuggestion.model.SearchSuggestionsNewModel
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionFilterNewModel
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewMetaModel
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewModel
import ru.melvilor.dmbonus.model.searchsuggestion.model.SuggestionNewTypeModel
import ru.melvilor.dmbonus.network.suggestions.SuggestionsApi
import ru.melvilor.dmbonus.utils.isZooBuild

class SearchSuggestionsRepository(
        val suggestionsApi: SuggestionsApi,
        val searchSuggestionMapper: SuggestionMapper,
        val searchHistoryRepository: RecentProductsStore,
        val tokenRepository: TokenRepository,
        val feature : FeatureFlagManager,
        val buildConfigProvider: BuildConfigProvider
) : SuggestionsRepository {

    /**
     * The flag is read only once, on first use, so later flag changes are not seen by this
     * instance.
     */
    val experimentsEnabled by lazy { feature.isEnabled(FeatureFlag.NewSearchABTestStubExperiment) }

    override suspend fun searchSuggestions(
        query: String,
        region: String,
        userSegment: String?,
        site: String?,
        useCache: Boolean
    ): SearchSuggestionsNewModel {
        val queryParams = mutableListOf<String>()
        queryParams.add("search_type:${if (buildConfigProvider.isZooBuild()) "zoo" else "common"}")
        // region is a non-null String, so this entry is always added.
        region?.let { queryParams.add("withregion:$it") }
        queryParams.add("query:$query")
        // An empty user segment is left out, but an empty site string is still sent as "site:".
        userSegment?.takeIf { it.isNotEmpty() }?.let { queryParams.add("user_segment:$it") }
        site?.let { queryParams.add("site:$it") }
        // Keeps recent product ids that contain the query, or all ids when the query is empty. For
        // example, with query "12" and ids 123, 456, 812 the result is "history:123,812", and the
        // joined string reads "search_type:common;withregion:77;query:12;history:123,812" for
        // region 77.
        val history = searchHistoryRepository.getProductIds().filter { it.contains(query) || query.isEmpty() }.joinToString(",")
        if (history.isNotEmpty()) {
            queryParams.add("history:${history}")
        }
        val queryParamsJoin = queryParams.joinToString(";")

        val headers: MutableMap<String, String> = mutableMapOf()
        // With NEW_SEARCH on, a fixed experiments value is sent. Otherwise the value comes from
        // getCurrentSource(), and the header is left out when that is null.
        val experiments = if(experimentsEnabled) "1aa906b0-43cd-41af.2" else feature.getCurrentSource()
        experiments?.let {
            headers.put("experiments", it)
        }

        val response = suggestionsApi.getNewSearchSuggestion(queryParamsJoin, useCache, headers)
        // filterCategory is null when the response has no meta or no filter category.
        val meta = SuggestionNewMetaModel(
            filterCategory = response.meta?.filterCategory?.let {
                FilterCategoryModel(
                    it.id,
                    it.name,
                    it.alias
                )
            }
        )

        return SearchSuggestionsNewModel(
            meta = meta,
            brandSuggestions = response.brandSuggestions?.mapNotNull {
                SuggestionNewModel(
                    text = it?.filter?.brand?.title.orEmpty(),
                    type = SuggestionNewTypeModel.BRAND,
                    site = null,
                    pictures = it?.filter?.brand?.pictures,
                    filter = SuggestionFilterNewModel(
                        product = it?.filter?.product,
                        brand = it?.filter?.brand,
                        category = it?.filter?.category
                    ),
                )
            }.orEmpty(),
            suggestions = response.suggestions?.mapNotNull {
                // Matches the raw type string against each enum value. A null or unknown type
                // becomes UNDEFINED.
                val type = SuggestionNewTypeModel.values().find { type -> type.value == it?.type.orEmpty() } ?: SuggestionNewTypeModel.UNDEFINED
                // For each type, the title comes from the filter object of that kind and falls
                // back to text. URL uses only title, and UNDEFINED and other types use text.
                val title = when(type) {
                    SuggestionNewTypeModel.BRAND -> it?.filter?.brand?.title ?: it?.text
                    SuggestionNewTypeModel.PRODUCT -> it?.filter?.product?.title ?: it?.text
                    SuggestionNewTypeModel.CATEGORY -> it?.filter?.category?.title ?: it?.text
                    SuggestionNewTypeModel.URL -> it?.title
                    SuggestionNewTypeModel.VENDOR -> it?.vendor?.title ?: it?.text
                    else -> it?.text
                }
                // Suggestions without a title are skipped
                if (title.isNullOrEmpty()) return@mapNotNull null
                SuggestionNewModel(
                    id = it?.id,
                    text = title,
                    parentCategoryText = it?.parentText,
                    type = type,
                    pictures = when(type) {
                        // Pictures from the matching filter object take priority over the
                        // suggestion's own pictures.
                        SuggestionNewTypeModel.BRAND -> it?.filter?.brand?.pictures ?: it?.pictures
                        SuggestionNewTypeModel.PRODUCT -> it?.filter?.product?.pictures ?: it?.pictures
                        SuggestionNewTypeModel.CATEGORY -> it?.filter?.category?.pictures ?: it?.pictures
                        else -> it?.pictures
                    },
                    site = it?.site,
                    filter = SuggestionFilterNewModel(
                        product = it?.filter?.product,
                        category = it?.filter?.category,
                        brand = it?.filter?.brand
                    ),
                    filterCategory = it?.filterCategory?.let { category -> FilterCategoryModel(category.id, category.name, category.alias) },
                    url = it?.url,
                    title = it?.title,
                    vendor = it?.vendor,
                    isHistory = it?.isHistory ?: false
                )
            }.orEmpty()
        )
    }

    /**
     * Only reports the click; nothing is returned, and any failure from either call is left to the
     * caller.
     */
    override suspend fun fetchPopularSuggestions(suggestId: String) {
        val token = tokenRepository.fetchToken(false)
        suggestionsApi.putClickedSuggestId(token, suggestId)
    }
}
