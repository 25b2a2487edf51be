/*
 * Drives a queue-status screen. It subscribes to the interactor's ticket-status stream and to a
 * one-shot orders request, keeps the latest status and orders in fields, and rebuilds the recycler
 * list and leave-button state from them in updateState. Passed and Served statuses navigate away
 * only while onStart/onStop mark the screen as started; the other listed statuses dismiss any open
 * confirmation dialog and redraw. Leaving goes through a confirmation dialog and then leaveQueue,
 * whose progress state feeds the leave button and holds back the Passed redirect. Both
 * subscriptions start in init, as soon as the view model is created.
 */
package ru.melvilor.dmbonus.presentation.storeservices.elecroqueuestatus

import android.app.Application
import android.app.Dialog
import android.os.Build

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import com.melvilor.recycli.adapters.RecyclerItem
import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

import ru.melvilor.dmbonus.nav.Navigator

import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor
import ru.melvilor.dmbonus.mapper.electroqueuestatus.ElectroQueueLeaveBtnStateMapper
import ru.melvilor.dmbonus.mapper.electroqueuestatus.ElectroQueueStatusMapper
import ru.melvilor.dmbonus.mapper.orderelectroqueue.OrderElectroQueueMapper
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.storeservices.TicketStatus
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.utils.notifications.NotificationsChecker
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.ui.electroqueueleavebtn.ElectroQueueLeaveBtn
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.switchitem.SwitchItem
import ru.melvilor.dmbonus.zoo.R as ZooR

import ru.melvilor.dmbonus.ext.applySchedulers

class ElectroQueueStatusViewModel(
    private val app: Application,
    val storeServicesInteractor: StoreServicesInteractor,
    private val electroQueueStatusMapper: ElectroQueueStatusMapper,
    private val orderElectroQueueMapper: OrderElectroQueueMapper,
    private val notificationManager: NotificationsChecker,
    private val leaveBtnStateMapper: ElectroQueueLeaveBtnStateMapper,
    private val nav: Navigator
) : BaseViewModel() {

    private val _toolbarState = MutableLiveData<DmToolbar.ToolbarState>()
    private val _ordersRequestState = MutableLiveData<RequestState>()
    val recyclerStateLiveData = RecyclerRegularLiveData()
    val requestState = RequestMutableLiveData()
    /**
     * Starts as Idle, so the Progress checks in observeTicketStatus, updateLeaveBtnState and
     * leaveQueue read false until a leave request begins.
     */
    private val leaveQueueRequestState = RequestMutableLiveData(RequestState.Idle)
    private val _leaveQueueBtnState = MutableLiveData<ElectroQueueLeaveBtn.State?>()

    /**
     * Stays null until loadOrders succeeds; while null, updateState adds no order rows.
     */
    private var orders: List<Order>? = null
    private var ticketStatus: TicketStatus? = null
    private var cofirmationDialog: Dialog? = null
    /**
     * Once set, the notifications switch keeps being added even after notifications are enabled.
     * For example, a first pass with notifications off sets it, and a later pass with them on
     * still adds the row.
     */
    private var notificationsHindShowed = false
    /**
     * Set and cleared by onStart/onStop; the Passed and Served branches only navigate while it is
     * true.
     */
    private var onStatusScreen = false

    val leaveQueueBtnState: LiveData<ElectroQueueLeaveBtn.State?>
        get() = _leaveQueueBtnState
    val ordersRequestState: LiveData<RequestState>
        get() = _ordersRequestState
    val toolbarState: LiveData<DmToolbar.ToolbarState>
        get() = _toolbarState

    /**
     * A getter, so each updateState builds a fresh item whose selected value reflects the current
     * notification setting.
     */
    private val enableNotificationState
        get() = SwitchItem.State(
            id = "enable_notifications",
            title = app.getText(R.string.electro_queue_notifications_hint),
            selected = isNotificationsEnabled(),
            dmPadding = DpRect(16.dp, 52.dp, 16.dp, 8.dp),
            textColorRes = ZooR.color.colorBlack,
            enabled = true,
            selectedChanged = { _, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    notificationManager.areNotificationsEnabled()) {
                    nav.openChannelSettings(app.getString(R.string.electro_queue_chanel_id))
                } else nav.openNotificationSettings()
            }
        )

    init {
        _toolbarState.value = DmToolbar.ToolbarState(
            title = app.getString(R.string.hide_electro_queue),
            type = DmToolbar.Type.ONE_LINE_LEFT,
            needBackButton = true,
            leftClicked = {
                nav.pop()
            }
        )
        // Stays loading until updateState publishes a list and calls toIdle.
        requestState.toLoading()
        observeTicketStatus()
        loadOrders()
    }

    /**
     * The status is stored before branching, so updateState and updateLeaveBtnState read it. The
     * empty error consumer means a stream error ends the subscription silently.
     */
    private fun observeTicketStatus() = safeSubscribe {
        storeServicesInteractor.observeTicketStatus()
            .applySchedulers()
            .subscribe(
                { ticketStatus ->
                    this@ElectroQueueStatusViewModel.ticketStatus = ticketStatus
                    if (ticketStatus is TicketStatus.Passed) {
                        // The redirect is skipped while a leave request runs, when the interactor
                        // reports itemRemoved, or when the screen is not started. In those cases
                        // the status is only stored.
                        if (leaveQueueRequestState.value !is RequestState.Progress &&
                            !storeServicesInteractor.itemRemoved &&
                            onStatusScreen) {
                            hideConfirmationDialog()
                            // Popping first makes the passed-queue screen take this screen's
                            // place.
                            nav.pop()
                            nav.openPassedQueue(storeServicesInteractor.getCurrentQueue())
                        }
                    } else if (ticketStatus is TicketStatus.Served) {
                        if (onStatusScreen) {
                            hideConfirmationDialog()
                            nav.showMessage("Обслуживание завершено", true)
                            nav.pop()
                        }
                    } else if (ticketStatus is TicketStatus.Called ||
                        ticketStatus is TicketStatus.Active ||
                        ticketStatus is TicketStatus.Error ||
                        ticketStatus is TicketStatus.FatalError ||
                        ticketStatus is TicketStatus.None) {
                        // Statuses outside these three branches are stored but cause no redraw.
                        hideConfirmationDialog()
                        updateState()
                    }
                },
                {}
            )
    }

    private fun updateState() {
        val list = arrayListOf<RecyclerItem>()
        // The list always starts with this spacer item.
        list.add(EmptyItem.State("empty", 1))
        // With a null ticketStatus both comparisons are false, so the else branch runs and shows
        // only orders and possibly the switch.
        if (ticketStatus?.isComplete == true ||
            ticketStatus?.isFinishService == true) {
            // On this path no list is published and the leave button is not updated.
            nav.pop()
            if (ticketStatus is TicketStatus.Passed) {
                nav.openPassedQueue(storeServicesInteractor.getCurrentQueue())
            }
        } else {
            ticketStatus?.let { ticketStatus ->
                electroQueueStatusMapper.mapStatus(
                    ticket = ticketStatus,
                    reloadClicked = {
                        safeSubscribe {
                            // The returned value is ignored. This class reads statuses only
                            // through the observeTicketStatus subscription.
                            storeServicesInteractor.getStatus()
                                .applySchedulers()
                                .subscribe({}, {})
                        }
                    }
                )?.let { list.add(it) }
            }
            orders?.let { orders ->
                list.addAll(
                    orderElectroQueueMapper.mapOrders(
                        orders = orders,
                        openOrderAction = { orderCode, positionId ->
                            nav.openOrders(
                                orderId = orderCode,
                                orderGuid = positionId
                            )
                        }
                    )
                )
            }
            if (notificationsHindShowed || !isNotificationsEnabled()) {
                notificationsHindShowed = true
                list.add(enableNotificationState)
            }
            if (list.isNotEmpty()) {
                requestState.toIdle()
            }
            // The whole list is replaced on each pass, and the leave button is refreshed from the
            // same ticketStatus.
            recyclerStateLiveData.value = list
            updateLeaveBtnState()
        }
    }

    /**
     * On failure the orders field keeps its old value and updateState is not called. The Error
     * state's reload callback simply calls loadOrders again.
     */
    private fun loadOrders(): Unit = safeSubscribe {
        storeServicesInteractor.getOrders()
            .applySchedulers()
            .doOnSuccess {
                _ordersRequestState.value = RequestState.Idle
            }
            .doOnError {
                _ordersRequestState.value = RequestState.Error(reloadClicked = {
                    loadOrders()
                })
            }
            .subscribe(
                { list ->
                    orders = list
                    updateState()
                },
                {}
            )
    }

    private fun updateLeaveBtnState() {
        // With no ticket status yet, the button state is left unchanged.
        ticketStatus?.let { ticketStatus ->
            _leaveQueueBtnState.value = leaveBtnStateMapper.map(
                ticket = ticketStatus,
                progress = leaveQueueRequestState.value is RequestState.Progress,
                click = {
                    showConfirmationDilalog()
                }
            )
        }
    }

    /**
     * Only the latest dialog is kept, so hideConfirmationDialog can dismiss only that one.
     */
    private fun showConfirmationDilalog() {
        cofirmationDialog = nav.showDialog(
            title = app.getString(R.string.confirmation_leave_electro_queue_title),
            positiveAnswer = app.getString(R.string.positive_btn_leave_electro_queue),
            negativeAnswer = app.getString(R.string.cancel),
            positiveListener = {
                leaveQueue()
            }
        )
    }

    private fun leaveQueue() {
        // Ignores repeat confirmations while a leave request is already running.
        if (leaveQueueRequestState.value is RequestState.Progress)
            return
        safeSubscribe {
            // Each emission is replaced by the timer's value, so the subscriber only gets a signal
            // and opens the left-queue screen.
            storeServicesInteractor.leaveQueue()
                // waits 500 ms before emitting
                .flatMapSingle { Single.timer(500, TimeUnit.MILLISECONDS) }
                .applySchedulers()
                .doOnSubscribe {
                    // This runs before the request starts. It puts the button into progress and
                    // holds back the Passed redirect for the request's duration.
                    leaveQueueRequestState.toLoading()
                    updateLeaveBtnState()
                }
                .doOnComplete {
                    // Both terminal paths reset to Idle and refresh the button, so it leaves
                    // progress whether the request succeeds or fails.
                    leaveQueueRequestState.toIdle()
                    updateLeaveBtnState()
                }
                .doOnError {
                    leaveQueueRequestState.toIdle()
                    updateLeaveBtnState()
                    nav.showMessage(app.getString(R.string.general_toast_error), true)
                }
                .subscribe(
                    {
                        nav.openLeftQueue(storeServicesInteractor.getCurrentQueue())
                    },
                    {}
                )
        }
    }

    private fun isNotificationsEnabled() = notificationManager.isNotificationsEnabled(app.getString(R.string.electro_queue_chanel_id))

    private fun hideConfirmationDialog() {
        // Dismisses only a dialog that is still showing, then drops the reference either way.
        cofirmationDialog?.let { if (it.isShowing) it.dismiss() }
        cofirmationDialog = null
    }

    /**
     * Rebuilding on resume picks up a notification setting changed on the settings screens opened
     * by the switch.
     */
    fun onResume() {
        updateState()
    }

    fun onStart() {
        onStatusScreen = true
    }

    fun onStop() {
        onStatusScreen = false
    }

    override fun onCleared() {
        // The dialog is dismissed before the view model goes away, so it does not outlive the
        // screen that showed it.
        hideConfirmationDialog()
        super.onCleared()
    }
}
