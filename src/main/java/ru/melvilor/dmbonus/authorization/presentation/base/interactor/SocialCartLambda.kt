/*
 * For a successful social authorization, runs the cart merge with the result's cartMergeResult on
 * each login emission and re-emits the original Success. Any other result is returned unchanged as
 * a single-value flow.
 */
package ru.melvilor.dmbonus.authorization.presentation.base.interactor

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import ru.melvilor.dmbonus.authorization.domain.model.social.AuthSocialResult
import ru.melvilor.dmbonus.authorization.domain.usecase.cart.CartMergeUseCase

class SocialCartLambda(
    private val interactor: AuthSocialInteractor
) {

    /**
     * flatMapLatest cancels an unfinished merge when login emits again. Every value the merge
     * emits is mapped back to the same social result.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(social: AuthSocialResult): Flow<AuthSocialResult> =
        when (social) {
            is AuthSocialResult.Success -> CartMergeUseCase.MergeParams(social.cartMergeResult).let { params ->
                interactor.authOnLoginUseCase
                    .observe()
                    .flatMapLatest { interactor.authUpdateCartMergeResultCardUseCase.merge(params) }
                    .map { social }
            }
            else -> flowOf(social)
        }

}
