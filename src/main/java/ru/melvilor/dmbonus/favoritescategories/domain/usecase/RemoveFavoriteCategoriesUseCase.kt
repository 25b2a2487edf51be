/*
 * Removes favorite categories by id through the repository and reports completion as a Success
 * carrying Unit.
 */
package ru.melvilor.dmbonus.favoritescategories.domain.usecase

import java.util.ArrayList

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.favoritescategories.domain.FavoriteCategoriesRepository
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class RemoveFavoriteCategoriesUseCase (
    coroutineDispatcher: CoroutineDispatcher,
    exceptionHandler: ErrorReporter,
    private val repository: FavoriteCategoriesRepository
) : FlowUseCase<RemoveFavoriteCategoriesUseCase.RemoveFavoriteCategoriesParams, Unit>(coroutineDispatcher, exceptionHandler) {

    override fun createFlow(parameters: RemoveFavoriteCategoriesParams) = flow {
        repository.removeFavoriteCategories(parameters.ids)
        // Emitted only after the removal call returns, so a Success means the repository finished
        // without throwing. If the call fails, this emit is skipped.
        emit(Result2.Success(Unit))
    }

    /**
     * Carries the id list, which createFlow passes unchanged to the repository.
     */
    class RemoveFavoriteCategoriesParams(
        val ids: ArrayList<String>
    )
}
