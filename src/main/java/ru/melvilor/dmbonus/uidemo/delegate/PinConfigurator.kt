package ru.melvilor.dmbonus.uidemo.delegate

import ru.melvilor.dmbonus.uidemo.delegate.base.DelegateBuilder
import ru.melvilor.dmbonus.uidemo.utils.ItemMapper
import ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItem
import ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItem
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem
import ru.melvilor.dmbonus.uikit.pin.region.PinRegionItem

/**
 * The controls depend on pinItemType as it was when the list was built. Only the groups for the
 * current mode are added, so the list must be rebuilt after the mode changes.
 */
class PinConfigurator(private val owner: PinItemDelegate) : (DelegateBuilder) -> Unit {

    override fun invoke(builder: DelegateBuilder) {
        // The mode selector is always added first, with one option per PinDemoMode entry, labelled
        // by its name.
        builder.addRadioGroupDefault(owner::pinItemType, ItemMapper.fromPairs(PinItemDelegate.PinDemoMode.entries.map { it.name to it }))

        if (owner.pinItemType == PinItemDelegate.PinDemoMode.REGION) {
            builder.addRadioGroup(owner::regionItemType, ItemMapper.fromPairs(listOf(
                "Minimized" to PinRegionItem.Type.Minimized,
                "Expanded" to PinRegionItem.Type.Expanded(
                    "Название региона",
                    "N точек самовывоза"
                )
            )))
        }
        if (owner.pinItemType == PinItemDelegate.PinDemoMode.CLUSTER) {
            // In Pie, the segment counts 190 + 400 add up to 590, the same total shown by Normal.
            builder.addRadioGroup(owner::clusterItemType, ItemMapper.fromPairs(listOf(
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
        if (owner.pinItemType == PinItemDelegate.PinDemoMode.DELIVERY) {
            builder.addRadioGroup(owner::deliveryType, ItemMapper.fromPairs(listOf(
                "locationSettled" to PinDeliveryItem.Type.LocationSettled,
                "dragging" to PinDeliveryItem.Type.Dragging,
                "error" to PinDeliveryItem.Type.Error
            )))
        }
        if (owner.pinItemType == PinItemDelegate.PinDemoMode.PICKUP) {
            builder.addRadioGroup(owner::pickupItemType, ItemMapper.fromPairs(listOf(
                "pvz" to PinItemDelegate.PinPickupKind.PVZ,
                "shop" to PinItemDelegate.PinPickupKind.SHOP
            )))
            // The shop condition group appears only while pickupItemType is SHOP, checked against
            // the owner's value at build time.
            if (owner.pickupItemType == PinItemDelegate.PinPickupKind.SHOP) {
                builder.addRadioGroup(owner::pickupShopKind, ItemMapper.fromPairs(listOf(
                    "DM" to PinPickupItem.Kind.Shop.Condition.DM,
                    "Zoo" to PinPickupItem.Kind.Shop.Condition.ZOO,
                    "DMMini" to PinPickupItem.Kind.Shop.Condition.DMMini
                )))
            }
            // Booleans are offered as two-option radio groups labelled "true" and "false", not as
            // switches.
            builder.addRadioGroup(owner::pickupItemIsSelected, ItemMapper.fromPairs(listOf("true" to true, "false" to false)))
            builder.addRadioGroup(owner::pickupItemIsFavorite, ItemMapper.fromPairs(listOf("true" to true, "false" to false)))
            builder.addRadioGroup(owner::pickupItemStatus, ItemMapper.fromPairs(listOf(
                "available" to PinPickupItem.Status.Available,
                "unavailable" to PinPickupItem.Status.Unavailable,
                "partlyAvailable" to PinPickupItem.Status.PartlyAvailable
            )))
        }
    }
}
