/*
 * Adapts an untyped source flow of Result2 values into a Unit flow, so each downstream emission
 * means the delegate has just been given a new category list model.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

class CategoriesFlow(
    private val source: Flow<*>,
    private val viewModel: AllowedCategoriesDelegate,
) : Flow<kotlin.Unit> {

    override suspend fun collect(
        collector: FlowCollector<kotlin.Unit>
    ) {
        // Ends the loading state, then emits only when the result carries a model.
        source.collect(FlowCollector<Any?> {
            // Any item that is not a Result2 throws ClassCastException here and ends collection.
            val result = it as Result2<*>
            viewModel.loadState.value = RequestState.Idle
            (result.getDataOrNull() as FavoriteCategoryListModel?)?.let{ it ->
                viewModel.bindModel(it)
                // Emitting only after bindModel means downstream steps run with the new model
                // already bound.
                collector.emit(kotlin.Unit)
            }
        })
    }

}
