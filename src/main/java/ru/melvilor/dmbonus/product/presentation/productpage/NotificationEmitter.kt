/*
 * Shows and binds the omni banner for each non-null notification state, and hides the banner on
 * null.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

internal class NotificationEmitter(
    private val fragment: ProductPageFragment
) : FlowCollector<NotificationItem.State?> {

    override suspend fun emit(value: NotificationItem.State?) {
        if (value != null) {
            fragment.omniBannerView?.visibility = View.VISIBLE
            fragment.omniBannerView?.bindState(value)
            // The bottom view's background is cleared whenever a notification is shown, and hiding
            // the banner later does not restore it.
            fragment.bottomView?.background = null
        } else {
            fragment.omniBannerView?.visibility = View.GONE
        }
    }

}
