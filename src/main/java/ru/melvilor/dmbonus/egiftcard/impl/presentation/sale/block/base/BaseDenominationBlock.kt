/*
 * Base for denomination blocks that adds an optional typed view on top of BaseBlock's listener.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.base

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock

abstract class BaseDenominationBlock<Input : Any, Output : Any>(
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseBlock<Input, Output>(generalExceptionHandlerDelegate) {
    interface DenominationBlockView : BaseBlock.BlockListener {
        fun hasError() : Boolean
        fun hasFloatingValue() : Boolean
        fun setValueText(valueText : String)
        fun setValidator(validator: () -> Boolean)
        fun handleEvent(listener: () -> Boolean)
    }

    /**
     * Casts the listener on every read. It is null when no listener is set or the listener is not
     * a DenominationBlockView, so callers use ?. and skip the call.
     */
    val view
        get() = (listener as? DenominationBlockView)
}
