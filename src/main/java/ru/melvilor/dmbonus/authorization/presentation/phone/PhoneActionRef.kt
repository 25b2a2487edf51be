/*
 * Wraps one of three view-model actions as a no-argument callback. The receiver must be of the
 * type that the index expects, or the cast throws.
 */
package ru.melvilor.dmbonus.authorization.presentation.phone

import ru.melvilor.dmbonus.catalog.presentation.goodlist.GoodsListViewModel
import ru.melvilor.dmbonus.feedback.presentation.FeedbackSubscriptionSupplier
import ru.melvilor.dmbonus.feedback.presentation.FeedbackViewModel
import ru.melvilor.dmbonus.feedback.presentation.LoadDisposableProperty

// The index selects which receiver type and action this reference stands for
class PhoneActionRef(private val receiver: Any, private val index: Int = 0) : Function0<Unit> {

    override fun invoke() {
        when (index) {
            // Index 0 is the default when no index is given.
            0 -> (receiver as AuthEnterPhoneViewModel).proceedToNextStep()
            1 -> (receiver as GoodsListViewModel).loadRange(0)
            else -> {
                // Every index other than 0 and 1 falls through to the feedback case.
                val viewModel = receiver as FeedbackViewModel
                // Subscribes through a property reference to loadDisposable and a subscription
                // supplier, both built over the same view model.
                viewModel.safeSubscribe(
                    LoadDisposableProperty(viewModel, FeedbackViewModel::class.java, "loadDisposable", "getLoadDisposable()Lio/reactivex/rxjava3/disposables/Disposable;", 0),
                    FeedbackSubscriptionSupplier(viewModel, 0)
                )
            }
        }
    }
}
