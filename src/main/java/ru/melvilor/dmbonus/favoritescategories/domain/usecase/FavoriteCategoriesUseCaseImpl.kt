/*
 * Turns a request to enable or disable favorite categories into a one-shot flow. The flow updates
 * the repository's favorite status with the requested flag, then emits a single success result.
 */
package ru.melvilor.dmbonus.favoritescategories.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.favoritescategories.api.domain.usecase.FavoriteCategoriesUseCase
import ru.melvilor.dmbonus.favoritescategories.domain.FavoriteCategoriesRepository
import ru.melvilor.dmbonus.utils.domain.Result2

class FavoriteCategoriesUseCaseImpl(
    coroutineDispatcher: CoroutineDispatcher,
    exceptionHandler: ErrorReporter,
    private val repository: FavoriteCategoriesRepository
) : FavoriteCategoriesUseCase(coroutineDispatcher, exceptionHandler) {

    override fun createFlow(parameters: FavoriteCategoriesUseCase.Params) = flow {
        // If this call throws, the flow fails before emitting anything, so no success result is
        // produced.
        repository.updateFavoriteStatus(isActive = parameters.enabled)
        emit(Result2.Success(Unit))
    }
}
