/*
 * Declares an abstract flow-based use case that takes Params and produces Unit, passing the
 * dispatcher and error reporter up to FlowUseCase. DISABLED is one shared preset with enabled set
 * to false.
 */
package ru.melvilor.dmbonus.favoritescategories.api.domain.usecase


import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.utils.domain.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher

abstract class FavoriteCategoriesUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    errorsReporter: ErrorReporter,
) : FlowUseCase<FavoriteCategoriesUseCase.Params, Unit>(
    coroutineDispatcher, errorsReporter
) {
    class Params(val enabled: Boolean) {
        companion object {
            val DISABLED = Params(enabled = false)
        }
    }
}
