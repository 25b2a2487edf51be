/*
 * Ignores the incoming result and always calls the favorite-categories use case with
 * Params.DISABLED and default error handling, returning that use case's flow. Its shape, a suspend
 * function from one result to a new flow of results, lets it run as a chained step after an
 * earlier request.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate

import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.favoritescategories.api.domain.usecase.FavoriteCategoriesUseCase
import ru.melvilor.dmbonus.utils.domain.GeneralExceptionHandlerParams
import ru.melvilor.dmbonus.utils.domain.Result2

internal class UpdateCategoriesCoroutine(
    private val delegate: AllowedCategoriesDelegate
) : suspend (Result2<Unit>) -> Flow<Result2<Unit>> {

    override suspend fun invoke(data: Result2<Unit>): Flow<Result2<Unit>> =
        delegate.updateFavoritesCategoriesUseCase.execute(
            FavoriteCategoriesUseCase.Params.DISABLED,
            GeneralExceptionHandlerParams.DEFAULT
        )
}
