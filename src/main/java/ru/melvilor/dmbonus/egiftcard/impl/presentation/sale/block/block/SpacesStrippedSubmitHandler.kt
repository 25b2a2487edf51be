/*
 * A function reference bound to a DenominationBlock, called with focus, value and last input type,
 * though only the value is used. It removes all spaces from the value (for example "1 000" becomes
 * "1000"), stores and saves it as focused, refreshes, and then clears any error message. Because
 * the error is cleared after refreshState, the state just built may still carry the old message
 * until the next refresh.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block

import kotlin.jvm.internal.FunctionReferenceImpl

class SpacesStrippedSubmitHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function3<Boolean, String, String, Unit> {

    override fun invoke(focused: Boolean, value: String, lastInputType: String) {
        val denominationBlock = receiver as DenominationBlock
        denominationBlock.denominationText = value.replace(" ", "")
        denominationBlock.saveDenomination(denominationBlock.denominationText, true)
        denominationBlock.refreshState()
        if (denominationBlock.errorMessage != null) {
            denominationBlock.errorMessage = null
        }
    }
}
