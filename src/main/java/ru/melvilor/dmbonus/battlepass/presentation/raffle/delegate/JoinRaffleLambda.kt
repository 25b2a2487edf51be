/*
 * Runs battlePassJoinUseCase through RemoveAliasLambda for one alias and reports the outcome
 * through the owning BattlePassStatusDelegate. Success emits to statusEvents, shows a snackbar and
 * asks the parent to refresh and reload. Failure reports the error and shows a toast. Both paths
 * set requestState back to Idle.
 */
package ru.melvilor.dmbonus.battlepass.presentation.raffle.delegate

import kotlinx.coroutines.CoroutineScope
import ru.melvilor.dmbonus.raffle.api.domain.usecase.AliasArgument
import ru.melvilor.dmbonus.raffle.domain.usecase.RemoveAliasLambda
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.zoo.R

class JoinRaffleLambda(
    private val delegate: BattlePassStatusDelegate,
    private val alias: String,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val resManager = delegate.resManager
        val navigation = delegate.navigation
        // Any exception thrown by the use case lands in onFailure instead of reaching the caller.
        runCatching {
            RemoveAliasLambda(delegate.battlePassJoinUseCase, AliasArgument(alias))()
        }.onSuccess {
            delegate.statusEvents.tryEmit(Unit)
            navigation.showSnackbarText(
                resManager.getString(R.string.battle_pass_raffle_participation_message),
                false
            )

            // Reset before the parent is notified, so an item rebuilt during reload reads Idle and
            // its button stops loading.
            delegate.requestState = RequestState.Idle
            delegate.parentListener?.onSuccess()
            delegate.parentListener?.reload()
        }.onFailure { throwable ->
            delegate.exceptionHandlerDelegate.reportError(throwable, CallerFinder.find(), false, true)
            navigation.showToast(resManager.getString(R.string.general_toast_error), false)

            delegate.requestState = RequestState.Idle
            // Failure also calls onSuccess but skips reload.
            delegate.parentListener?.onSuccess()
        }
    }
}
