/*
 * Wraps the view model's loadPage as a suspend function of the page number.
 */
package ru.melvilor.dmbonus.notifications.presentation.main

class PageLoadReference(
    private val viewModel: NotificationListViewModel
): suspend (Int) -> Unit {

    override suspend fun invoke(page: Int) {
        viewModel.loadPage(page)
    }
}
