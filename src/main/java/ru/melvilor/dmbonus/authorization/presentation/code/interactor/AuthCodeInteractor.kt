package ru.melvilor.dmbonus.authorization.presentation.code.interactor

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import ru.melvilor.dmbonus.authorization.api.presentation.model.AuthVariantCodeModel
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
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
     * Each value from the send-phone flow reports success for this variant, then a signed-in
     * phone merges the cart and logs in, and an unknown one stores its bonus card suggestions. Any
     * error upstream or in these steps is reported as an error event for the same variant, and
     * the flow then completes without rethrowing.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun sendPhone(phone: String, variant: AuthVariantCodeModel): Flow<AuthPhoneResult> =
        authSendPhoneUseCase.invoke(SendPhoneCodeUseCase.SendPhoneCodeParams(phone))
            .onEach {
                // Reports the successful request for the chosen code delivery variant
                authSendSuccessEventUseCase.report(AuthTypeEvent.AuthTypeParams(variant.label))
            }
            .flatMapConcat { result ->
                when (result) {
                    is AuthPhoneResult.Success -> authUpdateCartMergeResultCardUseCase
                        .merge(CartMergeUseCase.MergeParams(result.cartMergeResult))
                        .flatMapConcat { authOnLoginUseCase.observe() }
                        .map { result }
                    is AuthPhoneResult.UserNotFound -> flow<Unit> {
                        authUpdateBonusSuggestUseCase
                            .collector(SuggestBonusUseCase.SuggestBonusResult(result.bonusCardSuggests))
                            .invoke(this)
                    }.map { result }
                    else -> flowOf(result)
                }
            }
            .catch { error ->
                authSendErrorEventUseCase.report(AuthErrorEvent.AuthErrorParams(variant.label, error))
            }
}
