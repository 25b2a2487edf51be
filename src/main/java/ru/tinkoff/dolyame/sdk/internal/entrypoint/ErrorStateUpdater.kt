/*
 * Switches the activity between its content and error layouts using an ErrorModel. A visible error
 * hides the container and header and shows layoutError, and a hidden one does the reverse. The
 * model is always handed to the error view, even when that view is hidden.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import android.view.View
import ru.tinkoff.dolyame.sdk.internal.uikit.customview.error.ErrorModel

internal class ErrorStateUpdater(private val activity: DolyameActivity) {

    suspend fun update(errorModel: ErrorModel) {
        val isErrorScreenVisible = errorModel.isErrorScreenVisible
        val container = activity.binding.container
        val showContent = !isErrorScreenVisible
        container.visibility = if (showContent) View.VISIBLE else View.GONE
        activity.binding.layoutHeader.visibility = if (showContent) View.VISIBLE else View.GONE
        val errorView = activity.binding.layoutError
        errorView.visibility = if (showContent) View.GONE else View.VISIBLE
        errorView.setErrorModel(errorModel)
    }
}
