package ru.melvilor.dmbonus.orderslist.mapper

import androidx.compose.ui.unit.DpRect
import io.reactivex.rxjava3.functions.Consumer
import ru.quasavia.sdk.ui.dialogs.c1
import ru.quasavia.sdk.ui.dialogs.e1
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.cabinet.api.CabinetNavigator
import ru.melvilor.dmbonus.catalog.api.nav.CatalogNavigator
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
 * feature and buildConfigProvider are plain constructor parameters, not stored properties. feature
 * stays reachable afterwards only through the lazy initializer below.
 */
class OrderEmptyMapper(
    private val partialOrderIssueMapper: PartialOrderNotificationMapper,
    private val goodsPreviewMapper: GoodsPreviewMapper,
    private val orderDeliveryMapper: OrderDeliveryTextMapper,
    private val orderPickupAreaMapper: PickupAreaHintMapper,
    private val orderDamagedGoodsMapper: DamagedGoodsNotificationMapper,
    private val navCatalog: CatalogNavigator,
    private val navCabinet: CabinetNavigator,
    feature: FeatureFlagManager,
    private val resManager: ResourceProvider,
    private val orderPaymentDescriptionMapper: OrderPaymentErrorMapper,
    private val orderLabelMapper: OrderStatusLabelMapper,
    private val orderPriceMapper: PaymentInfoMapper,
    private val orderMiniMapper: OrderTitleMapper,
    private val delayedOrderInfoMapper: DelayedDeliveryNotificationMapper,
    private val orderWarningMapper: OrderWarningNotificationMapper,
    buildConfigProvider: BuildConfigProvider,
) {
    val enabled = true
    /**
     * Builds the state for an empty order list: message, icon and a full-width button. Each call
     * resolves strings again and returns a new state.
     */
    fun buildEmptyState(): RequestState.Empty = RequestState.Empty(
        rootBackground = R.color.surface_secondary,
        message = resManager.getString(R.string.my_order_empty_text_new),
        messageAppearence = R.style.Bold_135B_BaseDark,
        icon = ru.melvilor.dmbonus.uikit.R.drawable.ic_art_orders,
        button = ButtonItem.State(
            id = "",
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY,
            size = ButtonItem.Size.Medium(),
            text = resManager.getString(R.string.basket_goto_catalog_new),
            onClick = DemoButtonFunction(c1(this, 1), 0),
            width = ViewDimension.MatchParent
        )
    )

    /**
     * Nothing from feature runs until the first read of this property.
     */
    private val featureLazy by lazy(e1(feature, 1))

    /**
     * Nested class, so the mapper is passed in explicitly. It can still reach the private
     * navCatalog. Every emitted tick opens the catalog; the tick value is ignored.
     */
    class OpenCatalogConsumer(private val mapper: OrderEmptyMapper) : Consumer<Long> {
        override fun accept(tick: Long) {
            mapper.navCatalog.openCatalog()
        }
    }

    companion object {
        /**
         * Held by the companion, so one value is shared by all instances.
         */
        val defaultPadding :DpRect = DpRectPresets.defaultRect
    }
}
