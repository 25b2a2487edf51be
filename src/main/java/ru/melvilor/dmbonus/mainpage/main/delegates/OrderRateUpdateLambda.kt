/*
 * Refreshes the rating survey for one order. It fetches the authorized user on the IO dispatcher
 * and checks survey eligibility. It then resets the survey delegate's rating, state and submitted
 * flag, and starts a rating load.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateLoadAction
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.parseIntOrDefault

internal class OrderRateUpdateLambda(
    private val owner: ScoringBlockDelegate,
    private val order: Order
) {

    suspend operator fun invoke() {
        val user = try {
            // The Rx single is awaited inside withContext(Dispatchers.IO), so the calling
            // coroutine suspends while the user is fetched off its own dispatcher.
            withContext(Dispatchers.IO) { owner.userRepository.getAuthorizedSingle().await() }
        } catch (e: Throwable) {
            // A failed user lookup is reported and logged, and the method returns before the
            // survey delegate is touched.
            owner.generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
            AppLogger.logException(e)
            return
        }
        val isSurveyEligible = owner.orderSurveyChecker.isSurveyEligible(order, user)
        // An ineligible order leaves the survey delegate unchanged.
        if (!isSurveyEligible) {
            return
        }

        val orderId = order.code
        val ratingParam = owner.initialRatingParam
        // A non-empty rating parameter goes through parseIntOrDefault together with initialRating;
        // a null or empty one uses initialRating as it is.
        val rating: Int? = if (!ratingParam.isNullOrEmpty()) {
            parseIntOrDefault(owner.initialRating, ratingParam)
        } else {
            owner.initialRating
        }
        with(owner.orderSurveyItemDelegate) {
            // The survey state is only reset for the same order or when no order is bound yet.
            if (currentOrderId == orderId || currentOrderId == null) {
                currentOrderId = orderId
                // A null rating falls back to the delegate's defaultRating.
                selectedRating = rating ?: defaultRating
                state = defaultState
                isSubmitted = false
                // The load starts only after the fields above are reset, and it receives the
                // survey delegate itself.
                safeSubscribe(null, OrderRateLoadAction(this))
            }
        }
    }
}
