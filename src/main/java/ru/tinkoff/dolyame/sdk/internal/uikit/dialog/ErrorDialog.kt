package ru.tinkoff.dolyame.sdk.internal.uikit.dialog

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/**
 * The full-screen error dialog of the bid flow (ErrorDialogCoordinator): its error view's buttons
 * call [onRetry], [onDismiss] or [onCancel]; back press cancels.
 */
internal class ErrorDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {
    var onRetry: () -> Unit = {}
    var onDismiss: () -> Unit = {}
    var onCancel: () -> Unit = {}

    init {
        setOnCancelListener { onCancel() }
    }

    fun close() = dismiss()
}

/** The close icon: the user leaves the screen (cancel). */
internal class ErrorDialogClose(private val dialog: ErrorDialog) : () -> Unit {
    override fun invoke() {
        dialog.onCancel()
        dialog.close()
    }
}

/** The primary button: try again. */
internal class ErrorDialogPrimary(private val dialog: ErrorDialog) : () -> Unit {
    override fun invoke() = dialog.onRetry()
}

/** The secondary button: leave the SDK with the error. */
internal class ErrorDialogSecondary(private val dialog: ErrorDialog) : () -> Unit {
    override fun invoke() {
        dialog.onDismiss()
        dialog.close()
    }
}
