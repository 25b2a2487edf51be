/*
 * Fetches birthday recommendation catalog links for a region, age and gender, with an optional
 * segment. It keeps only links that have at least three goods and maps each one to a
 * RecommendationModel whose goods are marked as recommendations.
 */
package ru.melvilor.dmbonus.data.recommendations

import ru.melvilor.dmbonus.domain.recommendations.RecommendationsSource
import ru.melvilor.dmbonus.model.recommendations.RecommendationModel
import ru.melvilor.dmbonus.network.ApiV2
import ru.melvilor.dmbonus.network.recommendation.RecommendationApi

class RecommendationsRepositoryImpl(
    @ApiV2
    private val recommendationApi: RecommendationApi
) : RecommendationsSource {

    override suspend fun fetchRecommendations(
        iso: String?,
        age: Int?,
        gender: String,
        force: Boolean,
        abTestGroup: String?
    ): List<RecommendationModel> {
        // The base part is always written, so a null iso or age appears as the text "null": iso
        // "RU-SPE", age 30 and gender "f" give
        // "special:birthday;region.iso:RU-SPE;age_in_years:30;gender:f;".
        val filters = buildString {
            append("special:birthday;region.iso:").append(iso)
            append(";age_in_years:").append(age)
            append(";gender:").append(gender).append(";")
            if (!abTestGroup.isNullOrEmpty()) {
                append("user_segment:").append(abTestGroup).append(";")
            }
        }
        val response = recommendationApi.getRecommendationCatalogLinks(filter = filters, showPersonalPrice = force)

        return response.links.filter {//Если Goods меньше 3, то мы не показываем эту рекомендацию
            // Null goods count as too few, so such a link is dropped too.
            it.goods?.let { goods -> goods.size >= 3 } ?: false
        }.map { link ->
            RecommendationModel(
                title = link.title,
                catalogLink = link.link,
                placement = "",
                goods = link.goods.map { goods ->
                    goods.also {
                        // Because also returns the same object, the goods from the response are
                        // changed in place and end up both updated for iso and flagged.
                        it.fillAfter(iso)
                        it.isRecommendation = true
                    }
                },
                type = RecommendationModel.RecommendationType.UNDEFINED,
                analyticsId = link.analyticsId,
                source = ""
            )
        }
    }
}
