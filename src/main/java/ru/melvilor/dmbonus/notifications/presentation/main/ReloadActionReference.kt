/*
 * Restarts the notification list for a chosen filter: it marks the request as in progress,
 * replaces the view model's items with that filter, then loads the first page.
 */
package ru.melvilor.dmbonus.notifications.presentation.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.notifications.api.domain.model.NotificationModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ReloadActionReference(
    private val viewModel: NotificationListViewModel
): (NotificationModel.NotificationFilter) -> Unit {

    override fun invoke(filter: NotificationModel.NotificationFilter) {
        viewModel.requestStateDelegate.state.value = RequestState.Progress()
        viewModel.items.clear()
        // For OtherFilter the items stay empty, so no filter entry is kept.
        if (filter != NotificationModel.NotificationFilter.OtherFilter) {
            viewModel.items.add(filter)
        }
        // The load runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.loadPage(FIRST_PAGE)
        }
    }

    companion object {
        private const val FIRST_PAGE = 1
    }
}
