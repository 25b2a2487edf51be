/*
 * Suspends until the Rx source returned by the view model's subscriptions API emits, and returns
 * that model; an error from that source is rethrown by await.
 */
package ru.melvilor.dmbonus.newreviews.presentation.question

import kotlinx.coroutines.rx3.await
import ru.melvilor.dmbonus.domain.usersapi.subscriptions.model.UserSubscriptionsModel

internal class LoadGoodsSubscriptionsRequest(
    val viewModel: QuestionViewModel
) {
    suspend operator fun invoke(): UserSubscriptionsModel =
        viewModel.subscriptionsInteractor.subscriptionsApi.getSubscriptions().await()
}
