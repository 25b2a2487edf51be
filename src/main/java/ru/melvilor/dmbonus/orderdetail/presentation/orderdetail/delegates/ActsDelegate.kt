/*
 * Builds the order-detail block holding one button that opens the acts list for the order. The
 * button appears only when the ActsBy feature flag is on and the order reports receipts.
 * buildViewData holds all the logic; onShow, onHide and bind do nothing, so the delegate keeps no
 * screen state and only reads the flag and the order. The block is returned even when it has no
 * button, tagged with ActsDelegateTag.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData
import ru.melvilor.dmbonus.acts.api.ActNavigation
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class ActsDelegate(
        private val navActs: ActNavigation,
        private val feature: FeatureFlagManager,
        private val resManager: ResourceProvider
) : OrderDetailDelegate {

    /**
     * ActsBy flag, wrapped in LazyDelegates.lazy and checked first in buildViewData.
     */
    private val featureEnabled by LazyDelegates.lazy { feature.isEnabled(FeatureFlag.ActsBy)}

    override fun onShow() {
    }

    override fun onHide() {
    }

    override fun buildViewData(order: Order): ViewData {

        val code = order.code
        // hasReceipts is compared with true below, so a null value counts as no receipts.
        val hasReceipts = order.hasReceipts

        var buttonVm: ButtonItem.State? = null

        if (featureEnabled && hasReceipts==true) {
            // onClick captures the order code read above, so a tap opens the acts list for the
            // order this block was built from.
            buttonVm = ButtonItem.State(
                id = RECIEPTS_BUTTON_KEY,
                text = resManager.getString(R.string.profile_act_by),
                leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_prof_receipt),
                onClick = { navActs.openActsList(code) },
                kind = ButtonItem.Kind.MAIN,
                fill = ButtonItem.Fill.SPECIAL,
                size = ButtonItem.Size.Medium(),
                isLoading = false,
                width = ViewDimension.MatchParent,
                dmPadding = DpRectPresets.presetRect073
            )
        }
        // listOfNotNull turns a missing button into an empty data list rather than a null entry.
        return ViewData(ActsDelegateTag, data = listOfNotNull(buttonVm))
    }

    override fun bind(parent: OrderDetailActions) {
    }

    object ActsDelegateTag : OrderDetailDelegate.ViewData.ViewDataMarker

    private companion object{
        /**
         * Button id, different from the "receipt_button" id used by ReceiptsDelegate.
         */
        const val RECIEPTS_BUTTON_KEY = "acts_button"
    }
}
