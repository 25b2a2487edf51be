/*
 * Builds the order-detail block with a button that opens the digital receipts list for the order.
 * The button appears only when the Receipts feature flag is on and this instance's hasReceipts
 * field is true. Unlike ActsDelegate, the receipt check reads a field held by the delegate, which
 * starts false, not the order. bind stores the parent actions, and onShow and onHide do nothing.
 * The block is always returned, tagged ReceiptsDelegateTag, with an empty data list when the
 * button is left out.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.domain.receipts.ChequesInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.receipts.core.nav.ReceiptsNavigator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.user.api.UserSelfRepository
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ReceiptsDelegate(
    private val navReceipts: ReceiptsNavigator,
    val feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
    internal val userRepository: UserSelfRepository,
    private val isOrderHasReceiptsInteractor: ChequesInteractor,
    private val generalExceptionHandlerDelegate: ErrorReporter,
) : BaseDelegate(), OrderDetailDelegate {

    /**
     * Receipts flag, wrapped in LazyDelegates.lazy and checked together with hasReceipts in
     * buildViewData.
     */
    private val receiptsEnabled by LazyDelegates.lazy {
        feature.isEnabled(FeatureFlag.Receipts) }

    private var parentView: OrderDetailActions?=null

    /**
     * Starts false, and while it stays false buildViewData leaves the button out whatever the flag
     * says.
     */
    private var hasReceipts = false

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun buildViewData(order: Order): ViewData {

        val code = order.code

        var buttonVm: ButtonItem.State? = null

        if (receiptsEnabled && hasReceipts) {
            // onClick captures the order code from this build, so a tap opens receipts for that
            // order.
            buttonVm = ButtonItem.State(
                id = RECIEPTS_BUTTON_KEY,
                text = resManager.getString(R.string.cabinet_digital_cheque_title),
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_receipt),
                onClick = {
                    navReceipts.openReceiptsList(code)
                },
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.SPECIAL,
                size = ButtonItem.Size.Medium(),
                isLoading = false,
                width = ViewDimension.MatchParent,
                dmPadding = DpRectPresets.presetRect068
            )
        }
        // An absent button becomes an empty list, not a null item.
        return ViewData(ReceiptsDelegateTag, data = listOfNotNull(buttonVm))
    }

    override fun bind(parent: OrderDetailActions) {
        this.parentView = parent
    }

    object ReceiptsDelegateTag : OrderDetailDelegate.ViewData.ViewDataMarker

    private companion object{
        /**
         * Id differs from the "acts_button" used by ActsDelegate.
         */
        const val RECIEPTS_BUTTON_KEY = "receipt_button"
    }
}
