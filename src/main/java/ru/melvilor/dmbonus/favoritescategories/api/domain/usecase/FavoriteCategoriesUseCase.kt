package ru.melvilor.dmbonus.favoritescategories.api.domain.usecase

import kotlinx.coroutines.e0

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.utils.domain.FlowUseCase

abstract class FavoriteCategoriesUseCase(
    coroutineDispatcher: e0,
    errorsReporter: ErrorReporter,
) : FlowUseCase<FavoriteCategoriesUseCase.Params, Unit>(
    coroutineDispatcher, errorsReporter
) {
    class Params(val enabled: Boolean) {
        companion object {
            /**
             * Params has no equals, so compare the enabled flag rather than the instance.
             */
            val DISABLED = Params(enabled = false)
        }
    }
}
