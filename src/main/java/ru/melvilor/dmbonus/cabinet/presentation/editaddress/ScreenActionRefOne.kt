package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ScreenActionRefOne(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String,
    sig: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, sig, flags), () -> Unit {
    /**
     * Calls refreshCityValidation2; the receiver must be an EditAddressViewModel or the cast
     * throws.
     */
    override fun invoke() = (receiver as EditAddressViewModel).refreshCityValidation2()
}
