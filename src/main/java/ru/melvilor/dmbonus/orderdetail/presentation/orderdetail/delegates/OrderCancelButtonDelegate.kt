/*
 * Builds the cancel-order row for the order detail screen and sends its clicks to an
 * OrderCancelDelegate, which also holds the loading flow and the confirmation observer.
 * buildViewData returns either nothing or a delimiter followed by one of two button styles, picked
 * by a flag read inside the mapper's scope. onShow registers the observer under a fixed key and
 * onHide removes that same key, so the two are meant to run in pairs. bind mirrors the cancel
 * delegate's loading flow into the screen's loader state.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import android.view.Gravity
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.model.order.AvailableActions
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.delegatecommon.OrderCancelDelegate
import ru.melvilor.dmbonus.orderdetail.mapper.OrderButtonClickHandler
import ru.melvilor.dmbonus.orderdetail.mapper.OrderFalseCallbackInvoker
import ru.melvilor.dmbonus.orderdetail.mapper.PartialIssueResources
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.simplebutton.centered.SimpleCenteredButton
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.zoo.R

class OrderCancelButtonDelegate(
    private val orderCancelDelegate: OrderCancelDelegate,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val orderCancelButtonMapper: PartialIssueResources
) : BaseDelegate(), OrderDetailDelegate {

    /**
     * Returns an empty list, not null, when the order has no guid or lacks the CANCEL action, so
     * the row simply disappears; otherwise the list holds the delimiter first and the button
     * second.
     */
    override fun buildViewData(order: Order) = OrderDetailDelegate.ViewData(
        key = Companion,
        data = with(orderCancelButtonMapper) {
            if (order.guid == null) return@with null
            // A null action list is treated as empty, so the button is hidden instead of failing.
            if (!order.availableActions.orEmpty().contains(AvailableActions.CANCEL)) return@with null
            // Choose between the button item and the simple centered button
            if (isNewButtonEnabled.value) {
                // Both button styles call onCancelClicked with the same order and differ only in
                // the click wrapper and the visuals.
                ButtonItem.State(
                    id = "cancel_order_button",
                    isLoading = orderCancelDelegate.isLoading,
                    kind = ButtonItem.Kind.NORMAL,
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    size = ButtonItem.Size.Medium(),
                    text = resManager.getString(R.string.cancel_order),
                    onClick = OrderButtonClickHandler(this@OrderCancelButtonDelegate::onCancelClicked, order),
                    dmPadding = DpRectPresets.presetRect055,
                    width = ViewDimension.MatchParent
                )
            } else {
                SimpleCenteredButton.State(
                    text = resManager.getString(R.string.cancel_order),
                    background = ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_8dp,
                    textStyle = ru.melvilor.dmbonus.ui.R.style.SimpleText18Red,
                    dividerColor = R.color.base_light4,
                    gravity = Gravity.START,
                    showDivider = false,
                    padding = DpRectPresets.presetRect018,
                    clickAction = OrderFalseCallbackInvoker(this@OrderCancelButtonDelegate::onCancelClicked, order)
                )
            }
        }?.let {
            // The delimiter always comes before the button; when no button was built, let is
            // skipped and orEmpty gives an empty list.
            listOf<RecyclerItem>(
                EmptyItem.State(
                    id = "delimiter",
                    padding = DpRectPresets.presetRect068,
                    delimiterBackgroundColor = R.color.base_light3,
                    backgroundColor = R.color.base_light4
                ),
                it
            )
        }.orEmpty()
    )

    internal fun onCancelClicked(order: Order, isConfirmed: Boolean) {
        // The confirmation flag is supplied by whichever click wrapper was built around this
        // method.
        orderCancelDelegate.onCancelOrderClick(order, isConfirmed)
    }

    override fun onShow() {
        orderCancelDelegate.exchanger.observeKey("DONT_CANCEL_ORDER_BONUS_CONFIRMED_KEY", orderCancelDelegate.cancelObserver)
    }

    override fun onHide() {
        orderCancelDelegate.exchanger.removeKey("DONT_CANCEL_ORDER_BONUS_CONFIRMED_KEY")
    }

    // Mirrors the cancel loading state in the screen's progress state
    override fun bind(parent: OrderDetailActions) {
        // With no loader state delegate this returns before touching job, so no collector is
        // started.
        val generalStateDelegate = parent.viewModel.delegateSet?.loaderStateDelegate ?: return
        // Cancelling the previous collector means repeated bind calls never leave two collectors
        // writing to the loader.
        job?.cancel()
        job = delegateScope.launch {
            try {
                orderCancelDelegate.loadingState.collect { loading ->
                    if (loading) {
                        generalStateDelegate.setProgress()
                    } else {
                        generalStateDelegate.setIdle()
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancelling the job or the scope still stops the coroutine
                // instead of being reported as an error.
                throw e
            } catch (t: Throwable) {
                // Any other failure is reported and ends the collection, and the loader keeps
                // whatever state it was last given.
                generalExceptionHandlerDelegate.reportError(t, CallerFinder.findCaller(), false, true)
            }
        }
    }

    override fun getChildren() = listOf(orderCancelDelegate)

    /**
     * Handle to the collector started in bind, kept only so the next bind can cancel it.
     */
    private var job: Job? = null

    /**
     * The companion object is the key of this delegate's ViewData.
     */
    companion object : OrderDetailDelegate.ViewData.ViewDataMarker
}
