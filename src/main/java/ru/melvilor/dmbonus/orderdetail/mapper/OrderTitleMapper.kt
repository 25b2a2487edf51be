/*
 * Builds the localized, date-stamped title for an order and tells whether the order is tied to a
 * family card. buildTitle picks one template by priority (returned, then offline, then family,
 * then plain) and fills it with the formatted creation date.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import javax.inject.Inject
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.ext.replaceSpacesWithNbsp
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class OrderTitleMapper @Inject constructor(
    feature: FeatureFlagManager,
    val goodsPreviewMapper: GoodsPreviewMapper,
    val orderPickupAreaMapper: PickupAreaHintMapper,
    val orderDamagedGoodsMapper: DamagedGoodsNotificationMapper,
    private val resManager: ResourceProvider,
    val delayedOrderInfoMapper: DelayedDeliveryNotificationMapper,
    val orderStatusTitleMapper: OrderStatusTitleMapper,
    val orderStatusColorMapper: OrderStatusColorMapper,
    buildConfigProvider: BuildConfigProvider,
){

    /**
     * Since this is always true, isFamilyOrder depends only on the customer's family-card flag.
     */
    private val familyCardSupported = true

    /**
     * Both flags are read lazily on first access and then kept for this instance.
     */
    val instorePlusEnabled by feature.lazyBooleanFlag(FeatureFlag.InstorePlus)
    private val offlinePurchasesEnabled by feature.lazyBooleanFlag(FeatureFlag.PurchasesFromOfflineFeature)

    fun buildTitle(order: Order, fullTitle: Boolean): String {
        // Branch order matters. With the flag on, a returned order gets the returned title even if
        // it is offline, and an offline family order gets the offline title. With the flag off,
        // both checks are skipped and only the family test decides.
        val titleTemplate = when {
            offlinePurchasesEnabled && (order.orderStatus is OrderStatus.Returned) -> {
                resManager.getString(R.string.my_orders_returned_title)
            }
            offlinePurchasesEnabled && order.isOffline -> {
                resManager.getString(R.string.my_orders_offline_title)
            }
            isFamilyOrder(order) -> {
                // fullTitle only chooses between the full and short family template, and the other
                // titles ignore it.
                resManager.getString(if (fullTitle) R.string.my_orders_new_title_family else R.string.my_orders_new_title_family_mini)
            }
            else -> {
                resManager.getString(R.string.my_orders_new_title)
            }
        }
        // The second argument to formatDate is false here, and the result fills the single slot in
        // the chosen template.
        val date = FormatUtils.formatDate(order.creationTime, false)
        // replaceSpacesWithNbsp runs on the whole filled title, so the date is included.
        return titleTemplate.format(date).replaceSpacesWithNbsp()
    }

    /**
     * A null delivery, customer or family gives false, because only an explicit true passes the
     * equality check.
     */
    fun isFamilyOrder(order: Order) = familyCardSupported && order.delivery?.customer?.family?.isFamilyCard == true

}
