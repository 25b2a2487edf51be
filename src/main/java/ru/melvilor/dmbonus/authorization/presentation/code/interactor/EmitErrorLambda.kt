/*
 * Reports an authorization error event tagged with the variant's label, then rethrows the same
 * throwable. This makes it usable where a Nothing-returning error handler is expected.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.interactor

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent

class EmitErrorLambda(
    private val repository: AuthCodeInteractor,
    private val model: AuthVariantCodeModel,
) {
    operator fun invoke(error: Throwable): Nothing {
        val eventErrorParams = AuthErrorEvent.AuthErrorParams(
            authType = model.label,
            throwable = error
        )
        repository.authErrorEvent.report(eventErrorParams)
        // Rethrowing keeps the original failure visible to the caller after it has been reported.
        throw error
    }
}
