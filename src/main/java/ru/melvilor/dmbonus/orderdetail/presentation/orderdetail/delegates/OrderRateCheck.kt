/*
 * Refreshes the current user on the IO dispatcher. If the order is eligible for a survey for that
 * user, it resets the survey item delegate to its default state and margins and subscribes it to
 * an NPS survey loader. A failure of the user refresh is only logged and changes nothing on
 * screen.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import androidx.compose.ui.unit.DpRect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.melvilor.dmbonus.domain.orders.isSurveyEligible
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.presentation.orderrate.NpsSurveyLoader
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.DpRectPresets

class OrderRateCheck(
    private val presenter: OrderSurveyDelegate,
    private val order: Order
) {

    suspend operator fun invoke() {
        runCatching {
            withContext(Dispatchers.IO) {
                UserFetch(presenter).invoke()
            }
        }.onSuccess { user ->
            if (order.isSurveyEligible(user)) {
                val surveyDelegate = presenter.orderSurveyItemDelegate
                val code = order.code
                // When the preset is null, defaultMargins is assigned below instead.
                val margins: DpRect? = DpRectPresets.itemMargins
                // Load only for the first order or again for the same one
                if (surveyDelegate.orderId == code || surveyDelegate.orderId == null) {
                    surveyDelegate.orderId = code
                    surveyDelegate.state = surveyDelegate.defaultState
                    surveyDelegate.margins = margins ?: surveyDelegate.defaultMargins
                    // isLoaded is cleared before subscribing, so the loader starts from an
                    // unloaded item.
                    surveyDelegate.isLoaded = false
                    surveyDelegate.safeSubscribe(null, NpsSurveyLoader(surveyDelegate))
                }
            }
        }.exceptionOrNull()?.let {
            AppLogger.logException(it)
        }
    }

}
