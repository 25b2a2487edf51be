/*
 * Builds the state for a dialog that explains an order's return conditions. On creation it sets a
 * header and a single button, both of which close the dialog through the navigator, and then
 * starts loading the condition texts. Loading runs in the view model's scope: while it runs, the
 * request state is Progress. On success, each condition passed in the dialog arguments is turned
 * into a bold title item and a regular description item. On failure, the error is logged and an
 * error state is shown that offers a retry.
 */
package ru.melvilor.dmbonus.orders.presentation.orderreturnconditions

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.basepresentation.GeneralExceptionHandlerDelegate
import ru.melvilor.dmbonus.domain.orders.GetOrderReturnConditionsContentInteractor
import ru.melvilor.dmbonus.erroranalytics.utils.ErrorAnalyticsUtils
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.nav.model.order.OrderReturnConditionsDialogArgs
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.uikit.mainbuttoncontainer.MainButtonContainer
import ru.melvilor.dmbonus.utils.Dimens2
import ru.melvilor.dmbonus.utils.logError
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R

class OrderReturnConditionsDialogViewModel(
    savedStateHandle: SavedStateHandle,
    private val nav: Navigator,
    resManager: ResourceManager,
    private val generalExceptionHandlerDelegate: GeneralExceptionHandlerDelegate,
    private val orderReturnConditionsDialogMapper: OrderReturnConditionsDialogMapper,
    private val getOrderReturnConditionsContentInteractor: GetOrderReturnConditionsContentInteractor
) : BaseViewModel() {

    private val _header = MutableStateFlow<HeaderForDialogItem.State?>(null)
    val header: StateFlow<HeaderForDialogItem.State?> = _header.asStateFlow()

    private val _button = MutableStateFlow<MainButtonContainer.State?>(null)
    val button: StateFlow<MainButtonContainer.State?> = _button.asStateFlow()

    private val _conditions = MutableStateFlow<List<DmTextItem.State>>(emptyList())
    val conditions: StateFlow<List<DmTextItem.State>> = _conditions.asStateFlow()

    private val _requestState = MutableStateFlow<RequestState?>(null)
    val requestState: StateFlow<RequestState?> = _requestState.asStateFlow()

    /**
     * Read once from the saved state. If it is null, the condition list is empty, so a successful
     * load shows no items, and the courier flag is false.
     */
    private val dialogArgs = savedStateHandle.get<OrderReturnConditionsDialogArgs>("KEY_ARGS")

    init {
        _header.value = HeaderForDialogItem.State(
            id = "",
            isLeftBtnVisible = true,
            title = resManager.getString(R.string.order_return_conditions_dialog_title),
            onLeftBtnClick = nav::pop
        )

        // The header's left button and this button both call nav.pop, so either of them closes the
        // dialog.
        _button.value = MainButtonContainer.State.Single(
            button = ButtonItem.State(
                id = "",
                type = ButtonItem.Type.MAIN_BIG,
                fill = ButtonItem.Fill.PRIMARY,
                title = resManager.getString(R.string.order_return_conditions_dialog_button),
                parentSize = ViewDimension.MatchParent,
                onClick = { nav.pop() }
            )
        )

        // Loading starts as soon as the view model is created, after the header and button states
        // have been set.
        loadContent()
    }

    /**
     * Public so that the error state's retry can call it again. Each call resets the request state
     * to Progress, launches a new coroutine, and on success replaces the whole conditions list.
     */
    fun loadContent() {
        _requestState.value = RequestState.Progress()
        viewModelScope.launch {
            // Errors are reported through the handler before being returned as a failure
            val result = try {
                Result.success(getOrderReturnConditionsContentInteractor())
            } catch (e: Throwable) {
                // The error is passed to the shared handler together with the place where it
                // occurred, and then wrapped as a failure so that the failure branch below can log
                // it and show the error state.
                generalExceptionHandlerDelegate(e, ErrorAnalyticsUtils.getErrorPlace(), false, true)
                Result.failure(e)
            }
            // The request state becomes Idle before the items are built, and the items are
            // published afterwards in a single assignment.
            result.onSuccess { texts ->
                _requestState.value = RequestState.Idle

                val items = ArrayList<DmTextItem.State>()
                val conditionList = dialogArgs?.conditions.orEmpty()
                val isCourier = dialogArgs?.isCourier == true
                // The index is used only to give the first condition's title a different top
                // padding.
                conditionList.mapIndexed { index, condition ->
                    val isFirst = index == 0
                    // This picks the title and description for each condition type. For example,
                    // RefundAvailable with isAvailable false and isCourier true gives
                    // returnItems.notAvailable.forCourier. With isAvailable true, the courier flag
                    // is not checked.
                    val conditionTexts = when (condition.type) {
                        is OrderReturnConditionsDialogArgs.ConditionType.FittingAvailable ->
                            if (condition.isAvailable) texts.fitting.available else texts.fitting.notAvailable
                        is OrderReturnConditionsDialogArgs.ConditionType.PartialCheckoutAvailable ->
                            if (condition.isAvailable) {
                                texts.returnWithPartialCheckout.available
                            } else {
                                texts.returnWithPartialCheckout.notAvailable
                            }
                        is OrderReturnConditionsDialogArgs.ConditionType.RefundAvailable -> when {
                            condition.isAvailable -> texts.returnItems.available
                            isCourier -> texts.returnItems.notAvailable.forCourier
                            else -> texts.returnItems.notAvailable.forNonCourier
                        }
                    }
                    // Each condition adds two items, so three conditions give six items. The title
                    // gets firstTitlePadding only at index 0 and titlePadding after that.
                    items += listOf(
                        DmTextItem.State(
                            text = conditionTexts.title,
                            isHtml = true,
                            textAppearance = R.style.Bold_135B_Black,
                            padding = if (isFirst) Dimens2.firstTitlePadding else Dimens2.titlePadding
                        ),
                        DmTextItem.State(
                            text = conditionTexts.description,
                            isHtml = true,
                            textAppearance = R.style.Regular_100_Black,
                            padding = Dimens2.textPadding
                        )
                    )
                }
                _conditions.value = items
            }.onFailure {
                logError(it)
                // The retry callback is a reference to loadContent, so retrying shows Progress
                // again and repeats the whole request.
                _requestState.value = RequestState.Error(onRetry = ::loadContent)
            }
        }
    }
}
