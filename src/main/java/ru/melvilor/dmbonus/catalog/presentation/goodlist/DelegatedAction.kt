/*
 * Runs one of three actions chosen by kind, casting target to the type that action needs. A target
 * of the wrong type throws ClassCastException.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.feedback.presentation.FeedbackViewModel
import ru.melvilor.dmbonus.feedback.presentation.ThrowableLogConsumer
import ru.melvilor.dmbonus.feedback.presentation.UserSelfConsumer
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.successpage.presentation.delegate.TriggerCartDelegate

internal class DelegatedAction(private val target: Any, private val kind: Int, ) : Function0<Any?> {
    override fun invoke(): Any? {
        // Kind 0 returns Unit and kind 1 returns a Disposable. Any other kind falls through to the
        // flag check below and returns a Boolean.
        when (kind) {
            0 -> {
                val baseGoodsListViewModel = target as BaseGoodsListViewModel
                baseGoodsListViewModel.setRefreshing(false)
                baseGoodsListViewModel.triggerBottomSheetDelegate.onRefreshFinished()
                return Unit
            }
            1 -> {
                val feedbackViewModel = target as FeedbackViewModel
                // User data is loaded through the chat repository. Success goes to a consumer
                // bound to the feedback view model, and errors go to a logging consumer.
                val disposable: Disposable = feedbackViewModel.chatInteractor.repository.getUserSelf()
                    .applyIoToMainSingle()
                    .subscribe(UserSelfConsumer(feedbackViewModel), ThrowableLogConsumer)
                return disposable
            }
        }
        val triggerCartDelegate = target as TriggerCartDelegate
        return triggerCartDelegate.featureFlags.isEnabled(FeatureFlag.TriggerCommunicationFeature)
    }
}
