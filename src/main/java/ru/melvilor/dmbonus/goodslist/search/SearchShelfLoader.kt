/*
 * Builds a recommendation shelf request for the search screen and returns the first shelf that the
 * shelf source emits for it. Everything it needs comes from SearchGoodsListViewModel: the shelf
 * delegate with its product delegate, resource manager and shelf interactor, plus the current
 * search text from goodsFilter. The placement, analytics event type and optional color resource
 * ids are fixed when the loader is constructed.
 */
package ru.melvilor.dmbonus.goodslist.search

import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.firstOrNull
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.analytics.AnalyticsPage
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.PlacementId
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.utils.ColorHexUtils

class SearchShelfLoader(
    private val presenter: SearchGoodsListViewModel,
    private val placement: PlacementId,
    private val analytics: Analytics.AnalyticsEventType,
    private val primaryColorRes: Int?,
    private val secondaryColorRes: Int?
) {
    /**
     * The result is null in two cases: productDelegate is null, so no request is built, or the
     * shelf flow completes without emitting. Otherwise only the first emitted value is taken.
     */
    suspend operator fun invoke() =
        presenter.shelfDelegate
            .run {
                // This is null when the view model has no goodsFilter, and it is passed to
                // setQuery unchanged.
                val query = presenter.goodsFilter?.search
                productDelegate?.let { productDelegate ->
                    RecommendShelfInput
                        .RecommendShelfInputBuilder(productDelegate, placement)
                        .apply {
                            setAnalytics(analytics, AnalyticsPage.SEARCH)
                            setQuery(
                                query = query
                            )
                            // Each color resource id is resolved through resManager.context and
                            // then turned into a hex string. A null primaryColorRes falls back to
                            // base_dark.
                            setPrimaryColor(
                                primaryColor = ColorHexUtils.toHexString(
                                    ContextCompat.getColor(
                                        resManager.context,
                                        primaryColorRes ?: ru.melvilor.dmbonus.zoo.R.color.base_dark
                                    )
                                )
                            )
                            // A null secondaryColorRes falls back to surface_secondary.
                            setSecondaryColor(
                                secondaryColor = ColorHexUtils.toHexString(
                                    ContextCompat.getColor(
                                        resManager.context,
                                        secondaryColorRes ?: ru.melvilor.dmbonus.zoo.R.color.surface_secondary
                                    )
                                )
                            )
                        }
                        .build()
                        .let { input ->
                            shelfInteractor.shelfRepository.shelfSource
                                .getShelf(input)
                                .firstOrNull()
                        }
                }
            }
}
