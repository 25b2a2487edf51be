/*
 * Connects shelf loading to the UI. observeShelf wraps the delegate's flow, with null states
 * replaced by an empty RecommendShelfState, in a ShelfStateFlow that callers collect. mapShelf
 * turns a state into a view item through the horizontal block mapper only. clearState reaches into
 * the same delegate's analytics and metrics to empty their remembered ids and cancel the analytics
 * scope. A cancelled scope starts no new coroutines.
 */
package ru.melvilor.dmbonus.retailrocket.shelf.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.mapper.ShelfMapper
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.ShelfRecommendationDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.RecommendShelfItemMapper
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.ShelfRecyclerItemMapper
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.infinityrecommendations.InfinityRecommendationsMapper
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix.TwixMapper
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper

public class RetailRocketShelfPresenter(
    private val shelfLoader: ShelfRecommendationDelegate,
    horizontalBlockMapper: RecommendShelfItemMapper,
    verticalListMapper: ShelfRecyclerItemMapper,
    public val twixBlockMapper: TwixMapper,
    infinityListMapper: InfinityRecommendationsMapper,
) : ShelfMapper {

    private val shelfLoadAction = ShelfLoadAction(shelfLoader)

    private val refreshAction = ShelfRefreshAction(shelfLoader)

    /**
     * Holds the four view mappers together; twixBlockMapper is also exposed directly as a public
     * property.
     */
    private val mappers = ShelfMappers(
        horizontalBlockMapper = horizontalBlockMapper,
        verticalListMapper = verticalListMapper,
        twixBlockMapper = twixBlockMapper,
        infinityListMapper = infinityListMapper
    )

    /**
     *  Функция подписки на состояние полки
     */
    public fun observeShelf(input: RecommendShelfInput): ShelfStateFlow = ShelfStateFlow(
        shelfLoadAction.invoke(input)
    )

    /**
     * Maps a shelf state to its view item with the horizontal block mapper.
     */
    public override suspend fun mapShelf(
        state: RecommendShelfState,
        provider: ScrollKeeper.Provider?,
        ratioRestrictionUid: String?,
    ): Any? = mappers.horizontalBlockMapper.mapShelf(state, provider, ratioRestrictionUid)

    /**
     *  Метод зачистки внутренних кэшей
     */
    public fun clearState() {
        // Empties the id sets that the delegate's analytics and metrics keep, so ids already
        // handled are no longer remembered. Cancelling the analytics scope stops any coroutines
        // running in it.
        shelfLoader.apply {
            shelfAnalytics.apply {
                processedIds.clear()
                scope.cancel()
            }
            shelfMetrics.apply {
                trackedIds.clear()
                reportedIds.clear()
            }
        }
    }

    public class ShelfStateFlow(
        private val observable: Flow<RecommendShelfState>,
    ) {
        /**
         * flowOn sits after onEach, so both the upstream shelf flow and the action run on
         * Dispatchers.Main. The call suspends until the flow completes or the caller is cancelled.
         */
        public suspend fun collect(action: suspend (RecommendShelfState) -> Unit): Unit = observable
            .onEach(action)
            .flowOn(Dispatchers.Main)
            .collect()
    }

    private class ShelfMappers(
        val horizontalBlockMapper: RecommendShelfItemMapper,
        val verticalListMapper: ShelfRecyclerItemMapper,
        val twixBlockMapper: TwixMapper,
        val infinityListMapper: InfinityRecommendationsMapper,
    )

    private class ShelfLoadAction(
        private val loader: ShelfRecommendationDelegate
    ){
        operator fun invoke(input: RecommendShelfInput): Flow<RecommendShelfState> =
            // A hidden shelf (null) is emitted as the empty shelf state.
            loader.observeShelf(input = input).map { it ?: RecommendShelfState() }
    }

    private class ShelfRefreshAction(
        private val loader: ShelfRecommendationDelegate
    )
}
