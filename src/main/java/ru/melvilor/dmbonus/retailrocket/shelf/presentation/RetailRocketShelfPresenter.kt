package ru.melvilor.dmbonus.retailrocket.shelf.presentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfInput
import ru.melvilor.dmbonus.retailrocket.api.shelf.presentation.model.RecommendShelfState
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.delegate.ShelfRecommendationDelegate
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.RecommendShelfItemMapper
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.ShelfRecyclerItemMapper
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.infinityrecommendations.InfinityRecommendationsMapper
import ru.melvilor.dmbonus.retailrocket.shelf.presentation.mapper.view.twix.TwixMapper

public class RetailRocketShelfPresenter(
    private val shelfLoader: ShelfRecommendationDelegate,
    horizontalBlockMapper: RecommendShelfItemMapper,
    verticalListMapper: ShelfRecyclerItemMapper,
    twixBlockMapper: TwixMapper,
    infinityListMapper: InfinityRecommendationsMapper,
) {

    private val shelfLoadAction = ShelfLoadAction(shelfLoader)

    private val refreshAction = ShelfRefreshAction(shelfLoader)

    val mappers = ShelfMappers(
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
     *  Метод зачистки внутренних кэшей
     */
    public fun clearState() {
        // Empties every id and event collection held by the loader's analytics and metrics.
        shelfLoader.apply {
            shelfAnalytics.apply {
                processedIds.clear()
                snowPlowViewSender.eventSender.apply {
                    // A cancelled scope starts no new coroutines, so anything launched in it after
                    // this call is cancelled before it runs.
                    scope.cancel()
                    pendingEvents.clear()
                    pendingIds.clear()
                    sentEvents.clear()
                    sentIds.clear()
                }
                // This scope is cancelled too, with the same effect on work launched in it later.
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
         * The action runs on the main dispatcher because flowOn moves everything upstream of it,
         * including onEach, onto that dispatcher. The final collect stays in the caller's context.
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
        /**
         * Each call returns the loader's flow for the given input.
         */
        operator fun invoke(input: RecommendShelfInput): Flow<RecommendShelfState> = loader.observeShelf(input = input)
    }

    private class ShelfRefreshAction(
        private val loader: ShelfRecommendationDelegate
    )
}
