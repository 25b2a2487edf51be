/*
 * Wraps an OperationViewModel as a one-argument callable: invoking it with a URL opens that URL
 * through the view model's navExternal navigator.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.operation

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

class GotoExplanationUrlReference : FunctionReferenceImpl, Function1<String, Any?> {

    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : super(
        arity,
        receiver,
        owner,
        name,
        signature,
        flags
    )

    /**
     * Casts receiver to OperationViewModel and opens url as an external URL.
     */
    override fun invoke(url: String): Any? {
        (this.receiver as OperationViewModel).navExternal.openUrl(url)
        // Unit is returned because the Function1 result type here is declared as Any?.
        return Unit
    }
}
