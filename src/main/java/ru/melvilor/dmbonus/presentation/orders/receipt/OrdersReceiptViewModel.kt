/*
 * Loads one order and turns it into receipt rows for the screen. start runs its body once per view
 * model, takes a cached order from the exchanger and the order id from the arguments, then calls
 * reloadReceipt. That call reuses the cached order or fetches it by id, and receiptState publishes
 * a title, one row per entry and a total before marking the request idle. On failure the error
 * state offers a retry that runs reloadReceipt again.
 */
package ru.melvilor.dmbonus.presentation.orders.receipt

import ru.melvilor.dmbonus.analytics.Analytics
import android.app.Application
import android.os.Bundle
import dagger.hilt.android.lifecycle.HiltViewModel
import ru.melvilor.dmbonus.exchanger.Exchanger
import interactor.OrdersInteractor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import ru.melvilor.dmbonus.nav.Navigator
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestMutableLiveData
import ru.melvilor.dmbonus.ui.RecyclerRegularLiveData
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemStateMapper
import ru.melvilor.dmbonus.ui.goodreceipt.GoodReceiptItem
import ru.melvilor.dmbonus.ui.titleitem.TitleItem
import ru.melvilor.dmbonus.utils.DesignTokens
import utils.formatDate

@HiltViewModel
class OrdersReceiptViewModel @Inject constructor(
    private val app: Application,
    private val ordersInteractor: OrdersInteractor,
    private val nav: Navigator,
    private val exchanger: Exchanger,
    private val basketItemTotalStateMapper: BasketTotalItemStateMapper
) : BaseViewModel() {

    /**
     * Keeps start from reloading when it is called again, for example when the fragment view is
     * recreated.
     */
    private var inited = false

    var order: Order? = null

    var orderNumber: String? = null

    /**
     * Replaced on the first start, so observers must attach after start.
     */
    var orderReceiptRecyclerViewState: RecyclerRegularLiveData = RecyclerRegularLiveData(emptyList())

    val requestState = RequestMutableLiveData()


    /**
     * For an order with three entries the list has five items: the title, three goods rows and the
     * total.
     */
    private fun receiptState(order: Order) {
        val recyclerState = mutableListOf<RecyclerItem>()

        recyclerState.add(
            TitleItem.State(
                tag = "receiptTitle",
                title = String.format(
                    app.getString(ru.melvilor.dmbonus.ui.R.string.order_date_from_number),
                    formatDate(order.creationTime, false),
                    order.code
                ),
                textAppearance = ru.melvilor.dmbonus.ui.R.style.BigHeader20BoldBlack,
                maxLines = 2,
            )
        )

        // Null entries add no goods rows; the title and total are still shown.
        order.entries?.run {
            forEach {
                recyclerState.add(
                    GoodReceiptItem.State(it) {
                        // A product without an id makes the click do nothing, because the return
                        // leaves the lambda before navigation.
                        nav.flakeScreen(
                            id = it.product?.id ?: return@State,
                            title = it.product?.parentId,
                            code = it.product?.code,
                            deeplinkSource = Analytics.DeepLinkSource.PREVIOUS_ORDERS,
                        )
                    }
                )
            }
        }

        recyclerState.add(
            basketItemTotalStateMapper.fromOrder(
                "total",
                DesignTokens.basketTotalPadding,
                order,
                true
            )
        )

        // Publishing the list before toIdle means the rows are already set when the progress view
        // leaves.
        orderReceiptRecyclerViewState.value = recyclerState

        requestState.toIdle()
    }

    private fun reloadReceipt() {
        // With no order number nothing is loaded and request state stays unchanged.
        orderNumber?.let { id ->
            safeSubscribe(::loadDisposable, {
                // defer reads order on each subscription, so a retry reuses a cached order if one
                // exists; a loaded order is not written back to the field.
                Single.defer {
                    if (order == null) ordersInteractor.loadOrder(id) else Single.just(order)
                }
                    .B(Schedulers.c)
                    .u(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Loading is shown when the subscription starts, so each retry shows it
                        // again.
                        requestState.toLoading()
                    }
                    .subscribe({ order ->
                        receiptState(order!!)
                    }, {
                        // The retry action calls reloadReceipt again, which rebuilds the whole
                        // chain.
                        requestState.toError(app) {
                            reloadReceipt()
                        }
                    })
            })
        }
    }

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        if (!inited) {
            inited = true
            // The exchanger value is cast to Order?, so a missing entry leaves order null and
            // forces a load by id.
            order = exchanger.get("ORDER_STATE_KEY") as Order?
            orderNumber = arguments.getString("ORDER_ID_KEY")

            orderReceiptRecyclerViewState = RecyclerRegularLiveData(emptyList())

            reloadReceipt()
        }
    }

}
