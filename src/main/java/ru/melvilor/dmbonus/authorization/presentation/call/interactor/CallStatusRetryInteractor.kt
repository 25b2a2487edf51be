package ru.melvilor.dmbonus.authorization.presentation.call.interactor

import ru.melvilor.dmbonus.authorization.domain.usecase.call.CallRegionParams

/**
 * Built with a CallRegionParams as its only dependency.
 */
class CallStatusRetryInteractor(
    val callStatusUseCase: CallRegionParams
)
