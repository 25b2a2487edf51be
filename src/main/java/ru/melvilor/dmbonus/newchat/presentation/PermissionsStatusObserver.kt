/*
 * Reacts to permission status updates for the chat. On GRANTED it starts the pending download
 * through the view model's use case. On NEED_RATIONALE it sends true on the route channel so the
 * fragment asks for the storage permission, and other statuses do nothing.
 */
package ru.melvilor.dmbonus.newchat.presentation

import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.model.PermissionsStatus

class PermissionsStatusObserver(private val viewModel: ChatViewModel) : Observer<PermissionsStatus> {

    override fun onChanged(status: PermissionsStatus) {
        when (status) {
            PermissionsStatus.GRANTED -> saveFileAfterFullPermission()
            PermissionsStatus.NEED_RATIONALE -> showFullFileAccessRouteWithOutDownloader()
            else -> Unit
        }
        // Runs for every status, so a pending download is tried at most once and is dropped even
        // when the answer was NEED_RATIONALE.
        viewModel.pendingRoute = null
    }

    private fun saveFileAfterFullPermission() {
        viewModel.pendingRoute?.let {
            viewModel.downloadFileFromWebViewUseCase.execute(it.url, it.mimeType, it.contentDisposition, it.fileName)
        }
    }

    private fun showFullFileAccessRouteWithOutDownloader() {
        viewModel._routes.trySend(true)
    }
}
