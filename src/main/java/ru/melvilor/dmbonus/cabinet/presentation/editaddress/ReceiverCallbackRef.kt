package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import kotlin.jvm.internal.FunctionReferenceImpl

class ReceiverCallbackRef: FunctionReferenceImpl, kotlin.jvm.functions.Function0<kotlin.Unit> {
    
    constructor(
        arity: Int,
        boundReceiver: Any?,
        owner: Class<*>?,
        name: String?,
        signature: String?,
        flags: Int
    ) : super(arity, boundReceiver, owner, name, signature, flags) {
    }
    
    /**
     * Invoking with any receiver other than an EditAddressViewModel throws ClassCastException.
     */
    override fun invoke(): Unit {
        (receiver as EditAddressViewModel).refreshNameState()
    }
    
}
