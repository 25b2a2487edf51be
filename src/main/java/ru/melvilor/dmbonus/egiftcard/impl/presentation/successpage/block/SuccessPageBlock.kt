package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock

/**
 * Base for the success page blocks; View2 adds hideProgress to the listener contract.
 */
abstract class SuccessPageBlock<I : Any, O>(
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseBlock<I, O>(generalExceptionHandlerDelegate) {

    interface View2 : BaseBlock.BlockListener {

        fun hideProgress()
    }

    /**
     * The block's item for this input, as the page shows it; not published as the block's state.
     */
    fun createItem(input: I): O {
        setInput(input)
        return computeState()
    }

    fun createItems(input: I): O = createItem(input)
}
