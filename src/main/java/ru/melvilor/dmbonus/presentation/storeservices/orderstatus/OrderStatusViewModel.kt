/*
 * Drives a screen where the user enters either a phone number or an order number, chosen by the
 * ORDER_STATUS_WHY argument, and on success creates a pickup ticket in an electronic queue line,
 * then opens that queue. start reads the store and line arguments and publishes title, toolbar,
 * input and button states through LiveData that the view observes. A button click or the keyboard
 * action runs handleClick, which either reports an input error or starts one of two Rx chains:
 * load orders, reject an empty ready list, then create a ticket from the order codes. Per-mode
 * flags feed the input's validation state, and loadOrdersRequestState blocks repeat clicks and
 * drives the button spinner while a chain runs.
 */
package ru.melvilor.dmbonus.presentation.storeservices.orderstatus

import android.app.Application
import android.os.Bundle
import android.text.InputType
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.MutableLiveData
import ru.melvilor.dmbonus.utils.ErrorMessageHelper
import ru.melvilor.dmbonus.mapper.storeservices.StoreOrdersMapper
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.domain.orders.OrdersInteractor
import retrofit2.HttpException
import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor
import ru.melvilor.dmbonus.model.storeservices.ElektroLine
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.Validation
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R as ZooR
import ru.melvilor.dmbonus.ext.applySchedulers

/**
 * Keeps screen state in plain fields, and each generate method reads them to post a fresh State
 * object, so fields must be updated before the matching generate call.
 */
class OrderStatusViewModel(
    private val app: Application,
    private val nav: Navigator,
    private val ordersInteractor: OrdersInteractor,
    private val storeServicesInteractor: StoreServicesInteractor
): BaseViewModel() {

    /**
     * Both modes post here: generateInputStatePhone and generateInputStateOrder write to this same
     * LiveData, and why decides which one runs.
     */
    private val phoneInputState = MutableLiveData<InputItem.State>()
    private val requestState = RequestMutableLiveData()
    private val findButtonState = MutableLiveData<BigButtItem.State>()
    private val titleState = MutableLiveData<String>()
    private val toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    /**
     * Set in start; only the two exact values checked by isPhone and isOrder produce an input, and
     * with any other value no input state is posted and handleClick starts no request.
     */
    private var why = ""
    private var phoneText = ""
    private var orderText = ""
    private var lineId = ""
    private var storeId = ""
    private var storeAlias = ""

    /**
     * Only Idle or Progress: it becomes Progress in doOnSubscribe and returns to Idle in both
     * subscribe callbacks, so the spinner and the click guard follow the chain's lifetime.
     */
    private var loadOrdersRequestState: RequestState = RequestState.Idle

    /**
     * needValidatePhone turns true on a click, so an unfilled phone field shows ERROR only after
     * an attempt, and typing resets it; phoneNoOrders marks a number whose lookup found nothing
     * and is cleared by an edit or a new request.
     */
    private var needValidatePhone = false
    private var phoneValidated = false
    private var phoneNoOrders = false

    private var needValidateOrder = false
    private var orderValidated = false
    private var orderNoOrders = false

    fun getPhoneInputState() = phoneInputState
    fun getRequestState() = requestState
    fun getFindButtonState() = findButtonState
    fun getTitleState() = titleState
    fun getToolbarState() = toolbarState

    /**
     * Looks up one order by number, keeps it only if StoreOrdersMapper for storeId passes it as
     * ready, and creates a PICKUP ticket from the resulting codes. Example: an order that maps to
     * an empty list for this store throws NoOrderReadyException and ends in the same not-found
     * branch as an HTTP 404.
     */
    private fun doLoadByOrder() {
        safeSubscribe {
            ordersInteractor
                .getSimpleOrder(orderText)
                .map { StoreOrdersMapper(storeId, true).ready(listOf(it)) }
                .doOnSuccess { list ->
                    if (list.isEmpty()) {
                        // Throwing inside doOnSuccess turns the success into an error, so
                        // createTicket is skipped and the error callback receives this exception.
                        throw NoOrderReadyException()
                    }
                }
                .flatMap {
                    // Only non-empty lists reach this point, and the ticket carries the code of
                    // every mapped order.
                    storeServicesInteractor
                        .createTicket(
                            storeAlias,
                            lineId,
                            ElektroLine.Ticket.Service.PICKUP,
                            it.map { order -> order.code })
                }
                .applySchedulers()
                .doOnSubscribe {
                    // Clears the previous not-found error when the request starts, so the field
                    // leaves ERROR while loading.
                    orderNoOrders = false
                    generateInputState()
                    loadOrdersRequestState = RequestState.Progress()
                    generateFindButt()
                }
                .subscribe(
                    {
                        loadOrdersRequestState = RequestState.Idle
                        generateFindButt()
                        nav.openElectroQueue()
                    },
                    {
                        // A 404 from either the lookup or the ticket call counts as not found and
                        // flags the order field; any other error only shows a generic message and
                        // leaves the field state as it was.
                        if ((it is HttpException && it.code() == 404) || it is NoOrderReadyException) {
                            val string = app.getString(R.string.order_not_found)
                            nav.showMessage(string, true)
                            orderNoOrders = true
                            generateInputState()
                        } else {
                            val string = app.getString(R.string.general_toast_error)
                            nav.showMessage(string, true)
                        }
                        // Runs for every error kind, so the button leaves progress and clicks are
                        // accepted again.
                        loadOrdersRequestState = RequestState.Idle
                        generateFindButt()
                    }
                )
        }
    }

    // Thrown when the search returned no orders
    class NoOrderReadyException: Exception()

    /**
     * Same flow as doLoadByOrder, but fetches the orders for phoneText directly from the
     * interactor's api with the arguments 100 and null, and maps the whole returned list.
     */
    private fun doLoadByPhone() {
        safeSubscribe {
            ordersInteractor
                .api
                .getOrdersForPhone(phoneText, 100, null)
                .map(StoreOrdersMapper(storeId, true))
                .doOnSuccess { list ->
                    if (list.isEmpty()) {
                        throw NoOrderReadyException()
                    }
                }
                .flatMap {
                    storeServicesInteractor
                        .createTicket(
                            storeAlias,
                            lineId,
                            ElektroLine.Ticket.Service.PICKUP,
                            it.map { order -> order.code })
                }
                .applySchedulers()
                .doOnSubscribe {
                    phoneNoOrders = false
                    generateInputState()
                    loadOrdersRequestState = RequestState.Progress()
                    generateFindButt()
                }
                .subscribe(
                    {
                        loadOrdersRequestState = RequestState.Idle
                        generateFindButt()
                        nav.openElectroQueue()
                    },
                    {
                        // Here only an empty ready list flags the phone field; an HTTP 404 falls
                        // into the generic message branch.
                        if (it is NoOrderReadyException) {
                            val string = app.getString(R.string.order_by_phone_not_found)
                            nav.showMessage(string, true)
                            phoneNoOrders = true
                            generateInputState()
                        } else {
                            val string = app.getString(R.string.general_toast_error)
                            nav.showMessage(string, true)
                        }
                        loadOrdersRequestState = RequestState.Idle
                        generateFindButt()
                    }
                )
        }
    }

    /**
     * ERROR after a click on an empty order field or after a lookup that found nothing, IDLE
     * otherwise. Example: needValidateOrder=true and orderValidated=false give ERROR; typing
     * resets needValidateOrder, so the result is IDLE again.
     */
    private fun formValidationOrder() =
        if (
            (needValidateOrder && !orderValidated)
            ||
            (orderNoOrders)
        ) {
            Validation.ERROR
        } else {
            Validation.IDLE
        }

    /**
     * phoneValidated mirrors the mask's filled flag, so a partial number gives ERROR once a click
     * has set needValidatePhone.
     */
    private fun formValidationPhone() =
        if (
            (needValidatePhone && !phoneValidated)
            ||
            (phoneNoOrders)
        ) {
            Validation.ERROR
        } else {
            Validation.IDLE
        }

    /**
     * Rebuilt after each change of loadOrdersRequestState; onClick stays attached during progress
     * because handleClick itself ignores clicks then.
     */
    private fun generateFindButt() {
        val butt = BigButtItem.State(
            textText = app.getString(ZooR.string.proceed),
            textTextColor = ZooR.color.colorWhite,
            // A non-null color shows the progress indicator
            progress = if (loadOrdersRequestState is RequestState.Progress) ZooR.color.colorWhite else null,
            onClick = { handleClick() },
        )
        findButtonState.value = butt
    }

    private fun generateInputStatePhone() {
        val formState = formValidationPhone()

        val inputState = InputItem.State(
            text = phoneText,
            enabled = true,
            isFocusable = true,
            topTitle = app.getString(R.string.cabinet_enter_phone_hint),
            leftPadding = InputItem.PADD_40_ICON,
            rightPadding = InputItem.PADD_40_ICON,
            inputType = InputType.TYPE_CLASS_PHONE,
            ime = EditorInfo.IME_ACTION_DONE,
            withClear = phoneText.isNotEmpty(),
            validation = formState,
            leftIcon = R.drawable.ic_phone_black_22,
            onTextChanged = { maskFilled, extractedValue, _ ->
                if (phoneText != extractedValue) {
                    // Runs only when the extracted value differs from the stored text, so a
                    // callback carrying the current text causes no rebuild.
                    phoneNoOrders = false
                    needValidatePhone = false
                    phoneText = extractedValue
                    // Validity here means the mask reports all its slots filled; the digits
                    // themselves are not checked.
                    phoneValidated = maskFilled
                    generateInputStatePhone()
                }
            },
            actionClicked = { _, _, _ -> handleClick() },
            mask = TextFieldItem.Mask("+7 [000] [000]-[00]-[00]", startSymbols = "+7 ", isPhoneMask = true),
        )
        phoneInputState.value = inputState
    }

    private fun generateInputStateOrder() {
        val formState = formValidationOrder()

        val inputState = InputItem.State(
            text = orderText,
            enabled = true,
            isFocusable = true,
            topTitle = app.getString(R.string.just_order_number),
            maxLength = 10,
            leftPadding = InputItem.PADD_40_ICON,
            rightPadding = InputItem.PADD_40_ICON,
            inputType = InputType.TYPE_CLASS_NUMBER,
            ime = EditorInfo.IME_ACTION_DONE,
            withClear = orderText.isNotEmpty(),
            validation = formState,
            leftIcon = R.drawable.ic_number_black_40,
            onTextChanged = { _, extractedValue, _ ->
                if (orderText != extractedValue) {
                    orderNoOrders = false
                    needValidateOrder = false
                    orderText = extractedValue
                    // Any non-empty text counts as valid, and maxLength caps the field at 10
                    // characters.
                    orderValidated = extractedValue.isNotEmpty()
                    generateInputStateOrder()
                }
            },
            actionClicked = { _, _, _ -> handleClick() },
            mask = null,
        )
        phoneInputState.value = inputState
    }

    private fun generateTitle() {
        titleState.value = when {
            isPhone() -> app.getString(R.string.enter_order_phone)
            else -> app.getString(R.string.enter_order_number)
        }
    }

    private fun generateToolbarState() {
        // The close action falls back to a single pop when popToDestination returns false.
        val toolbar = DmToolbar.ToolbarState(
            leftIcon = ZooR.drawable.dm_back_arrow,
            rightIcon = ZooR.drawable.ic_close_40,
            leftClicked = { nav.pop() },
            // Closes the store services: back to before their main screen.
            rightClicked = { if (!nav.popToDestination(ZooR.id.store_services_main_fragment, true)) nav.pop() }
        )
        toolbarState.value = toolbar
    }

    /**
     * The guard drops clicks while a request is in flight. Setting both need-validate flags before
     * generateInputState makes an incomplete field show ERROR together with the message from
     * ErrorMessageHelper.
     */
    private fun handleClick() {
        if (loadOrdersRequestState is RequestState.Progress) return
        "sadsadsa phoneValidated=$phoneValidated"
        needValidatePhone = true
        needValidateOrder = true
        generateInputState()
        if (isPhone() && phoneValidated) {
            doLoadByPhone()
        } else if (isPhone() && !phoneValidated) {
            ErrorMessageHelper.show(
                app,
                R.string.recipient_phone_error,
                "app.getString(R.string.recipient_phone_error)",
                nav,
                true
            )
        } else if (isOrder() && orderValidated) {
            doLoadByOrder()
        } else if (isOrder() && !orderValidated) {
            ErrorMessageHelper.show(
                app,
                R.string.enter_order_number,
                "app.getString(R.string.enter_order_number)",
                nav,
                true
            )
        }
    }

    /**
     * Exact matches against the ORDER_STATUS_WHY argument; one string cannot equal both values, so
     * at most one mode is active.
     */
    private fun isOrder() = why == "ORDER_STATUS_WHY_ORDER_ID"

    private fun isPhone() = why == "ORDER_STATUS_WHY_PHONE"

    /**
     * Missing arguments default to empty strings. start must run before any generate method uses
     * why or the store fields, and it posts every state once so the view starts with values.
     */
    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        why = arguments.getString("ORDER_STATUS_WHY", "")
        lineId = arguments.getString("STORE_LINE_ID", "")
        storeId = arguments.getString("STORE_CODE", "")
        storeAlias = arguments.getString("STORE_ALIAS", "")
        generateTitle()
        generateToolbarState()
        generateInputState()
        generateFindButt()
    }

    /**
     * Public entry that re-posts the input for the current mode and posts nothing when why matches
     * neither mode.
     */
    fun generateInputState() {
        if (isPhone()) {
            generateInputStatePhone()
        } else if (isOrder()) {
            generateInputStateOrder()
        }
    }
}
