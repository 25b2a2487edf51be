/*
 * Collects notification and chat counts and pushes them into the main page's toolbar buttons, one
 * flow after the other.
 */
package ru.melvilor.dmbonus.mainpage.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import ru.melvilor.dmbonus.utils.d

internal class NotificationsCollectLambda(private val viewModel: MainPageViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val notificationsUseCase = viewModel.getNotificationCountUseCase
        // The counter flow runs on the use case's dispatcher, and d is attached as its completion
        // handler.
        notificationsUseCase.repository.notificationsCache.counter.observe()
            .flowOn(notificationsUseCase.dispatcher)
            .onCompletion(::d)
            .collect {
                viewModel.updateNotificationsCenterButton(it)
            }
        viewModel.chatInteractor.chatRepository.unreadFlow().collect {
            // A signed-out user always gets 0 on the feedback button, whatever unread count the
            // chat flow reports.
            viewModel.updateFeedbackButton(if (viewModel.isAuthorizedUseCase.authRepository.isAuthorized()) it else 0)
        }
    }
}
