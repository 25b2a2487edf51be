/*
 * Narrows a stream of Result2 values down to their data, forwarding only results that carry a
 * favorite category info to the wrapped collector.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryInfoModel
import ru.melvilor.dmbonus.utils.domain.Result2
import ru.melvilor.dmbonus.utils.domain.getDataOrNull

class FavoritesContentNonNullCollector(
    private val collector: FlowCollector<FavoriteCategoryInfoModel>
) : FlowCollector<Result2<FavoriteCategoryInfoModel>> {
    override suspend fun emit(value: Result2<FavoriteCategoryInfoModel>) {
        // Results without data are skipped
        value.getDataOrNull()?.let {
            // A result without data produces no emission and no error, so downstream sees only a
            // gap and cannot tell a skipped result from one that never arrived.
            collector.emit(it)
        }
    }
}
