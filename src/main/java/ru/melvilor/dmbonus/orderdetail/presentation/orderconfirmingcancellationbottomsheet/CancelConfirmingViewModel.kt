/*
 * Builds the content of a sheet that asks the user to confirm an order cancellation, and handles
 * its three actions. start() reports an open event once per ViewModel instance. It then publishes
 * a title, a description, two stacked buttons and a close callback into a StateFlow that begins as
 * null. Because of compareAndSet, only the first publication sticks. Each action reports to
 * OrderReporter when args exist and then pops the screen. "Don't cancel" shows a snackbar first,
 * while "cancel" afterwards opens the cancel-confirm screen with the same args.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melvilor.dmbonus.analytics2api.reporters.order.OrderReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.model.CancelOrderAlertArgs
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

internal class CancelConfirmingViewModel(
    savedStateHandle: SavedStateHandle,
    private val resManager: ResourceManager,
    private val nav: AppNavigator,
    private val navOrderDetail: OrderDetailNavigator,
    val purchaseAnalytics: OrderReporter
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Starts as null so the view can skip the unbuilt state and start() can publish only once.
     */
    private val mutableState = MutableStateFlow<PageState?>(null)
    val state = mutableState.asStateFlow()

    /**
     * Read from saved state under "KEY_ARGS". When it is null, every analytics call and the
     * follow-up cancel screen are skipped, but the pops still happen.
     */
    val args = savedStateHandle.get<CancelOrderAlertArgs>("KEY_ARGS")

    /**
     * Not saved in the handle, so a newly created ViewModel reports the open event again, while
     * repeated start() calls on the same instance report once.
     */
    private var firstStart = true

    /**
     * Called from the sheet's onCreate, so it runs again on each fragment recreation while this
     * ViewModel survives; the strings and buttons are rebuilt, but the stored state is not
     * replaced.
     */
    override fun start() {
        if (firstStart) {
            args?.let {
                purchaseAnalytics.reportOrderOpen(args.orderCode)
            }
            firstStart = false
        }

        val mainTitle = resManager.getString(R.string.order_action_confirming_cancellation_title)
        val description =
            resManager.getString(R.string.order_action_confirming_cancellation_description)
        // Becomes the first (top) button of the vertical pair.
        val secondaryButtonItemState = ButtonItem.State(
            id = "order_dont_cancel_button_id",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString(R.string.order_action_confirming_cancellation_text_dont_cancel_button),
            onClick = ::onClickDontCancelButton,
            width = ViewDimension.MatchParent,
        )
        // Becomes the second button, with the additional fill.
        val primaryButtonItemState = ButtonItem.State(
            id = "order_cancel_button_id",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString(R.string.order_action_confirming_cancellation_text_cancel_button),
            onClick = ::onClickCancelButton,
            width = ViewDimension.MatchParent,
        )
        // The page state is published only while nothing has been set yet
        mutableState.compareAndSet(
            expect = null,
            update = PageState(
                title = mainTitle,
                description = description,
                buttonsState = MainButtonContainer.State.Double(
                    orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
                    firstButton = secondaryButtonItemState,
                    secondButton = primaryButtonItemState,
                ),
                onCloseButtonClick = ::onCloseClick
            )
        )
    }

    /**
     * The snackbar is requested through the navigator before this sheet is popped.
     */
    private fun onClickDontCancelButton(state: ButtonItem.State) {
        args?.let {
            purchaseAnalytics.reportOrderPair("not_cancel", it.orderCode)
        }
        nav.showSnackbar(
            resManager.getString(R.string.order_action_confirming_cancellation_snack_text)
        )
        nav.pop()
    }

    /**
     * Pops this sheet first and then shows the cancel confirmation with the same args; without
     * args only the pop happens.
     */
    private fun onClickCancelButton(state: ButtonItem.State) {
        args?.let {
            purchaseAnalytics.reportOrderPair("cancel", it.orderCode)
        }
        nav.pop()
        args?.let { navOrderDetail.showCancelOrderConfirm(it) }
    }

    /**
     * Reached from the close icon through PageState; reports the select event, then pops.
     */
    private fun onCloseClick() {
        args?.let {
            purchaseAnalytics.reportOrderSelect(args.orderCode)
        }
        nav.pop()
    }

    /**
     * The close action travels inside the state, so the view can invoke it without knowing this
     * ViewModel's methods.
     */
    data class PageState(
        val title: String,
        val description: String,
        val buttonsState: MainButtonContainer.State.Double,
        val onCloseButtonClick: () -> Unit,
    )
}
