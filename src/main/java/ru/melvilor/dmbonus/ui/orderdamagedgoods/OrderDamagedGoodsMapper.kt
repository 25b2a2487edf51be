/*
 * Turns order data into NotificationItem.State warnings about damaged or missing packaging, and
 * returns null whenever no warning should show. A warning for a single entry depends on a flag the
 * caller passes in. A warning for the whole order depends on the DamagedGoodsNotification feature
 * flag, which is read lazily from FeatureFlags. Both kinds of id end with ID_POSTFIX, so they
 * differ from other items keyed by the same entry index or order code.
 */
package ru.melvilor.dmbonus.ui.orderdamagedgoods

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderEntry
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp

class OrderDamagedGoodsMapper(
    private val resManager: ResourceManager,
    private val feature: FeatureFlags
) {

    /**
     * Lazy, so the flag is read on the first getOrderNotification call and cached for the mapper's
     * lifetime; later flag changes are not seen by this instance.
     */
    private val isDamagedGoodsNotificationEnabled: Boolean by lazy {
        feature.isEnabled(FeatureFlag.DamagedGoodsNotification)
    }

    fun getOrderEntryNotification(
        entry: OrderEntry,
        isFeatureEnabled: Boolean
    ): NotificationItem.State? {
        // This gate uses the caller's isFeatureEnabled, not the cached feature flag.
        if (!isFeatureEnabled) {
            return null
        }
        // Null conditions become an empty list, which reaches the else branch and yields null.
        val conditions = entry.conditions.orEmpty()
        val descriptionText = when {
            // DAMAGED_PACKAGE is checked first, so an entry with both conditions shows the
            // damaged-package text.
            conditions.contains(OrderEntry.PackageCondition.DAMAGED_PACKAGE) ->
                resManager.getString(R.string.goods_has_damaged_package)

            conditions.contains(OrderEntry.PackageCondition.NO_PACKAGE) ->
                resManager.getString(R.string.goods_has_no_package)

            else -> return null
        }
        // For example, entry index 3 gives the id "3_damaged_goods".
        return NotificationItem.State(
            id = "${entry.index}$ID_POSTFIX",
            size = NotificationItem.Size.Medium,
            title = TextValueState(
                value = resManager.getString(R.string.goods_has_package_issues),
                style = TextStyleValue.Res(R.style.Bold_100B_Black)
            ),
            description = TextValueState(
                value = descriptionText,
                style = TextStyleValue.Res(R.style.Regular_70_Black)
            ),
            fill = NotificationItem.Fill.BaseAdditional(),
            paddings = DpRect(80.dp, 0.dp, 24.dp, 4.dp)
        )
    }

    fun getOrderNotification(order: Order, paddings: DpRect): NotificationItem.State? {
        if (!isDamagedGoodsNotificationEnabled) {
            return null
        }
        // hasDamagedPackages is nullable, and null counts as no damage.
        if (order.hasDamagedPackages != true) {
            return null
        }
        // For example, order code "A1" gives the id "A1_damaged_goods"; this notice has no
        // description, shows an attention icon, and takes its paddings from the caller.
        return NotificationItem.State(
            id = order.code + ID_POSTFIX,
            size = NotificationItem.Size.Medium,
            title = TextValueState(
                value = resManager.getString(R.string.order_has_damaged_goods),
                style = TextStyleValue.Res(R.style.Regular_100_Black)
            ),
            fill = NotificationItem.Fill.BaseAdditional(),
            paddings = paddings,
            icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention)
        )
    }

    companion object {
        private const val ID_POSTFIX = "_damaged_goods"
    }
}
