/*
 * Shows a full-screen error dialog over the current activity and suspends the caller until the
 * user chooses retry, cancel or dismiss, then returns the matching DialogResult. Before the dialog
 * is shown, the coordinator registers as a lifecycle observer of that activity and keeps the
 * dialog so that destroying the activity closes it. Every resume is checked with isActive, so only
 * the first callback decides the result. Cancelling the waiting coroutine closes the dialog.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator

import android.view.Window
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.ActivityHolder
import ru.tinkoff.dolyame.sdk.internal.data.repository.ConfigRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.di.api.ActivityProvider
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.DialogResult
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.error.GeneralErrorView
import ru.tinkoff.dolyame.sdk.internal.uikit.dialog.ErrorDialog
import ru.tinkoff.dolyame.sdk.internal.uikit.dialog.ErrorDialogClose
import ru.tinkoff.dolyame.sdk.internal.uikit.dialog.ErrorDialogPrimary
import ru.tinkoff.dolyame.sdk.internal.uikit.dialog.ErrorDialogSecondary

internal class ErrorDialogCoordinator(
    private val configRepository: ConfigRepository,
    private val activityProvider: ActivityProvider
) : LifecycleEventObserver {

    /**
     * Read once, on first use, from the local config and cached after that; nullToEmpty turns a
     * missing URL into an empty string.
     */
    private val imageUrl by lazy {
        com.google.common.base.Strings.nullToEmpty((configRepository as ConfigRepositoryImpl).localConfigHandler.logoUrl)
    }

    /**
     * Only the latest dialog is kept, so a second call replaces the reference to the first.
     */
    private var dialog: ErrorDialog? = null

    suspend fun showErrorDialog(): DialogResult {
        // Throws IllegalArgumentException when the activity reference has been cleared.
        val activity = requireNotNull((activityProvider as ActivityHolder).activityReference.get())
            .also {
                it.lifecycle.addObserver(this)
            }

        return suspendCancellableCoroutine { continuation ->
            val logoUrl = imageUrl
            val error = ErrorDialog(activity, R.style.Dolyame_FullScreenDialog).apply {
                supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
            }

            GeneralErrorView(activity).apply {
                error.setContentView(this)
                onCloseClickListener = ErrorDialogClose(error)
                onPrimaryButtonClickListener = ErrorDialogPrimary(error)
                onSecondaryButtonClickListener = ErrorDialogSecondary(error)
                setLogoFromImageUrl(logoUrl)
            }

            // Only retry closes the dialog itself. If closing it later triggers onDismiss, the
            // isActive check keeps the result as Retry.
            error.onRetry = {
                if (continuation.isActive) {
                    continuation.resume(DialogResult.Retry)
                }
                error.close()
            }

            error.onDismiss = {
                if (continuation.isActive) {
                    continuation.resume(DialogResult.Dismiss)
                }
            }

            error.onCancel = {
                if (continuation.isActive) {
                    continuation.resume(DialogResult.Cancel)
                }
            }

            // Kept so that onStateChanged can close the dialog when the activity is destroyed.
            dialog = error

            error.show()
            // Once the caller is cancelled, the dialog is closed, and any later button callback is
            // ignored because the continuation is no longer active.
            continuation.invokeOnCancellation { error.close() }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Any destroy closes the dialog and stops observing the destroyed activity.
            dialog?.close()
            // The reference is cleared only here, so after a normal answer it still points to the
            // closed dialog until the activity is destroyed.
            dialog = null
            source.lifecycle.removeObserver(this)
        }
    }
}
