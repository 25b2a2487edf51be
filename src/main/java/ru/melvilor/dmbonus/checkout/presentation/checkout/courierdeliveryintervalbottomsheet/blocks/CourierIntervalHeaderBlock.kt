/*
 * Builds a fixed header state for the courier interval sheet: a title string from resources, a
 * preset padding, and a close action that pops the navigator.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.blocks

import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.block.BaseBlock
import ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet.CourierDeliveryIntervalResources
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.uikit.headerfordialog.HeaderForDialogItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

/**
 * Title bar of the interval sheet, with its close icon.
 */
class CourierIntervalHeaderBlock(
    generalExceptionHandlerDelegate: ErrorReporter,
    private val nav: AppNavigator,
    private val headerMapper: CourierDeliveryIntervalResources
) : BaseBlock<Unit, HeaderForDialogItem.State>(generalExceptionHandlerDelegate) {

    override fun mapError(error: Throwable): HeaderForDialogItem.State {
        return computeState()
    }

    override fun createEmptyState(): HeaderForDialogItem.State {
        return computeState()
    }

    /**
     * The header depends on no input, so a refresh here only rereads the title string.
     */
    override fun onStop() {
        refreshState()
    }

    /**
     * mapError, createEmptyState and onStop all return this same header, so a failure never
     * changes what the header shows.
     */
    override fun computeState(): HeaderForDialogItem.State {
        return HeaderForDialogItem.State(
            id = "courier_delivery_interval_header_view",
            title = headerMapper.resManager.getString(R.string.choose_courier_delivery_interval_title),
            onClickClose = { nav.pop() },
            paddings = DpRectPresets.presetRect152
        )
    }
}
