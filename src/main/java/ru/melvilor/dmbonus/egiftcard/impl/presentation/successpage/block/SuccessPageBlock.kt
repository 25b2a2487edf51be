package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock

/**
 * Base for the success page blocks; View adds hideProgress to the listener contract.
 */
internal abstract class SuccessPageBlock<I, O>(
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseBlock<I, O>(generalExceptionHandlerDelegate) {

    interface View : BaseBlock.BlockListener {

        fun hideProgress()
    }
}
