package ru.melvilor.dmbonus.authorization.presentation.code.interactor

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.domain.usecase.bonus.SuggestBonusUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartMergeUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthErrorEvent
import ru.melvilor.dmbonus.authorization.domain.usecase.event.AuthTypeEvent
import ru.melvilor.dmbonus.authorization.domain.usecase.phone.SendPhoneCodeUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.user.LoginUseCase

class AuthCodeInteractor(
    private val authSendPhoneUseCase: SendPhoneCodeUseCase,

    private val authSendSuccessEventUseCase: AuthTypeEvent,
    private val authSendErrorEventUseCase: AuthErrorEvent,

    private val authUpdateBonusSuggestUseCase: SuggestBonusUseCase,
    private val authUpdateCartMergeResultCardUseCase: CartMergeUseCase,
    private val authOnLoginUseCase: LoginUseCase,
) {
    /**
     * Each value from the send-code flow reports success for this variant, then runs the bonus,
     * cart-merge and login steps. Any error upstream or in these steps is reported as an error
     * event for the same variant, and the flow then completes without rethrowing.
     */
    fun observeCode(phone: String, variant: AuthVariantCodeModel) =
        authSendPhoneUseCase.invoke(SendPhoneCodeUseCase.SendPhoneCodeParams(phone))
            .onEach {
                // Reports the successful request for the chosen code delivery variant
                authSendSuccessEventUseCase.invoke(variant)
            }
            .onEach {
                // These run in order on each emission. If one throws, the rest are skipped and the
                // catch below reports it.
                authUpdateBonusSuggestUseCase.invoke()
                authUpdateCartMergeResultCardUseCase.invoke()
                authOnLoginUseCase.invoke()
            }
            .catch { error ->
                authSendErrorEventUseCase.invoke(variant, error)
            }
}
