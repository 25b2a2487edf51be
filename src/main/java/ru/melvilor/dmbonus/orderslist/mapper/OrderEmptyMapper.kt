/*
 * Builds the empty state shown when there are no orders and reads an offline-order feature flag
 * lazily. It also exposes a set of order-detail mappers as public properties for other code to
 * use. buildEmptyState wires its button to open the catalog through navCatalog.
 * OpenCatalogConsumer reaches the same navigator through its mapper, so an Rx stream of ticks can
 * start the same navigation.
 */
package ru.melvilor.dmbonus.orderslist.mapper

import androidx.compose.ui.unit.DpRect
import io.reactivex.rxjava3.functions.Consumer
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.orderdetail.mapper.DamagedGoodsNotificationMapper
import ru.melvilor.dmbonus.orderdetail.mapper.DelayedDeliveryNotificationMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderDeliveryTextMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderPaymentErrorMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusLabelMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderTitleMapper
import ru.melvilor.dmbonus.orderdetail.mapper.OrderWarningNotificationMapper
import ru.melvilor.dmbonus.orderdetail.mapper.PartialOrderNotificationMapper
import ru.melvilor.dmbonus.orderdetail.mapper.PaymentInfoMapper
import ru.melvilor.dmbonus.orderdetail.mapper.PickupAreaHintMapper
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

/**
 * feature has no val, so it is not a property; after construction it is reachable only through the
 * lazy initializer below that captures it.
 */
class OrderEmptyMapper(
    val partialOrderIssueMapper: PartialOrderNotificationMapper,
    val goodsPreviewMapper: GoodsPreviewMapper,
    val orderDeliveryMapper: OrderDeliveryTextMapper,
    val orderPickupAreaMapper: PickupAreaHintMapper,
    val orderDamagedGoodsMapper: DamagedGoodsNotificationMapper,
    private val navCatalog: CatalogNavigator,
    private val navCabinet: CabinetNavigator,
    feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
    val orderPaymentDescriptionMapper: OrderPaymentErrorMapper,
    val orderLabelMapper: OrderStatusLabelMapper,
    val orderPriceMapper: PaymentInfoMapper,
    val orderMiniMapper: OrderTitleMapper,
    val delayedOrderInfoMapper: DelayedDeliveryNotificationMapper,
    val orderWarningMapper: OrderWarningNotificationMapper,
    buildConfigProvider: BuildConfigProvider,
) {
    val enabled = true
    /**
     * Each call resolves both strings anew through resManager and creates a new full-width main
     * button whose click opens the catalog; the background, text style and image are fixed
     * resource ids.
     */
    fun buildEmptyState(): RequestState.Empty = RequestState.Empty(
        background = R.color.surface_secondary,
        emptyText = resManager.getString(R.string.my_order_empty_text_new),
        emptyTextAppearance = R.style.Bold_135B_BaseDark,
        image = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_orders,
        customButton = ButtonItem.State(
            id = "",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString(R.string.basket_goto_catalog_new),
            onClick = { navCatalog.openCatalog() },
            width = ViewDimension.MatchParent
        )
    )

    /**
     * Nothing from feature runs until the first read of this property. With the offline-purchases
     * flag on, offline and returned orders show no code.
     */
    val hideOfflineOrderCode: Lazy<Boolean> = lazy { feature.isEnabled(FeatureFlag.PurchasesFromOfflineFeature) }

    /**
     * Each emission opens the catalog once, whatever the tick value, so a stream that emits three
     * times opens it three times. A nested class may read the outer class's private navCatalog
     * through the mapper it holds.
     */
    class OpenCatalogConsumer(private val mapper: OrderEmptyMapper) : Consumer<Long> {
        override fun accept(tick: Long) {
            mapper.navCatalog.openCatalog()
        }
    }

    companion object {
        /**
         * Lives in the companion, so all instances share one value, taken from DpRectPresets when
         * the companion is initialized.
         */
        val defaultPadding :DpRect = DpRectPresets.defaultRect
    }
}
