/*
 * Shows an error over the current activity in one of two ways: awaitResult opens an ErrorDialog
 * and suspends the caller until the user acts, and showErrorScreen hands an ErrorScreen to the
 * injected `router`. In awaitResult, the primary button, the secondary button and a dismissal
 * become ConfirmResult, RetryResult and DismissResult. The coordinator also observes the activity
 * lifecycle. When the activity is destroyed while finishing, any open dialog is closed and the
 * observer is detached.
 */
package ru.tinkoff.dolyame.sdk.ui.screen.coordinators

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.github.terrakok.cicerone.androidx.f_2
import com.github.terrakok.cicerone.n
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.tinkoff.dolyame.sdk.di.DependencyLocator
import ru.tinkoff.dolyame.sdk.ui.ErrorScreen
import ru.tinkoff.dolyame.sdk.ui.screen.error.ErrorDialog

class ErrorCoordinator : LifecycleEventObserver {

    private val router: n =
        DependencyLocator.instance().container.scope.get<n>(null, n::class, null)
    private var errorDialog: ErrorDialog? = null

    suspend fun awaitResult(): ErrorResult {
        val activity = DependencyLocator.instance().container.scope
            .get<AppCompatActivity>(null, AppCompatActivity::class, null)
        activity.lifecycle.addObserver(this)
        // The dialog is built inside this block so that every listener captures this same
        // continuation. The caller stays suspended until one of the listeners resumes it.
        return suspendCancellableCoroutine { continuation ->
            errorDialog = ErrorDialog(activity).apply {
                primaryClickListener = {
                    continuation.resumeContinuation(ErrorResult.ConfirmResult)
                    close()
                }
                secondaryClickListener = {
                    continuation.resumeContinuation(ErrorResult.RetryResult)
                    close()
                }
                dismissListener = {
                    continuation.resumeContinuation(ErrorResult.DismissResult)
                }
            }
            errorDialog?.show()
            // If the waiting coroutine is cancelled, the dialog is closed so it does not stay on
            // screen with nobody waiting for its result.
            continuation.invokeOnCancellation { errorDialog?.close() }
        }
    }

    /**
     * Resumes only while the continuation is still active. Resuming an already resumed or
     * cancelled continuation throws IllegalStateException, so this guard keeps a second listener
     * call harmless.
     */
    private fun CancellableContinuation<ErrorResult>.resumeContinuation(newState: ErrorResult) {
        if(isActive){
            resume(newState)
        }
    }

    fun showErrorScreen() {
        // The HideErrorResultListener for this coordinator is stored under "hide_error" before
        // ErrorScreen is passed to `router`.
        router.b.a.put("hide_error", HideErrorResultListener(this))
        router.c(f_2.a_2.a(ErrorScreen()))
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            val activity = DependencyLocator.instance().container.scope
                .get<AppCompatActivity>(null, AppCompatActivity::class, null)
            // Only a finishing activity triggers cleanup. A destroy without finishing, such as a
            // configuration change, leaves the dialog and the observer alone.
            if (activity.isFinishing) {
                errorDialog?.close()
                activity.lifecycle.removeObserver(this)
            }
        }
    }
}
