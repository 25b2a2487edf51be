/*
 * Passes every header state, null included, to bindStateOptional on the fragment's accordion
 * header view, so the header follows each emission.
 */
package ru.melvilor.dmbonus.category.presentation

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem

class HeaderStateEmitter(private val fragment: AccordionCategoryFragment) : FlowCollector<HeaderForDialogItem.State?> {
    override suspend fun emit(value: HeaderForDialogItem.State?) {
        with(fragment.binding.accordionCategoryHeader) {
            bindStateOptional(value)
        }
    }
}
