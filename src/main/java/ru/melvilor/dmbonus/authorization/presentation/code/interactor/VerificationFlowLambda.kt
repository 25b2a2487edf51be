/*
 * Chooses the follow-up flow for a phone-check result. UserNotFound runs the bonus suggestion and
 * re-emits the same result for each suggestion emission. Success observes the auth state and
 * re-emits the Success each time a cart merge triggered by that state finishes. Any other result
 * is emitted once, as it is.
 */
package ru.melvilor.dmbonus.authorization.presentation.code.interactor

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import ru.melvilor.dmbonus.authorization.domain.model.phone.AuthPhoneResult
import ru.melvilor.dmbonus.authorization.domain.usecase.bonus.SuggestBonusUseCase
import ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartMergeUseCase

class VerificationFlowLambda(
    private val repository: AuthCodeInteractor,
) {

    operator fun invoke(phoneModel: AuthPhoneResult): Flow<AuthPhoneResult> {
        return when (phoneModel) {
            is AuthPhoneResult.UserNotFound -> {
                val result = SuggestBonusUseCase.SuggestBonusResult(
                    summary = phoneModel.bonusCardSuggests,
                )
                // The suggestion flow's own values are discarded; only its emissions, errors and
                // completion shape what the caller sees.
                BonusFlow(repository.suggestBonusUseCase(result), phoneModel)

            }

            is AuthPhoneResult.Success -> {
                val mergeParams = CartMergeUseCase.MergeParams(
                    phoneModel.cartMergeResult
                )

                ConfirmedPhoneFlow(
                    repository.authStateRepository.observeState()
                        .mapLatest {
                            // A new lambda is created per state, but every one uses the same merge
                            // parameters taken from this Success.
                            CartBonusCheckLambda(repository, mergeParams).invoke(Unit)
                        },
                    phoneModel
                )
            }

            else -> flowOf(phoneModel)
        }
    }
}
