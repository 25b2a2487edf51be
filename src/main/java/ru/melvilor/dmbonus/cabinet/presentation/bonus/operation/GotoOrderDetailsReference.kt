/*
 * Wraps an OperationViewModel as a one-argument callable: invoking it with an order code opens the
 * order details screen through navOrderDetail, with UNKNOWN as the analytics source.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import ru.melvilor.dmbonus.analytics.Analytics

class GotoOrderDetailsReference: FunctionReferenceImpl, Function1<String, Any?> {

    /**
     * The receiver must be an OperationViewModel, because invoke casts it without a check.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : super(
        arity,
        receiver,
        owner,
        name,
        signature,
        flags
    )

    override fun invoke(p: String): Any? {
        (this.receiver as OperationViewModel).navOrderDetail.openOrderScreen(
            source = Analytics.OrderListSource.UNKNOWN,
            orderCode = p,
        )
        return Unit
    }
}
