/*
 * Turns a stream of nullable category lists into a stream of nullable counts, emitting one count
 * for each incoming list. It does this by wrapping the downstream collector in
 * FavoritesCountCollector and collecting the source through it. The flow is cold, so each call to
 * collect starts a separate collection of the source.
 */
package ru.melvilor.dmbonus.favoritescategories.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import ru.melvilor.dmbonus.favoritescategories.api.domain.model.FavoriteCategoryListModel

class FavoritesCountFlow(
    private val source: Flow<FavoriteCategoryListModel?>
): Flow<Int?> {

    override suspend fun collect(collector: FlowCollector<Int?>) {
        source.collect(FavoritesCountCollector(collector))
    }

    private class FavoritesCountCollector(
        private val collector: FlowCollector<Int?>
    ) : FlowCollector<FavoriteCategoryListModel?> {

        override suspend fun emit(value: FavoriteCategoryListModel?) {
            val categories = value?.categories
            // Active count only when it reaches the allowed maximum, otherwise 0
            val count =
                when {
                    // Checked first, so the later branches can read value and categories without
                    // null checks.
                    value == null -> null
                    categories.isNullOrEmpty() -> null
                    // For example, with maxCategoriesAllowedCount 3, three active categories give
                    // 3 and two give 0. A null model, or a null or empty list, gives null before
                    // this branch is reached.
                    categories.count{ it.isActive } == value.maxCategoriesAllowedCount -> categories.count { it.isActive }
                    else -> 0
                }
            collector.emit(count)
        }
    }
}
