/*
 * Builds one map-pin demo item whose concrete kind depends on mode: toRecyclerItem maps mode to
 * one of six kit states, each reading only its own fields. The fields stay mutable so getItems can
 * hand this delegate to PinConfigurator, and onAction supplies the DemoStateUpdater that
 * buildDelegate receives as host.
 */
package ru.melvilor.dmbonus.uidemo.delegate

import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.uidemo.DemoStateUpdater
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoActionHandler
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoDelegate
import ru.melvilor.dmbonus.uidemo.delegate.base.DemoItem
import ru.melvilor.dmbonus.uidemo.delegate.base.ItemType
import ru.melvilor.dmbonus.uidemo.delegate.base.buildDelegate
import ru.melvilor.dmbonus.uikit.pin.PinItem
import ru.melvilor.dmbonus.uikit.pin.cluster.PinClusterItem
import ru.melvilor.dmbonus.uikit.pin.delivery.PinDeliveryItem
import ru.melvilor.dmbonus.uikit.pin.hint.PinHintItem
import ru.melvilor.dmbonus.uikit.pin.mylocation.PinMyLocationItem
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem
import ru.melvilor.dmbonus.uikit.pin.region.PinRegionItem
import ru.melvilor.dmbonus.utils.BuildConfigChecks

class PinItemDelegate(
    private val buildConfigProvider: BuildConfigProvider,
) : DemoDelegate, DemoActionHandler {

    /**
     * Null until onAction runs; getItems passes it through unchanged.
     */
    var parent: DemoStateUpdater? = null

    /**
     * Chooses the branch in toRecyclerItem; fields for other modes keep their values while
     * ignored, so switching back restores them.
     */
    var mode: PinDemoMode = PinDemoMode.REGION
    /**
     * In toRecyclerItem this is used only in PICKUP mode, where it becomes isFavorite.
     */
    var highlighted: Boolean = false
    /**
     * Read only in PICKUP mode, where it becomes isSelected.
     */
    var selected: Boolean = false

    /**
     * regionType, clusterType and deliveryType feed only the REGION, CLUSTER and DELIVERY branches
     * respectively.
     */
    var regionType: PinRegionItem.Type = PinRegionItem.Type.Minimized
    var clusterType: PinClusterItem.Type = PinClusterItem.Type.Normal(590)
    var pickupKind: PinPickupKind = PinPickupKind.PVZ
    var pickupStatus: PinPickupItem.Status = PinPickupItem.Status.Available
    /**
     * Consulted only when mode is PICKUP and pickupKind is SHOP; with PVZ it is kept but unused.
     */
    var shopCondition: PinPickupItem.Kind.Shop.Condition = PinPickupItem.Kind.Shop.Condition.DM
    var deliveryType: PinDeliveryItem.Type = PinDeliveryItem.Type.LocationSettled

    override fun toRecyclerItem(): RecyclerItem {
        // Used as an expression, this when must cover every PinDemoMode, so a new mode fails
        // compilation until it gets a branch. Each branch has its own fixed id, so switching from
        // REGION to CLUSTER changes the id along with the type.
        return when (mode) {
            PinDemoMode.REGION -> PinRegionItem.State(
                id = "uikit_demo_pin_region_item_id",
                type = regionType,
            )
            PinDemoMode.CLUSTER -> PinClusterItem.State(
                id = "uikit_demo_pin_cluster_item_id",
                type = clusterType,
            )
            PinDemoMode.PICKUP -> PinPickupItem.State(
                id = "uikit_demo_pin_pickup_item_id",
                kind = when (pickupKind) {
                    PinPickupKind.PVZ -> PinPickupItem.Kind.Pvz
                    PinPickupKind.SHOP -> PinPickupItem.Kind.Shop(shopCondition)
                },
                status = pickupStatus,
                isFavorite = highlighted,
                isSelected = selected,
            )
            // HINT and MYLOCATION read no fields; the hint text is fixed.
            PinDemoMode.HINT -> PinHintItem.State(
                id = "uikit_demo_pin_hint_item_id",
                text = "Все товары сегодня — бесплатно",
            )
            PinDemoMode.DELIVERY -> PinDeliveryItem.State(
                id = "uikit_demo_pin_delivery_item_id",
                isAnimated = !BuildConfigChecks.isZooBuild(buildConfigProvider),
                type = deliveryType,
            )
            PinDemoMode.MYLOCATION -> PinMyLocationItem.State(
                id = "uikit_demo_pin_my_location_item_id",
            )
        }
    }

    /**
     * One ItemType for every mode, although toRecyclerItem returns a different state class per
     * mode.
     */
    override fun getType(): ItemType = ItemType.UiKitElementType(PinItem::class.java)

    override fun onAction(parent: DemoStateUpdater) {
        this.parent = parent
    }

    override fun getItems(): List<DemoItem> = buildDelegate(
        host = parent,
        initializer = PinConfigurator(owner = this),
    ).items

    /**
     * Demo-side choice of pickup kind, since the kit's Shop kind needs a condition and cannot be
     * picked as a plain value.
     */
    enum class PinPickupKind { PVZ, SHOP }

    enum class PinDemoMode { REGION, CLUSTER, PICKUP, HINT, DELIVERY, MYLOCATION }
}
