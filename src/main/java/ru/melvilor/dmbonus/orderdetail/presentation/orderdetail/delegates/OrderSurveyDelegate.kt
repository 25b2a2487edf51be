/*
 * Supplies the survey row for the order detail screen and keeps the screen in step with the survey
 * state held by OrderRateViewModel2. buildViewData reads the current survey state, but only for
 * resolved orders, and showSurvey loads that state. bind starts two collectors in delegateScope: a
 * state change makes the parent refresh, and a true event makes it reload and scroll. Nothing
 * reaches the screen before bind runs. onShow and onHide save and clear the stage.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import com.melvilor.recycli.adapters.RecyclerAction
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.orders.OrderSurveyEligibilityUseCase as OrderSurveyEligibilityKt
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.presentation.orderrate.OrderRateViewModel2
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.user.api.UserSelfRepository

class OrderSurveyDelegate(
    private val dmPreferences: AppPreferences,
    internal val userRepository: UserSelfRepository,
    internal val orderSurveyItemDelegate: OrderRateViewModel2,
    private val getNeedToShowSurveyInteractor: OrderSurveyEligibilityKt
) : BaseDelegate(), OrderDetailDelegate {

    private var parentView: OrderDetailActions? = null

    override fun buildViewData(order: Order): OrderDetailDelegate.ViewData {
        val surveyOrderItem = if (!order.isResolved) {
            null // survey item is shown only for resolved orders
        } else {
            // This is a snapshot taken at build time; later changes arrive through the collector
            // started in bind, which asks the parent to refresh.
            orderSurveyItemDelegate.stateFlow.asStateFlow().value
        }

        return OrderDetailDelegate.ViewData(
            key = EMPTY_ITEMS,
            data = listOfNotNull(surveyOrderItem)
        )
    }

    /**
     * Loads the survey offered for the shown order, as the main page's scoring block does for its
     * order: the order first, then the surveys for its code.
     */
    fun showSurvey(order: Order) {
        orderSurveyItemDelegate.setOrder(order)
        orderSurveyItemDelegate.updateOrder(orderId = order.code)
    }

    override fun onShow() {
        orderSurveyItemDelegate.saveStage()
    }

    override fun onHide() {
        orderSurveyItemDelegate.clearStage()
    }

    override fun bind(parentView: OrderDetailActions) {
        // Kept in a field so both collectors below always call the parent from the latest bind.
        this.parentView = parentView

        delegateScope.launch {
            orderSurveyItemDelegate.stateFlow.asStateFlow().collect {
                this@OrderSurveyDelegate.parentView?.refresh()
            }
        }
        delegateScope.launch {
            orderSurveyItemDelegate.eventFlow.asSharedFlow().collect {
                // Only a true event reloads and scrolls; false values are ignored.
                if (it) {
                    this@OrderSurveyDelegate.parentView?.reload()
                    val delegateSet = this@OrderSurveyDelegate.parentView?.viewModel?.delegateSet
                    if (delegateSet != null) {
                        // emit a one-shot recycler action, then reset it
                        val recyclerAction = delegateSet.recyclerActionsDelegate.recyclerAction
                        // The scroll action is set and then reset to null at once, so no stale
                        // action stays stored for later readers.
                        recyclerAction.value = RecyclerAction.RecyclerScrollAction(true)
                        recyclerAction.value = null
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After the base delegate's own cleanup, clearing is passed on to the survey model this
        // delegate holds.
        orderSurveyItemDelegate.onCleared()
    }

    class SurveyNoItems : OrderDetailDelegate.ViewData.ViewDataMarker

    companion object {
        private val EMPTY_ITEMS = SurveyNoItems()
    }
}
