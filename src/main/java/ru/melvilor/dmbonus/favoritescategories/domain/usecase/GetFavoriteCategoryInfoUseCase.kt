/*
 * Exposes the repository's one-shot category-info read as a FlowUseCase that takes no parameters.
 * The dispatcher and error reporter are only passed to the base class.
 */
package ru.melvilor.dmbonus.favoritescategories.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.favoritescategories.domain.FavoriteCategoriesRepository
import ru.melvilor.dmbonus.favoritescategories.domain.model.FavoriteCategoryInfoModel
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import ru.melvilor.dmbonus.utils.domain.Result2

class GetFavoriteCategoryInfoUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    exceptionHandler: ErrorReporter,
    private val repository: FavoriteCategoriesRepository
) : FlowUseCase<Unit, FavoriteCategoryInfoModel>(coroutineDispatcher, exceptionHandler) {

    override fun createFlow(parameters: Unit) = flow {
        // Emits exactly one Success for each collection. If getCategoryInfo throws, nothing is
        // emitted and the exception leaves the flow.
        emit(Result2.Success(repository.getCategoryInfo()))
    }
}
