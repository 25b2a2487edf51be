/*
 * A function reference bound to a DenominationBlock and called with the typed value and the focus
 * flag. It always saves the value with that flag. When focused, it replaces denominationText with
 * the selected option's amount as a whole number, for example 500 gives "500", while a zero amount
 * or no selection gives an empty string. It then refreshes the block.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block

import kotlin.jvm.internal.FunctionReferenceImpl

class TextChangeHandler(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function2<String, Boolean, Unit> {

    override fun invoke(value: String, focused: Boolean) {
        val denominationBlock = receiver as DenominationBlock
        denominationBlock.saveDenomination(value, focused)
        if (focused) {
            val amount = denominationBlock.denominationOptions?.selected?.amount
            var text: String? = null
            if (amount != null) {
                val intValue = amount.toInt()
                text = if (intValue == 0) "" else intValue.toString()
            }
            denominationBlock.denominationText = text ?: ""
        }
        denominationBlock.refreshState()
    }
}
