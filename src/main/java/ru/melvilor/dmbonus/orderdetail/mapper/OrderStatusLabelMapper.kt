/*
 * Builds the colored status label for an order. The label text comes from the title mapper and the
 * background color from the color mapper, with bold light text at a fixed size. When the
 * offline-purchases flag is on, offline and returned orders get no label.
 */
package ru.melvilor.dmbonus.orderdetail.mapper

import javax.inject.Inject
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.zoo.R

class OrderStatusLabelMapper @Inject constructor(
    private val feature: FeatureFlagManager,
    private val orderStatusTitleMapper: OrderStatusTitleMapper,
    private val orderStatusColorMapper: OrderStatusColorMapper,
) {

    /**
     * The flag is read once, on first use, and kept for the life of this instance, so later flag
     * changes do not reach it.
     */
    private val hideLabelFlag by lazy { feature.isEnabled(FeatureFlag.PurchasesFromOfflineFeature) }

    fun createLabel(order: Order): LabelItem.State? {
        if (hideLabelFlag && (order.isOffline || (order.orderStatus is OrderStatus.Returned))) {
            return null
        }
        val labelText = orderStatusTitleMapper.mapTitle(order)
        // The label id comes from the order code, so two orders with the same code get the same
        // id.
        return LabelItem.State(
            id = "${order.code}_label",
            text = labelText,
            style = LabelItem.Style(
                backgroundColor = orderStatusColorMapper.statusColor(order),
                textColor = ColorValue.Res(R.color.base_light4),
                isTextBold = true
            ),
            size = LabelItem.Size.Size32
        )
    }

}
