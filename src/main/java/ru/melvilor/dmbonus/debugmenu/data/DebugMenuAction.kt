/*
 * Dispatches on kind. One branch casts the target to DebugMenuData and starts the flag copy in its
 * scope. The other casts it to OrderPayViewModel and subscribes an Rx chain that fetches the order
 * by its transport code, maps the response first to an order and then to pay state, and hands
 * loading, completion, error and success to the orderpay consumer and handler classes. Callers
 * must pair kind with the matching target type, or the cast throws ClassCastException.
 */
package ru.melvilor.dmbonus.debugmenu.data

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.operators.single.SingleDoFinally
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.domain.orders.OrderFromResponseMapper
import ru.melvilor.dmbonus.domain.orders.fetchOrderOnSuccess
import ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayErrorHandler
import ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayStateAction
import ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayStateLambda
import ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayStateMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderpay.OrderPayViewModel
import ru.melvilor.dmbonus.orderdetail.presentation.orderpay.PayButtonLoadingConsumer

/**
 * Shared action: with [kind] 0 it copies the enabled feature flags of a [DebugMenuData],
 * with any other value it loads the order of an [OrderPayViewModel].
 */
internal class DebugMenuAction(
    private val target: Any,
    private val kind: Int
) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> {
            val vm = target as DebugMenuData
            // The launch returns at once and copying finishes later; Unit is returned instead of
            // the Job.
            vm.scope.launch { CopyEnabledFlags(vm).run() }
            Unit
        }
        else -> {
            val vm = target as OrderPayViewModel
            // This branch returns the Disposable produced by subscribeBy.
            vm.orderTransport.code
                .let { code ->
                    SingleDoFinally(
                        io.reactivex.rxjava3.internal.operators.single.g(
                            vm
                                .ordersInteractor
                                .orderRepository
                                .fetchOrderOnSuccess(code)
                                .map(OrderFromResponseMapper.INSTANCE)
                                .map(OrderPayStateMapper(vm))
                                .k(Schedulers.b)
                                .f(AndroidSchedulers.mainThread()),
                            PayButtonLoadingConsumer(vm)
                        ),
                        OrderPayStateAction(vm)
                    )
                        .subscribeBy(OrderPayErrorHandler(), OrderPayStateLambda(vm))
                }
        }
    }
}
