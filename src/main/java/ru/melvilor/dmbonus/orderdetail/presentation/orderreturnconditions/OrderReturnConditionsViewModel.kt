/*
 * Backs the order return conditions dialog. On creation it sets a header and a single button, both
 * of which pop navigation. It then loads return-condition texts and turns the conditions passed in
 * the saved-state args into a list of title and description text items. Progress, content and
 * failure are exposed through read-only state flows that the UI collects. loadContent can be
 * called again, and the error state's retry action calls it.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions

import android.text.TextUtils
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.domain.orders.OrderRepositoryHolder
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetailapi.nav.model.OrderReturnConditionsDialogArgs
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.findCaller
import ru.melvilor.dmbonus.utils.loge
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrderReturnConditionsViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav : AppNavigator,
    resManager: ResourceProvider,
    private val generalExceptionHandlerDelegate: ErrorReporter,
    private val orderReturnConditionsDialogMapper: ReturnConditionsDialogMapper,
    private val getOrderReturnConditionsContentInteractor: OrderRepositoryHolder
): DelegatingViewModel(savedStateHandle) {

    /**
     * Header and button start null and are set once in init; the mutable flows are internal, while
     * the public properties are read-only views of them.
     */
    internal val headerState = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val headerFlow = headerState.asStateFlow()

    internal val buttonState = MutableStateFlow<MainButtonContainer.State?>(null)
    val buttonFlow = buttonState.asStateFlow()

    private val conditionsState = MutableStateFlow<List<DmTextItem.State>>(emptyList())
    val conditionsFlow = conditionsState.asStateFlow()

    /**
     * Null until loadContent runs, then Progress, then Idle on success or Error on failure.
     */
    private val progressState = MutableStateFlow<RequestState?>(null)
    val progressFlow = progressState.asStateFlow()

    /**
     * Read from saved state under KEY_ARGS and may be null, in which case a successful load yields
     * an empty conditions list.
     */
    val args = savedStateHandle.get<OrderReturnConditionsDialogArgs>("KEY_ARGS")

    init {
        headerState.value = HeaderForDialogItem.State(
            id = "",
            isCloseVisible = true,
            title = resManager.getString(R.string.order_return_conditions_dialog_title),
            onClickClose = nav::pop
        )
        buttonState.value = MainButtonContainer.State.Single(
            button = ButtonItem.State(
                id = "",
                size = ButtonItem.Size.Medium(),
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.PRIMARY,
                text = resManager.getString(R.string.order_return_conditions_dialog_button),
                width = ViewDimension.MatchParent,
                onClick = { nav.pop() },
            )
        )
        loadContent()
    }

    fun loadContent() {
        progressState.value = RequestState.Progress()
        viewModelScope.launch {
            // On a failed load, both onFailure handlers run in order: the error is reported first,
            // then logged and the retry error state is set, while onSuccess is skipped.
            runCatching {
                getOrderReturnConditionsContentInteractor.loadReturnConditions()
            }.onFailure {
                generalExceptionHandlerDelegate.reportError(it, findCaller(), false, true)
            }.onSuccess { content ->
                progressState.value = RequestState.Idle
                // Each condition becomes two items, title then description, so two conditions
                // produce four items in argument order.
                conditionsState.value = args?.conditions?.flatMapIndexed { index, condition ->
                    val first = index == 0
                    val isAvailable = condition.isAvailable
                    // Picks the text pair by condition type and availability; for an unavailable
                    // refund, the courier text is used only when the args mark the order as
                    // courier, and the pos text otherwise.
                    val info = when (condition.type) {
                        is OrderReturnConditionsDialogArgs.ConditionType.RefundAvailable -> {
                            when {
                                isAvailable -> content.refund.available

                                args?.isCourier == true -> content.refund.unavailable.courier

                                else -> content.refund.unavailable.pos
                            }
                        }

                        is OrderReturnConditionsDialogArgs.ConditionType.FittingAvailable -> {
                            if (isAvailable) content.fitting.available else content.fitting.unavailable
                        }

                        is OrderReturnConditionsDialogArgs.ConditionType.PartialCheckoutAvailable -> {
                            if (isAvailable) content.partialCheckout.available else content.partialCheckout.unavailable
                        }
                    }

                    listOf(
                        DmTextItem.State(
                            text = info.title,
                            appearance = R.style.Bold_135B_BaseDark,
                            margins = if (first) DpRectPresets.presetRect012 else DpRectPresets.presetRect007,
                            ellipsize = TextUtils.TruncateAt.END,
                        ),
                        DmTextItem.State(
                            text = info.description,
                            appearance = R.style.Regular_100_BaseDark,
                            margins = DpRectPresets.presetRect074,
                            ellipsize = TextUtils.TruncateAt.END,
                        ),
                    )
                } ?: listOf()
            }.onFailure {
                it.loge()
                // Passing ::loadContent lets the error view's reload action rerun the whole load,
                // which resets state to Progress first.
                progressState.value = RequestState.Error(reloadClicked = ::loadContent)
            }
        }
    }
}
