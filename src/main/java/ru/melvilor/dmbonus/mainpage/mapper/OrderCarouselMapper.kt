/*
 * Turns a list of orders into the state of a horizontal carousel of order cards for the main page.
 * For each order it builds an intermediate OrderMiniItem.State through the mappers held by
 * OrderBlockMapper. It then copies those fields into an OrderMiniItem2.State and adds the status
 * label, notifications, click and view-tracking data. After all cards are built, the measurer
 * finds the tallest card at the chosen width and every card is given that height. The card width
 * and the item decoration are computed lazily, once per mapper instance, from the screen width.
 */
package ru.melvilor.dmbonus.mainpage.mapper

import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.mainpage.main.delegates.OrderDetailsClickReference
import ru.melvilor.dmbonus.mainpage.ui.ordercarousel.MainPageOrderCarouselDecoration
import ru.melvilor.dmbonus.mainpage.ui.ordercarousel.MainPageOrderCarouselMeasurer
import ru.melvilor.dmbonus.mainpage.ui.orderminiitem2.OrderMiniItem2
import ru.melvilor.dmbonus.model.blocks.BlocksData
import ru.melvilor.dmbonus.model.mainpage.MainPageScreens
import ru.melvilor.dmbonus.model.order.AvailableActions
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.model.order.OrderStatus
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.orderminiitem.OrderMiniItem
import ru.melvilor.dmbonus.ui.recyclercontainer.RecyclerContainerItem
import ru.melvilor.dmbonus.ui.recyclercontainer.ScrollKeeper
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.base.token.TextStyleToken
import ru.melvilor.dmbonus.uikit.label.LabelItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItem
import ru.melvilor.dmbonus.uikit.plus
import ru.melvilor.dmbonus.reviews.presentation.myquestions.container.ScreenMetrics
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.px
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.utils.visibilityListener.data.ViewsAnalyticsData

/**
 * The only state shared between calls is the three lazy values below, so repeated calls reuse the
 * same decoration object and widths.
 */
class OrderCarouselMapper(
    private val orderMiniMapper2: OrderBlockMapper,
    private val mainPageOrderCarouselMeasurer: MainPageOrderCarouselMeasurer
) {

    /**
     * Returns null when orders is empty, so no container is produced. isSkeleton only reaches the
     * goods preview mapper, and a null ordersBlock leaves every main page analytics field null.
     */
    fun mapToRecyclerState(
        recyclerContainerId: String,
        orders: List<Order>,
        ordersBlock: BlocksData.BlockData.Orders?,
        mainPageScreens: MainPageScreens,
        scrollKeeperProvider: ScrollKeeper.Provider,
        orderDetailsClickCallback: OrderDetailsClickReference?,
        orderGroupName: String?,
        isSkeleton: Boolean,
    ): RecyclerContainerItem.State? {
        // The index is the card's position in the carousel and is passed to both analytics
        // objects.
        val items = orders.mapIndexed({ index, item ->
            val resManager = orderMiniMapper2.resManager
            val orderMiniMapper = orderMiniMapper2.orderMiniMapper
            // The intermediate state gets a callback that ignores its arguments; the click that
            // reaches orderDetailsClickCallback is the lambda set on the final card.
            val clickPair = IgnoredPairCallback()

            // QR access and contactless issue are only shown for orders ready at the point of service
            val pointOfService = if (item.orderStatus is OrderStatus.Ready || item.orderStatus is OrderStatus.PartialReady) {
                item.delivery?.pointOfService
            } else {
                null
            }
            // Both stay null for any other status, or when the order has no delivery or point of
            // service.
            val qrAccess = pointOfService?.qrAccess
            val contactlessIssue = pointOfService?.contactlessIssue

            val title = orderMiniMapper.buildTitle(item, false)
            val backgroundColor = orderMiniMapper.orderStatusColorMapper.statusColor(item)
            val status = orderMiniMapper.orderStatusTitleMapper.mapTitle(item)
            val orderHint = orderMiniMapper.orderPickupAreaMapper.buildPickupHint(item, DpRectPresets.presetRect059)
            // Only entries with hasAvailable become previews. Null or empty entries give null, but
            // when every entry is unavailable the result is a GoodsShortItem.State with an empty
            // preview list.
            val goodsPreviews = if (!item.entries.isNullOrEmpty()) {
                item.entries
                    ?.mapNotNull { entry ->
                        if (entry.hasAvailable) {
                            orderMiniMapper.goodsPreviewMapper.fromOrderEntry(entry, true, isSkeleton)
                        } else {
                            null
                        }
                    }
                    ?.let { previews ->
                        GoodsShortItem.State(
                            "basket",
                            previews,
                            1,
                            null,
                            DpRectPresets.presetRect001,
                            backgroundColor = R.color.colorTransparent,
                            available = true,
                        )
                    }
            } else {
                null
            }
            val isFamilyOrder = orderMiniMapper.isFamilyOrder(item)
            // Needs both the feature flag and the INSTORE_PLUS_DELIVERY_OMS action; the == true
            // comparison turns a null availableActions into false.
            val needShowInstorePlusPrompt = orderMiniMapper.instorePlusEnabled &&
                item.availableActions?.contains(AvailableActions.INSTORE_PLUS_DELIVERY_OMS) == true
            val delayedOrderInfo = orderMiniMapper.delayedOrderInfoMapper.createNotificationState(item, DpRectPresets.presetRect059, null, false)
            val notificationState = orderMiniMapper.orderDamagedGoodsMapper.createDamagedGoodsNotification(item, DpRectPresets.presetRect059)

            // Built only as a holder: the final card reads its id, guid, title, status, hint,
            // previews and other fields back from it, with guid replaced by an empty string when
            // absent.
            val orderMiniState = OrderMiniItem.State(
                item.code,
                item.guid ?: "",
                backgroundColor,
                title,
                item.code,
                status,
                item.creationTime,
                orderHint,
                goodsPreviews,
                DpRectPresets.presetRect001,
                clickPair,
                qrAccess,
                contactlessIssue,
                needShowInstorePlusPrompt,
                isFamilyOrder,
                delayedOrderInfo,
                notificationState,
            )

            // The analytics id falls back to the guid when the card id is empty; for example, id
            // "" and guid "g1" gives "g1".
            val mainPageAnalytics = if (ordersBlock != null) {
                Analytics.MainPageAnalytics.create(
                    orderMiniState.id.takeIf { it.isNotEmpty() } ?: orderMiniState.guid,
                    index,
                    mainPageScreens,
                    ordersBlock,
                )
            } else {
                null
            }

            // The notification id is the card id plus a suffix, so order 123 gets
            // "123_instore_plus_prompt" and ids stay distinct across cards.
            val instorePlusNotification = if (orderMiniState.needShowInstorePlusPrompt) {
                NotificationItem.State(
                    id = "${orderMiniState.id}_instore_plus_prompt",
                    title = TextValueState(
                        value = resManager.getString(R.string.instore_plus_notification),
                        style = TextStyleToken.Regular.f100.plus(ColorToken.Text.primary),
                    ),
                    size = NotificationItem.Size.Small,
                    leadingIcon = ImageValue.Res(value = ru.melvilor.dmbonus.uikit.R.drawable.ic_other_delivery),
                    margins = DpRectPresets.presetRect059,
                    fill = NotificationItem.Fill.BrandLight,
                )
            } else {
                null
            }

            // The tracking id uses the order code, or the guid when the code is empty, or an empty
            // string when both are missing.
            val viewState = ViewState.TrackableState(
                ViewsAnalyticsData(
                    id = item.code.ifEmpty { item.guid ?: "" },
                    position = index,
                    mainPageAnalytics = ViewsAnalyticsData.MainPageAnalytics(
                        mainPageBlockId = mainPageAnalytics?.blockId?.toInt(),
                        mainPageBlockOrder = mainPageAnalytics?.blockOrder,
                        mainPageBlockName = mainPageAnalytics?.blockName,
                        mainPageBlockLayout = mainPageAnalytics?.blockLayout,
                        mainPageBlockType = mainPageAnalytics?.blockType,
                        selectedCategory = mainPageAnalytics?.selectedCategory,
                        mainPageTitle = mainPageAnalytics?.mainPageTitle,
                        elementName = mainPageAnalytics?.elementName,
                    ),
                )
            )

            // contentBackground is resolved to a colour int from resManager.context at mapping
            // time. The status label uses the status colour for both background and border, with
            // light text. The click lambda captures id and guid and does nothing when
            // orderDetailsClickCallback is null.
            OrderMiniItem2.State(
                id = orderMiniState.id,
                title = orderMiniState.title,
                orderNumber = item.code,
                contentBackground = ContextCompat.getColor(resManager.context, R.color.base_light4),
                backgroundColor = orderMiniState.backgroundColor,
                status = LabelItem.State(
                    "${orderMiniState.id}_status",
                    orderMiniState.status,
                    style = LabelItem.Style(
                        backgroundColor = orderMiniMapper2.orderStatusColorMapper.statusColor(item),
                        textColor = ColorValue.Res(R.color.base_light4),
                        borderColor = orderMiniMapper2.orderStatusColorMapper.statusColor(item),
                    ),
                ),
                orderHint = orderMiniState.orderHint?.copy(dmPadding = DpRectPresets.presetRect059),
                goodsPreviews = orderMiniState.goodsPreviews?.copy(
                    backgroundColor = R.color.surface_secondary,
                ),
                dmPadding = DpRectPresets.presetRect001,
                isFamilyOrder = orderMiniState.isFamilyOrder,
                click = { orderDetailsClickCallback?.invoke(orderMiniState.id, orderMiniState.guid) },
                storeQRAccess = orderMiniState.storeQRAccess,
                storeContactlessIssue = orderMiniState.storeContactlessIssue,
                date = orderMiniState.date,
                delayedOrderInfo = orderMiniState.delayedOrderInfo,
                notificationState = orderMiniState.notificationState,
                instorePlusNotification = instorePlusNotification,
                trackableState = viewState,
            )
        })
        // No orders means no carousel; returning here also skips measuring and reading the lazy
        // widths.
        if (items.isEmpty()) return null
        // With several cards the width is the screen width minus two 16 dp margins; with one card
        // it is the screen width minus one margin and 8 dp. On a 1080 px screen at density 3 that
        // gives 984 px versus 1008 px.
        val itemMeasureSpan = if (items.size > 1) multiItemSpan.value else singleItemSpan.value
        val maxHeight = mainPageOrderCarouselMeasurer.getMaxHeight(
            data = items,
            itemWidthPx = itemMeasureSpan,
        )
        // Every card gets the tallest measured height so the cards line up; the height is applied
        // by copy after measuring, because measuring needs the finished states.
        val updatedItems = items.map { item -> item.copy(height = ViewDimension.Px(maxHeight)) }
        // The scroll keeper is requested from the provider under the same container id that
        // identifies the container.
        return RecyclerContainerItem.State(
            id = recyclerContainerId,
            scrollKeeper = scrollKeeperProvider.scrollKeeperFor(recyclerContainerId),
            recyclerItemDecorations = listOf(itemDecoration.value),
            recyclerState = updatedItems,
        )
    }

    /**
     * Lazy values are computed on first use and then cached for the lifetime of the mapper, so a
     * later change of screen width is not picked up.
     */
    private val itemDecoration: Lazy<RecyclerView.ItemDecoration> = lazy(::getOrderCarouselDecoration)
    private val multiItemSpan: Lazy<Int> = lazy(::getMultiItemSpan)
    private val singleItemSpan: Lazy<Int> = lazy(::getSingleItemSpan)

    /**
     * The decoration is built from the multi-item width, so reading the decoration first also
     * computes multiItemSpan.
     */
    private fun getOrderCarouselDecoration(): RecyclerView.ItemDecoration = MainPageOrderCarouselDecoration(multiItemSpan.value)

    /** Screen width less the side margin on both sides. */
    private fun getMultiItemSpan(): Int = ScreenMetrics.screenWidth() - DimensionUtils.toPx(ItemSpacing) * 2

    /** Screen width less one side margin and the 8 dp gap between neighbouring cards. */
    private fun getSingleItemSpan(): Int = ScreenMetrics.screenWidth() - DimensionUtils.toPx(ItemSpacing) - DimensionUtils.toPx(8.dp)

    companion object {
        // The side margin subtracted in both width calculations.
        private val ItemSpacing = 16.dp
        private val MinHeightPx = 40.dp.px
    }
}
