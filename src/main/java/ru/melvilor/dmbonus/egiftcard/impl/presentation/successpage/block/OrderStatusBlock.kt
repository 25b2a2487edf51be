/*
 * Builds the button list shown on the success page from the payment status of the current order
 * input. Each tap goes through SuccessPageNavigation: it leaves for the main page, closes the page
 * with or without clearing sale data, or asks the block listener to show again. The error and
 * empty states both reuse computeState, so they follow the same status mapping.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.OrderShortInfoModel
import ru.melvilor.dmbonus.egiftcard.impl.domain.model.orderstatus.PaymentStatus2
import ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.action.SuccessPageNavigation
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrderStatusBlock(
    private val resourceManager: ResourceProvider,
    private val navigationAction: SuccessPageNavigation,
    generalExceptionHandlerDelegate: ErrorReporter
) : SuccessPageBlock<OrderShortInfoModel, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    /**
     * If an input is already set, an error still yields that input's buttons; if none is set, the
     * list is empty.
     */
    override fun mapError(e: Throwable): List<RecyclerItem> = computeState()

    override fun createEmptyState(): List<RecyclerItem> = computeState()

    /**
     * A null input, as before the first setInput, or any status other than these three falls
     * through to the empty list.
     */
    override fun computeState(): List<RecyclerItem> = when (input?.paymentStatus) {
        PaymentStatus2.PAID -> listOf(
            mainButton(resourceManager.getString(R.string.egift_card_success_page_paid_goto_main)) {
                // Navigates to the global destination first, then asks the main page to refresh.
                navigationAction.navigation.navigateToGlobal(false)
                navigationAction.mainNavigation.refresh()
            },
            additionalButton(resourceManager.getString(R.string.egift_card_success_page_paid_buy_more_cert)) {
                // Passing true stores the clear-sale-data flag before popping; the back-to-edit
                // buttons pass false and leave the flag unset.
                navigationAction.closeSuccessPage(true)
            }
        )

        // While payment is awaited, the main button only calls the listener's onShow, so a tap
        // does nothing when no listener is attached.
        PaymentStatus2.AWAITING_PAYMENT -> listOf(
            mainButton(resourceManager.getString(R.string.egift_card_success_page_refresh_page)) { listener?.onShow() },
            additionalButton(resourceManager.getString(R.string.egift_card_success_page_back_to_edit)) {
                navigationAction.closeSuccessPage(false)
            }
        )

        // On error, only the back-to-edit button is offered, with no main button.
        PaymentStatus2.ERROR -> listOf(
            additionalButton(resourceManager.getString(R.string.egift_card_success_page_back_to_edit)) {
                navigationAction.closeSuccessPage(false)
            }
        )

        else -> emptyList<RecyclerItem>()
    }

    companion object {
        /**
         * Both helpers use fixed ids, and each status list holds at most one button of each kind,
         * so ids stay unique within a list. The two helpers differ only in id, fill and padding
         * preset.
         */
        private fun mainButton(title: String, onClick: (ButtonItem.State) -> Unit) = ButtonItem.State(
            id = "main_button",
            text = title,
            size = ButtonItem.Size.Medium(),
            fill = ButtonItem.Fill.PRIMARY,
            kind = ButtonItem.Kind.MAIN,
            onClick = onClick,
            width = ViewDimension.MatchParent,
            dmPadding = DpRectPresets.presetRect031
        )

        private fun additionalButton(title: String, onClick: (ButtonItem.State) -> Unit) = ButtonItem.State(
            id = "primary_additional_button",
            text = title,
            size = ButtonItem.Size.Medium(),
            fill = ButtonItem.Fill.PRIMARY_NONE,
            kind = ButtonItem.Kind.MAIN,
            onClick = onClick,
            width = ViewDimension.MatchParent,
            dmPadding = DpRectPresets.presetRect068
        )
    }
}
