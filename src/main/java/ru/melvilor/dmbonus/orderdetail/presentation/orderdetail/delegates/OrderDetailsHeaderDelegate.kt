/*
 * Builds the header block of the order detail list from one Order. The block holds an optional
 * status item, the title item with number and date, and, for offline orders, a separate offline
 * number row. buildViewData runs the order through the label and title mappers, keeps the non-null
 * states in that fixed order and passes them through mapWithSpacing with a SpacingProducer, under
 * the shared STATE_KEY. Copy clicks from both the title and the offline row go to the clipboard
 * helper. bind, onShow and onHide do nothing, so no state is kept between builds apart from the
 * lazily read flag.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ext.mapWithSpacing
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.nav.AppNavigator
import ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusLabelMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderTitleMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData.ViewDataMarker
import ru.melvilor.dmbonus.orderdetail.ui.offlineordernumber.OfflineOrderNumber
import ru.melvilor.dmbonus.orderdetail.ui.orderdetailsstatus.OrderDetailsStatusItem
import ru.melvilor.dmbonus.orderdetail.ui.ordertitle.OrderTitle
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.successpage.api.SuccessPageNavigator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.clipboard.ClipboardHelper
import ru.melvilor.dmbonus.utils.delegate.lazyFast
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * шапка: статус, заголовок, номер заказа
 */
class OrderDetailsHeaderDelegate(
    buildConfigProvider: BuildConfigProvider,
    val nav: AppNavigator,
    @JvmField val navSuccessPage: SuccessPageNavigator,
    val feature: FeatureFlagManager,
    val resManager: ResourceProvider,
    val orderMiniMapper: OrderTitleMapper,
    val orderLabelMapper: OrderStatusLabelMapper,
    @JvmField val dmPreferences: AppPreferences,
    val  clipboardManager: ClipboardHelper,
): OrderDetailDelegate {

    /**
     * Family cards are on, as on the success page. When false, no order counts as a family order.
     */
    val isFamilyCardEnabled: Boolean = true
    /**
     * Being a Lazy, the flag is read from the feature manager on the first access to value, which
     * happens in buildViewData, and the cached result is reused for every later build.
     */
    val hideNumberForReturned: Lazy<Boolean> = lazyFast { feature.isEnabled(FeatureFlag.OrdersStatusReturned) }

    /**
     * Nothing is wired here; the delegate never keeps a reference to the parent.
     */
    override fun bind(parent: OrderDetailActions) {
    }

    /**
     * The title's orderNumber is null for offline orders, and also for Returned orders while the
     * returned-status flag is on. For example, an online Returned order shows its code only when
     * the flag is off. An offline order shows its code in the offline row instead, and its copy
     * click still goes through copyNumberClick.
     */
    override fun buildViewData(order: Order): ViewData {
        // статус
        val statusLabel = orderLabelMapper.createLabel(order)
        // Computed once and reused by both the status item and the offline row's string choice, so
        // the two always agree.
        val familyOrder = isFamilyOrder(order)
        // The status item is dropped only when there is neither a label nor a family mark; a
        // family order with a null label still gets an item whose status is null.
        val status = if (statusLabel == null && !familyOrder) {
            null
        } else {
            // The id is a fixed string, unlike the title and offline ids, which include
            // order.code.
            OrderDetailsStatusItem.State(
                id = "OrderDetailsStatusItem",
                status = statusLabel,
                isFamilyOrder = familyOrder
            )
        }
        // номера заказов
        val orderTitleState = OrderTitle.State(
            id = "order_title${order.code}",
            orderNumber = order.code.takeIf { !order.isOffline && (!hideNumberForReturned.value || order.orderStatus !is OrderStatus.Returned) },
            orderTitleStr = orderMiniMapper.buildTitle(order, true),
            date = String.format(resManager.getString(R.string.order_date), FormatUtils.formatDate(order.creationTime, true)),
            click = OrderSuccessNavigationAction(this, order),
            copyNumberClick = {
                copyNumberClick(it)
            },
            dmPadding = DpRectPresets.p0
        )

        // номера офлайн заказов
        val offlineOrderNumber = if (!order.isOffline) {
            null
        } else {
            // The text comes from the family or the plain offline string resource, chosen by
            // familyOrder, with order.code formatted into it.
            OfflineOrderNumber.State(
                id = "offline_order_number_${order.code}",
                number = order.code,
                numberString = resManager.getFormattedString(
                    if (familyOrder) R.string.order_number_offline_family_title else R.string.order_number_offline_title,
                    order.code
                ),
                click = { orderNumber ->
                    copyNumberClick(orderNumber)
                },
                paddings = DpRectPresets.p0
            )
        }
        // The title state is never null, so the list has one to three items, always in the order
        // status, title, offline number; map is the identity, and the spacing between items comes
        // from SpacingProducer.
        return ViewData(
            key = STATE_KEY,
            data = listOfNotNull(
                status,
                orderTitleState,
                offlineOrderNumber
            ).mapWithSpacing<RecyclerItem, RecyclerItem>(map = { it }, spacingProducer = SpacingProducer())
        )
    }

    /**
     * Marker type whose single companion instance keys this delegate's ViewData.
     */
    class OrderDetailsStateKey : ViewDataMarker
    /**
     * A null anywhere along delivery, customer or family gives false, as does a null or false
     * isFamilyCard.
     */
    fun isFamilyOrder(order: Order): Boolean {
        return isFamilyCardEnabled && order.delivery?.customer?.family?.isFamilyCard == true
    }
    /**
     * Shared by the title's copy click and the offline row's click; both pass the number they
     * display.
     */
    private fun copyNumberClick(number: String) {
        clipboardManager.copyToClipboard(number, null)
    }
    override fun onShow() {
    }
    override fun onHide() {
    }
    companion object {
        /**
         * Held in the companion, so every instance of the delegate uses the same key object.
         */
        val STATE_KEY = OrderDetailsStateKey()
    }
}
