/*
 * Adapts a flow of category results into a Flow of Unit. Each collection wraps the downstream
 * collector in a new ResultEmitter, so downstream receives one Unit per result with data, after
 * those categories have been rendered.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.utils.domain.Result2

internal class ResultFlowCollector(
    private val source: Flow<Result2<FavoriteCategoryListModel>>,
    private val fragment: SelectedCategoriesDelegate
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        val emitter = ResultEmitter(collector, fragment)
        source.collect(emitter)
    }
}
