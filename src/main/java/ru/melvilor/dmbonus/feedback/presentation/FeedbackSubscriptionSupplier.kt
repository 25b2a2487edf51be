/*
 * Acts as a no-argument function whose receiver is cast at call time to the type its arity branch
 * expects, so a mismatched receiver throws ClassCastException. The FAQ branch subscribes at once
 * and passes load start, success and error to the view model through three consumer objects.
 */
package ru.melvilor.dmbonus.feedback.presentation

import io.reactivex.rxjava3.disposables.Disposable
import ru.melvilor.dmbonus.ext.applyIoToMainSingle
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.triggercommunication.delegate.TriggerCommunicationPresenter

// 0 loads the order FAQ, any other value checks the push notification trigger flag
class FeedbackSubscriptionSupplier(private val receiver: Any, private val arity: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (this.arity) {
            0 -> {
                val viewModel = this.receiver as FeedbackViewModel
                val request = viewModel.feedbackRepository.uiApiV1.getOrderFaq().applyIoToMainSingle()
                // FaqLoadConsumer runs when the subscription starts. The caller must keep the
                // returned Disposable to cancel the request.
                val disposable: Disposable = request.doOnSubscribe(FaqLoadConsumer(viewModel))
                    .subscribe(FaqSuccessConsumer(viewModel), FaqErrorConsumer(viewModel))
                return disposable
            }

            else -> {
                // The Boolean comes back boxed as Any, so callers have to cast it.
                return (this.receiver as TriggerCommunicationPresenter).feature
                    .isEnabled(FeatureFlag.TriggerCommunicationPushNotification)
            }
        }
    }
}
