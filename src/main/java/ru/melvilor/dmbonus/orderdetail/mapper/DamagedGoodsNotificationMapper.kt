/*
 * Produces an optional damaged-goods notice for an order. createDamagedGoodsNotification returns
 * null unless the feature flag is on and the order reports damaged packages. Otherwise it returns
 * a medium notification with a light fill, an attention icon and a localized title.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class DamagedGoodsNotificationMapper(
    internal val resManager: ResourceProvider,
    private val feature: FeatureFlagManager
) {
    /**
     * Read once on first use and then kept for this mapper's lifetime. The notice is shown only
     * when its flag is on.
     */
    private val isDamagedGoodsEnabled by lazy {
        feature.isEnabled(FeatureFlag.DamagedGoodsNotification)
    }

    fun createDamagedGoodsNotification(
        order: Order,
        paddings: DpRect
    ): NotificationItem.State? {
        // The flag is checked first, so when it is off the order is never inspected.
        if (!isDamagedGoodsEnabled) return null
        // hasDamagedPackages is nullable, and both false and null suppress the notice.
        if (order.hasDamagedPackages != true) return null

        // The id is the order code plus a fixed suffix, so code 42 gives "42_damaged_goods"; the
        // caller's paddings are applied as given.
        return NotificationItem.State(
            id = order.code.toString() + "_damaged_goods",
            title = TextValueState(
                value = resManager.getString(R.string.order_has_damaged_goods),
                style = TextStyleToken.Regular.f100 + ColorToken.Text.primary
            ),
            leadingIcon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_other_attention),
            size = NotificationItem.Size.Medium,
            fill = NotificationItem.Fill.BaseLight,
            paddings = paddings
        )
    }
}
