/*
 * Collector that turns each upstream Result2 into screen updates. Every result resets the footer
 * to Idle, but only results carrying data render categories and pass a Unit downstream.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

internal class ResultEmitter(
    private val collector: FlowCollector<Unit>,
    private val fragment: SelectedCategoriesDelegate
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val result = value as Result2<FavoriteCategoryListModel>
        fragment.footerState.value = RequestState.Idle
        // When getDataOrNull returns null, nothing is rendered or emitted, so the footer stays
        // Idle.
        result.getDataOrNull()?.run {
            fragment.renderCategories(this)
            collector.emit(Unit)
        }
    }
}
