/*
 * Loads the cabinet settings screen's data by running a subscriptions request and, depending on
 * feature flags, a user-profile request as parallel async jobs in the caller's scope. Each job
 * writes its results or fallback values straight into fields of the owning
 * CabinetSettingsViewModel, including its load state and receipt flags. The request state is set
 * to progress first. Only after every job finishes are the items rebuilt and the state returned to
 * idle. The forceReload flag only decides whether a digital-only user triggers an event.
 */
package ru.melvilor.dmbonus.cabinetsettings.presentation

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.CallerFinder

internal class CabinetSettingsLoadLambda(
    private val owner: CabinetSettingsViewModel,
    private val forceReload: Boolean,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val requestState = RequestState.Progress()
        owner.requestStateMutable.value = requestState
        val jobs = mutableListOf<Deferred<Unit>>()

        jobs.add(scope.async {
            try {
                // The repository call and its await run on the IO dispatcher, and the result is
                // assigned to the owner back on the scope's own context.
                val subscriptions = withContext(Dispatchers.IO) {
                    owner.subscriptionsInteractor.subscriptionsRepository.getSubscriptions().await()
                }

                owner.subscriptions = subscriptions
                owner.subscriptionsCache = subscriptions

                owner.loadState = ScreenState.IDLE
            } catch (e: CancellationException) {
                throw e
            } catch (t: Throwable) {
                owner.exceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), false, true)

                owner.subscriptions = null
                owner.subscriptionsCache = null

                owner.loadState = ScreenState.ERROR
            }
        })

        // Receipts is checked first, so with both flags enabled only this branch runs; with
        // neither flag, only subscriptions load.
        if (owner.feature.isEnabled(FeatureFlag.Receipts)) {
            owner.hasDigitalCheques = false
            owner.receiptsAvailable = true
            jobs.add(scope.async {
                try {
                    withContext(Dispatchers.IO) {
                        owner.authorizedUser = owner.userRepository.observeUserSelf().await()
                    }
                    // Comparing with true turns a missing user or a null field into false.
                    owner.receiveReceipts = owner.authorizedUser?.user?.onlyDigitalCheques == true
                    owner.electronicReceiptsFlag = !owner.receiveReceipts
                    owner.applyAuthorized(null)
                    // Only a forced reload of a digital-only user emits the event; tryEmit never
                    // suspends and may drop the value.
                    if (forceReload && owner.receiveReceipts) {
                        owner.eventChannel.tryEmit(true)
                    }
                } catch (t: Throwable) {
                    owner.electronicReceiptsFlag = false
                    owner.receiveReceipts = false
                    owner.applyAuthorized(null)
                }
            })
        } else if (owner.feature.isEnabled(FeatureFlag.DigitalCheques)) {
            owner.receiptsAvailable = false
            jobs.add(scope.async {
                try {
                    val authorized = withContext(Dispatchers.IO) {
                        owner.userRepository.observeUserSelf().await()
                    }
                    owner.applyAuthorized(authorized)
                } catch (t: Throwable) {
                    owner.applyAuthorized(null)
                }
            })
        }

        // Waiting for all jobs means rebuildItems sees the fields that every branch wrote.
        jobs.awaitAll()
        owner.rebuildItems()

        owner.requestStateMutable.value = RequestState.Idle
    }
}
