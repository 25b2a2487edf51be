package ru.melvilor.dmbonus.authorization.presentation.call.interactor

import ru.melvilor.dmbonus.authorization.domain.usecase.call.GetAuthStatusCallUseCase

/**
 * Built with a GetAuthStatusCallUseCase as its only dependency.
 */
class CallStatusRetryInteractor(
    private val getAuthStatusCallUseCase: GetAuthStatusCallUseCase
)
