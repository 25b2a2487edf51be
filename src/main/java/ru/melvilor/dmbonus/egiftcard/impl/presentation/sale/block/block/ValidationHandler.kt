/*
 * A function reference bound to a DenominationBlock that reacts to focus changes. When the field
 * gains focus, it only refreshes. When focus is lost and options exist, it validates the
 * space-free text. An error is stored and shown through refreshState, while a valid value is saved
 * without a refresh. With no options, blurring does nothing.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block

import kotlin.jvm.internal.FunctionReferenceImpl

class ValidationHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Boolean, Unit> {

    override fun invoke(focused: Boolean) {
        val denominationBlock = receiver as DenominationBlock
        if (!focused) {
            // replace removes every space, including inner ones, and trim then strips any
            // remaining leading or trailing whitespace such as tabs; for example " 1 000 " becomes
            // "1000".
            val trimmed = denominationBlock.denominationText.replace(" ", "").trim()
            val options = denominationBlock.denominationOptions
            if (options != null) {
                denominationBlock.errorMessage = denominationBlock.validateValue(trimmed, options)
                if (denominationBlock.errorMessage != null) {
                    denominationBlock.refreshState()
                } else {
                    // This saves denominationText as held, not the space-free copy that passed
                    // validation.
                    denominationBlock.saveDenomination(denominationBlock.denominationText, true)
                }
            }
        } else {
            denominationBlock.refreshState()
        }
    }
}
