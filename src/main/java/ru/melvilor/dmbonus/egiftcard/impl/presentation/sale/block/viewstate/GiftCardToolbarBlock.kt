/*
 * Supplies the gift-card sale screen's toolbar, which has a back action that pops navigation and a
 * centered title from resources. The block takes no input, and its error, empty and computed
 * states are all the same toolbar.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.viewstate

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.base.BaseDenominationBlock
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbar
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class GiftCardToolbarBlock(
    private val nav: AppNavigator,
    private val resManager: ResourceProvider,
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseDenominationBlock<Unit, DmToolbar.ToolbarState>(
    generalExceptionHandlerDelegate = generalExceptionHandlerDelegate
) {

    /**
     * An error still maps to the normal toolbar, so this block never shows an error state.
     */
    override fun mapError(e: Throwable) = computeState()

    override fun createEmptyState() = computeState()

    override fun computeState(): DmToolbar.ToolbarState {
        return DmToolbar.asBackAndTitleCenter(
            backClicked = { nav.pop() },
            title = resManager.getString2(R.string.gift_certificates_title)
        )
    }
}
