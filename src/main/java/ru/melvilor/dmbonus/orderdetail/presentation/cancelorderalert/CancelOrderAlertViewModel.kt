/*
 * Drives a cancel-order confirmation dialog by publishing a nullable CancelOrderAlertState through
 * a StateFlow that the UI observes. start() shows a progress state, loads the cancel text through
 * OrdersUseCase and then calls refreshState(), which rebuilds the header, buttons, notifications
 * and checkbox from the screen arguments, the feature flags and mutable fields. Button and
 * checkbox callbacks change those fields and call refreshState() again, so state is always rebuilt
 * whole rather than patched. Cancelling hands the order GUID and the return-to-cart choice to
 * OrderDetailNavigator. Declining either closes at once or, for bonus orders, first syncs the
 * order.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.cancelorderalert

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.melvilor.recycli.adapters.RecyclerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.orders.OrderSyncUseCase
import ru.melvilor.dmbonus.domain.orders.OrdersUseCase
import ru.melvilor.dmbonus.exchanger.DataMediator
import ru.melvilor.dmbonus.ext.nullIfEmpty
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.order.OrderCancelMessage
import ru.melvilor.dmbonus.model.order.OrderCancelTextModel
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.OrderDetailNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.model.CancelOrderAlertArgs
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.checkbox.CheckBoxItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.lazyDelegate
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.utils.withNonNull2
import ru.melvilor.dmbonus.zoo.R

/**
 * Exposes its builders and several fields as internal so that CancelOrderAlertStateMapper, which
 * receives this instance, can reach them.
 */
class CancelOrderAlertViewModel(
    savedStateHandle: SavedStateHandle,
    internal val ordersInteractor: OrdersUseCase,
    private val nav: AppNavigator,
    private val navOrderDetail: OrderDetailNavigator,
    val feature: FeatureFlagManager,
    internal val resManager: ResourceProvider,
    private val exceptionHandlerDelegate: ErrorReporter,
    private val confirmOrderCancelPromoInteractor: OrderSyncUseCase,
    private val exchanger: DataMediator
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Stays null until start() runs; every later write replaces the whole state.
     */
    internal val stateFlow = MutableStateFlow<CancelOrderAlertState?>(null)
    val state = stateFlow.asStateFlow()

    private val isVantaEnabled: Boolean by lazyDelegate { feature.isEnabled(FeatureFlag.VantaPayment) }
    private val isBonusEnabled: Boolean by lazyDelegate { feature.isEnabled(FeatureFlag.ReturnProductsToCartCheckbox) }

    /**
     * Arguments come from the saved state under "KEY_ARGS" and may be absent, in which case both
     * flags below are false and neither button can act on an order GUID.
     */
    private val args: CancelOrderAlertArgs? = savedStateHandle["KEY_ARGS"]
    private val hasBonus = args?.isFromBonusInfo == true
    private val hasVanta = args?.isPaymentVanta == true

    private val cancelMessage = args?.cancelMessage
    internal var cancelTextModel: OrderCancelTextModel? = null

    /**
     * Read by buildButtons() as the loading flag of the first button, so it only shows once
     * refreshState() rebuilds the buttons.
     */
    private var isProcessing = false

    /**
     * Starts as true, buildCheckBox() forces it to false when the checkbox is hidden, and the
     * cancel button passes its current value to the navigator.
     */
    private var isReturnToCartChecked: Boolean = true

    /**
     * Called on every refresh, so the button lambdas and isLoading capture the field values
     * current at that moment.
     */
    internal fun buildButtons(): MainButtonContainer.State.Double {
        return MainButtonContainer.State.Double(
            orientation = MainButtonContainer.State.Double.Orientation.VERTICAL,
            firstButton = ButtonItem.State(
                id = "dont_cancel_button",
                isLoading = isProcessing,
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.dont_cancel_order),
                onClick = {
                    if (hasBonus)
                        args?.orderGuid?.let { orderGuid ->
                            viewModelScope.launch {
                                // The flag is set before refreshState() so that the rebuilt "don't
                                // cancel" button shows loading while the sync runs.
                                isProcessing = true
                                refreshState()
                                val isSuccess = try {
                                    confirmOrderCancelPromoInteractor.syncOrder(orderGuid)
                                    true
                                } catch (e: Throwable) {
                                    // On failure the dialog stays open, so the user sees the
                                    // snackbar and can press the button again.
                                    exceptionHandlerDelegate.reportError(e, findCaller(), false, true)
                                    nav.showSnackbarWithSubtitle(
                                        resManager.getString(R.string.something_went_wrong_toast_error),
                                        resManager.getString(R.string.retry_subtitle_error_snack),
                                        false
                                    )
                                    false
                                }
                                if (isSuccess) {
                                    // Success is published under this mediator key before the
                                    // dialog pops, so the value is set before the screen goes
                                    // away.
                                    exchanger.setValueForKey(Unit, "DONT_CANCEL_ORDER_BONUS_CONFIRMED_KEY")
                                    close()
                                }
                                // This reset also runs after close() on success; it clears the
                                // loading flag in either outcome.
                                isProcessing = false
                                refreshState()
                            }
                        }
                    else
                        close()
                },
                width = ViewDimension.MatchParent
            ),
            secondButton = ButtonItem.State(
                id = "cancel_button",
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                size = ButtonItem.Size.Medium(),
                text = resManager.getString(R.string.cancel_order),
                onClick = {
                    args?.orderGuid?.let {
                        // With the return-to-cart flag off this is false once buildCheckBox() has
                        // run, even though the field starts as true.
                        navOrderDetail.setOrderCancelable(it, isReturnToCartChecked)
                    }
                },
                width = ViewDimension.MatchParent
            )
        )
    }

    /**
     * Besides building the item, this has a side effect on isReturnToCartChecked when the flag is
     * off.
     */
    internal fun buildCheckBox(): CheckBoxItem.State? {
        return if (isBonusEnabled)
            CheckBoxItem.State(
                id = "cancel_order_checkbox",
                title = resManager.getString(R.string.return_products_to_cart),
                isSelected = isReturnToCartChecked,
                paddings = DpRectPresets.presetRect055,
                onClick = { isReturnToCartChecked = it.isSelected }
            ) else {

            // Hiding the checkbox also clears the choice, so a cancel with the flag off never asks
            // to return products to the cart.
            isReturnToCartChecked = false
            null
        }
    }

    /**
     * The first visible notification gets presetRect055 margins and each later one presetRect059,
     * whatever margins it was built with. With only the paid and Vanta notifications shown, the paid
     * one gets 055 and the Vanta one 059.
     */
    internal fun buildNotifications(cancelMessage: OrderCancelMessage?, cancelTextModel: OrderCancelTextModel?): MutableList<RecyclerItem> {
        // listOfNotNull drops every notification whose condition fails, so the indices passed to
        // mapIndexed count only the visible ones.
        return listOfNotNull(
            if (hasBonus)
                NotificationItem.State(
                    id = "bonus_notification",
                    title = TextValueState(resManager.getString(R.string.cancel_order_confirmation_bonus_info)),
                    fill = NotificationItem.Fill.BaseLight,
                    size = NotificationItem.Size.Medium,
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_info)
                ) else null,

            if (cancelMessage?.paidNotify == true && cancelTextModel != null)
                NotificationItem.State(
                    id = "paid_notification",
                    title = TextValueState(cancelTextModel.cancelNotifyForPaid.common),
                    fill = NotificationItem.Fill.BaseLight,
                    size = NotificationItem.Size.Medium,
                    leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_info)
                ) else null,

            if (hasVanta && isVantaEnabled)
                cancelTextModel?.cancellingNotifyForVanta?.let { textVanta ->
                    if (textVanta.isNotEmpty())
                        // The Vanta notice needs the Vanta argument, the enabled flag and a
                        // non-empty text; if any one is missing it is left out.
                        NotificationItem.State(
                            id = "vanta_notification",
                            title = TextValueState(textVanta),
                            fill = NotificationItem.Fill.BaseLight,
                            size = NotificationItem.Size.Medium,
                            leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_info)
                        ) else null
                }
            else null
        ).mapIndexed { id, item ->
            item.copy(
                margins = if (id == 0) DpRectPresets.presetRect055 else DpRectPresets.presetRect059
            )
        }.toMutableList<RecyclerItem>()
    }

    /**
     * Rebuilds the full screen state from the current fields and is safe to call repeatedly, since
     * each call produces a new state object.
     */
    internal fun refreshState() {
        // Only when this call returns null is the state built here. buildNotifications(null, null)
        // then yields at most the bonus notice, because the paid notice needs a message and the
        // Vanta notice needs a text model.
        if (withNonNull2(CancelOrderAlertStateMapper(this), cancelMessage, cancelTextModel) == null) {
            stateFlow.value = CancelOrderAlertState(
                headerState = HeaderForDialogItem.State(
                    id = "header",
                    isCloseVisible = true,
                    title = resManager.getString(R.string.cancel_order_confirmation_title),
                    caption = "".nullIfEmpty(),
                    onClickClose = { close() }
                ),
                buttonsState = buildButtons(),
                notifications = buildNotifications(null, null),
                loading = RequestState.Idle,
                checkbox = buildCheckBox()
            )
        }
    }

    /**
     * Each call, including a retry from the error state, first resets the screen to progress and
     * then starts a new load.
     */
    override fun start() {
        val startState = CancelOrderAlertState(
            headerState = null,
            buttonsState = null,
            notifications = emptyList(),
            loading = RequestState.Progress(),
            checkbox = null
        )
        // The progress state has no header or buttons, so the user cannot act until loading
        // finishes.
        stateFlow.value = startState

        viewModelScope.launch {
            try {
                // The loaded text is stored before refreshState() so that the refresh reads the
                // new model.
                ordersInteractor.getOrderCancelText().let { cancelText ->
                    cancelTextModel = cancelText
                }
                refreshState()
            } catch (t: Throwable) {
                // The failure is reported first, and then the error state with a retry action
                // replaces the progress state.
                exceptionHandlerDelegate.reportError(t, findCaller(), false, true)

                // The expected value is read at the moment of the call, so the swap succeeds
                // unless another write lands between the read and the set. The retry action runs
                // start() again, which goes back to progress.
                stateFlow.compareAndSet(
                    stateFlow.value, startState.copy(
                        loading = RequestState.Error(
                            message = resManager.getString(R.string.something_went_wrong_error),
                            suggestion = resManager.getString(R.string.retry_subtitle_error),
                            reloadClicked = { start() }
                        )
                    )
                )
            }
        }
    }

    /**
     * Both the header close action and the button handlers leave the screen through this one
     * navigator pop.
     */
    fun close() { nav.pop() }
}
