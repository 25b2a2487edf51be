package ru.melvilor.dmbonus.favoritescategories.presentation.aboutcategories.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryInfoModel
import ru.melvilor.dmbonus.utils.domain.Result2

/**
 * Unwraps Results the same way as LoyaltyCardFlow. The collector never sees a Result2, only items
 * that carry data.
 */
class FavoritesContentFlow(
    private val flow: Flow<Result2<FavoriteCategoryInfoModel>>
) : Flow<FavoriteCategoryInfoModel> {
    override suspend fun collect(collector: FlowCollector<FavoriteCategoryInfoModel>) {
        flow.collect(FavoritesContentNonNullCollector(collector))
    }
}
