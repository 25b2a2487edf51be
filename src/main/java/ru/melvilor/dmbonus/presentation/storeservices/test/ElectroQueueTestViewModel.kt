/*
 * Holds the input and button state for the queue test screen and asks for a store queue ticket for
 * the entered order. The input's change callback stores orderCode, and takeQueue loads that order
 * and takes a ticket at the order's pickup store. After that it either closes the screen or maps
 * each kind of failure to a message, a close, or a locationPermission emission. The fragment turns
 * that emission into a permission request. queueLoading blocks a second request while one is
 * marked as running.
 */
package ru.melvilor.dmbonus.presentation.storeservices.test

import android.app.Application
import androidx.lifecycle.MutableLiveData
import java.io.IOException
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.nav.Navigator
import orders.OrdersInteractor
import ru.melvilor.dmbonus.domain.storeservices.StoreServicesInteractor
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.input.InputItem
import rxutils.io2main

class ElectroQueueTestViewModel(
    private val app: Application,
    private val ordersInteractor: OrdersInteractor,
    private val storeServicesInteractor: StoreServicesInteractor,
    private val nav: Navigator
) : BaseViewModel() {

    val inputState = MutableLiveData<InputItem.State>()
    val btnState = MutableLiveData<BigButtItem.State>()
    val locationPermission = MutableLiveData<Boolean>()
    /**
     * The handlers in takeQueue set this to true and back to false. While it is true, every
     * takeQueue call returns at once.
     */
    private var queueLoading = false
    /**
     * Written by the input's change callback and put back as the text each time updateState
     * rebuilds the input, so the typed number survives a rebuild.
     */
    private var orderCode = ""

    init {
        updateState()
    }

    /**
     * Rebuilds both view states from the current fields. It runs at init and after every change of
     * queueLoading.
     */
    private fun updateState() {
        inputState.value = InputItem.State(
            hint = app.getString(R.string.enter_order_number),
            text = orderCode,
            mask = "[0][0][0][0][0][0][0][0][0][0]",
            onChange = { _, txt, _ -> orderCode = txt },
            padding = InputItem.PADD_NO_ICON_16,
            iconPadding = InputItem.PADD_40_ICON,
            textSize = DesignTokens.inputTextSize,
            imeOptions = 6,
            inputType = 8192
        )
        btnState.value = BigButtItem.State(
            onClick = { takeQueue() }
        )
    }

    /**
     * Called by the button's click handler and by the fragment after the permission is granted.
     * Both use the last code that was typed.
     */
    fun takeQueue() {
        takeQueue(orderCode)
    }

    private fun takeQueue(orderCode: String) {
        if (queueLoading) return
        compositeDisposable {
            ordersInteractor.getSimpleOrder(orderCode)
                .r { order ->
                    // Only orders picked up at a store can take a place in the queue
                    val service = order.delivery?.pointOfService ?: throw PointOfServiceException()
                    // If the store has no coordinates, 0.0 is passed in their place.
                    storeServicesInteractor.takeTicket(
                        order.code,
                        service.latitude ?: 0.0,
                        service.longitude ?: 0.0,
                        service.alias ?: ""
                    )
                }
                .io2main()
                .e {
                    queueLoading = true
                    updateState()
                }
                .m(
                    {
                        queueLoading = false
                        updateState()
                        nav.pop()
                    },
                    {
                        queueLoading = false
                        updateState()
                        // The form is restored before each branch. HasActiveQueueException closes
                        // the screen just as a successful ticket does. LocationPermissionException
                        // sets locationPermission, which the fragment turns into a permission
                        // request.
                        when (it) {
                            is StoreServicesInteractor.HasActiveQueueException -> {
                                nav.pop()
                            }
                            is StoreServicesInteractor.StoreDistanceException -> {
                                nav.showMessage(app.getString(R.string.distance_to_store), true)
                            }
                            is StoreServicesInteractor.LocationPermissionException -> {
                                locationPermission.value = true
                            }
                            is StoreServicesInteractor.LocationEnabledException -> {
                                nav.showMessage(app.getString(R.string.enable_location), true)
                            }
                            is PointOfServiceException -> {
                                nav.showMessage("Заказ доставляется не в магазин", true)
                            }
                            else -> {
                                nav.showMessage(app.getString(R.string.general_toast_error), true)
                            }
                        }
                    },
                    sv.a.c
                )
        }
    }

    /**
     * Thrown when the order has no point of service, so that takeQueue's own branch for it can
     * show the message.
     */
    class PointOfServiceException : IOException()
}
