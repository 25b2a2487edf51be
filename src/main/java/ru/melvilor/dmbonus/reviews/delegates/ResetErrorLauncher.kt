package ru.melvilor.dmbonus.reviews.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetErrorLauncher(
    private val viewModel: ReviewMediaDelegate
) {

    /**
     * Runs on the main thread. Does nothing when there is no delegate view or it has no message
     * for an unavailable compressed video.
     */
    suspend fun reset() {
        withContext(Dispatchers.Main) {
            viewModel.getDelegateView()?.getExtraMessage()?.let { viewModel.nav.showSnackbarText(it, true) }
        }
    }
}
