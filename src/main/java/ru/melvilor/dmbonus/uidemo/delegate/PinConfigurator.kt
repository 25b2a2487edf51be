/*
 * Adds map pin demo controls to a DelegateBuilder, binding each through a property reference to a
 * field of PinItemDelegate. The mode group always comes first. The checks below then add the
 * groups for whichever single mode is current, and a mode that none of them matches gets only the
 * mode group.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItem
import ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItem
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem
import ru.melvilor.dmbonus.uikit.pin.region.PinRegionItem

/**
 * The controls depend on mode as it was when the list was built. Only the groups for the
 * current mode are added, so the list must be rebuilt after the mode changes.
 */
class PinConfigurator(private val owner: PinItemDelegate) : (DelegateBuilder) -> Unit {

    override fun invoke(builder: DelegateBuilder) {
        // Labels are the enum names unchanged, unlike the lowercased labels used elsewhere.
        builder.addRadioGroupDefault(owner::mode, ItemMapper.fromPairs(PinItemDelegate.PinDemoMode.entries.map { it.name to it }))

        if (owner.mode == PinItemDelegate.PinDemoMode.REGION) {
            // Expanded carries two fixed sample strings, so choosing it shows the same text every
            // time.
            builder.addRadioGroupDefault(owner::regionType, ItemMapper.fromPairs(listOf(
                "Minimized" to PinRegionItem.Type.Minimized,
                "Expanded" to PinRegionItem.Type.Expanded(
                    "Название региона",
                    "N точек самовывоза"
                )
            )))
        }
        if (owner.mode == PinItemDelegate.PinDemoMode.CLUSTER) {
            // The Pie option splits its 590 total into two colored shares, 190 plus 400, which add
            // up to that same 590.
            builder.addRadioGroupDefault(owner::clusterType, ItemMapper.fromPairs(listOf(
                "Normal" to PinClusterItem.Type.Normal(
                    590
                ),
                "Pie" to PinClusterItem.Type.Pie(
                    590,
                    mapOf(
                        ru.melvilor.dmbonus.zoo.R.color.common_zoo_normal to 190,
                        ru.melvilor.dmbonus.zoo.R.color.common_dm_normal to 400
                    )
                )
            )))
        }
        if (owner.mode == PinItemDelegate.PinDemoMode.DELIVERY) {
            // Three fixed delivery states, with no per-state data.
            builder.addRadioGroupDefault(owner::deliveryType, ItemMapper.fromPairs(listOf(
                "locationSettled" to PinDeliveryItem.Type.LocationSettled,
                "dragging" to PinDeliveryItem.Type.Dragging,
                "error" to PinDeliveryItem.Type.Error
            )))
        }
        if (owner.mode == PinItemDelegate.PinDemoMode.PICKUP) {
            // Pickup mode alone adds several groups: kind, then the shop condition when it
            // applies, then selection, highlight and availability.
            builder.addRadioGroupDefault(owner::pickupKind, ItemMapper.fromPairs(listOf(
                "pvz" to PinItemDelegate.PinPickupKind.PVZ,
                "shop" to PinItemDelegate.PinPickupKind.SHOP
            )))
            // The shop condition group appears only while pickupKind is SHOP, checked against
            // the owner's value at build time.
            if (owner.pickupKind == PinItemDelegate.PinPickupKind.SHOP) {
                builder.addRadioGroupDefault(owner::shopCondition, ItemMapper.fromPairs(listOf(
                    "DM" to PinPickupItem.Kind.Shop.Condition.DM,
                    "Zoo" to PinPickupItem.Kind.Shop.Condition.ZOO,
                    "DMMini" to PinPickupItem.Kind.Shop.Condition.DMMini
                )))
            }
            // These booleans are shown as two-option radio groups labelled true and false, not as
            // switches.
            builder.addRadioGroupDefault(owner::selected, ItemMapper.fromPairs(listOf("true" to true, "false" to false)))
            builder.addRadioGroupDefault(owner::highlighted, ItemMapper.fromPairs(listOf("true" to true, "false" to false)))
            // Offers three availability states: available, unavailable and partlyAvailable.
            builder.addRadioGroupDefault(owner::pickupStatus, ItemMapper.fromPairs(listOf(
                "available" to PinPickupItem.Status.Available,
                "unavailable" to PinPickupItem.Status.Unavailable,
                "partlyAvailable" to PinPickupItem.Status.PartlyAvailable
            )))
        }
    }
}
