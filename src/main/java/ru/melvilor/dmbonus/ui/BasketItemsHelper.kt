/*
 * Turns a basket's status into recycler list item states for a delivery-variant screen. The screen
 * shows goods available and unavailable for the variant, the variant total, and promotions that
 * are active in the full basket but inactive in the variant. doWith stores the inputs and
 * precomputes every item list into lateinit fields. The caller then invokes the process methods in
 * its own order, and each one appends to a shared mutable list. Expand and collapse callbacks
 * built into those items flip private flags and call updateState, so the caller can rebuild the
 * list by running the process methods again.
 */
package ru.melvilor.dmbonus.ui

import android.app.Application
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.model.basket.BasketStatus
import ru.melvilor.dmbonus.model.basket.filterItems
import ru.melvilor.dmbonus.model.basket.unAvailableItemsCount
import ru.melvilor.dmbonus.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.ui.announce.AnnounceItem
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalItemStateMapper
import ru.melvilor.dmbonus.ui.baskettotal.BasketTotalShortItem
import ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodCollapseItem
import ru.melvilor.dmbonus.ui.deliveryvariants.CourierVariantGoodsHeaderItem
import ru.melvilor.dmbonus.ui.deliveryvariants.GoodsShortItem
import ru.melvilor.dmbonus.ui.empty.EmptyItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewItem
import ru.melvilor.dmbonus.ui.goodspreviewitem.GoodsPreviewMapper
import ru.melvilor.dmbonus.ui.promotion.PromotionItem
import ru.melvilor.dmbonus.utils.BasketPadding
import utils.AppContextHolder
import utils.DateParser
import ru.melvilor.dmbonus.utils.DesignTokens
import ru.melvilor.dmbonus.utils.dpToPx

/**
 * Holds one snapshot of basket data plus three expand flags; the flags survive repeated doWith
 * calls because doWith never resets them.
 */
class BasketItemsHelper {

    /**
     * Expanded rows, one per available good; built once in doWith and reused on every rebuild.
     */
    private lateinit var itemsAvailable: List<GoodsPreviewItem.State>
    private lateinit var itemsUnavailable: List<GoodsPreviewItem.State>
    /**
     * Single compact item listing the available goods; it is shown in place of itemsAvailable
     * while availableFullPreview is false.
     */
    private lateinit var itemsAvailableShort: GoodsShortItem.State
    private lateinit var itemsUnavailableShort: GoodsShortItem.State
    /**
     * Full-basket promotions that are inactive in the current variant; filled by updatePromotions
     * at the end of doWith.
     */
    private lateinit var promotionsUnavailable: List<PromotionItem.State>
    private val goodsPreviewMapper = GoodsPreviewMapper()
    /**
     * All three flags start false, so every section starts collapsed unless withInitialState says
     * otherwise.
     */
    private var availableFullPreview = false
    private var unAvailableFullPreview = false
    private var unAvailablePromotionsFullPreview = false
    private lateinit var basketStatus: BasketStatus
    /**
     * Supplied by the caller and invoked after every flag change; calling it before doWith has
     * assigned it throws UninitializedPropertyAccessException.
     */
    private lateinit var updateState: () -> Unit
    private lateinit var application: Application
    private var deliveryTypeVariant: DeliveryTypeVariant? = null
    private var applyBonusCard: Boolean = false
    private var basketTotalItemStateMapper: BasketTotalItemStateMapper? = null
    /**
     * Line limit passed to each expanded goods row; the default leaves rows unlimited.
     */
    private var maxItemLines = Int.MAX_VALUE

    /**
     * Must run before the process methods produce anything, because most of them return early
     * until these lateinit fields are set. The expand flags are left as they were.
     */
    fun doWith(
        basketVariantStatus: BasketStatus,
        basketFullStatus: BasketStatus?,
        deliveryTypeVariant: DeliveryTypeVariant?,
        applyBonusCard: Boolean,
        app: Application,
        updateState: () -> Unit,
        maxItemLines: Int = Int.MAX_VALUE
    ) {
        this.maxItemLines = maxItemLines
        this.applyBonusCard = applyBonusCard
        this.deliveryTypeVariant = deliveryTypeVariant
        this.application = app
        // A new mapper is created on each call so it uses the current app; processAvailableTotal
        // relies on it being non-null.
        this.basketTotalItemStateMapper = BasketTotalItemStateMapper(app)
        this.updateState = updateState
        this.basketStatus = basketVariantStatus
        // The filter keeps goods whose postponed is null or false and drops only explicit true.
        // All four lists start from this same filtered list and are then split by
        // filterItems(available).
        this.itemsAvailable = getExpandedPreviews(
            goods = basketVariantStatus.items.filter { it.postponed != true },
            available = true,
            maxItemLines = maxItemLines
        )
        this.itemsUnavailable = getExpandedPreviews(
            goods = basketVariantStatus.items.filter { it.postponed != true },
            available = false,
            maxItemLines = maxItemLines
        )
        // The collapsed forms cap at two lines, and their onExpand is bound to this instance's
        // flag setter, so pressing expand triggers updateState.
        this.itemsAvailableShort = getCollapsedPreviews(
            goods = basketVariantStatus.items.filter { it.postponed != true },
            available = true,
            maxLine = 2,
            onExpand = this::onAvailableExpand
        )
        this.itemsUnavailableShort = getCollapsedPreviews(
            goods = basketVariantStatus.items.filter { it.postponed != true },
            available = false,
            maxLine = 2,
            onExpand = this::onUnavailableExpand
        )
        // Runs last because it only reads the two statuses and writes promotionsUnavailable.
        updatePromotions(basketVariantStatus, basketFullStatus)
    }

    // Active promotions of the full basket that are inactive in the current variant.
    private fun updatePromotions(basketVariantStatus: BasketStatus, basketFullStatus: BasketStatus?) {
        // distinct removes repeats by equality before matching; the variant's promotions are kept
        // whether active or not, so that they can be checked for inactivity.
        val currentPromos = basketVariantStatus.offers?.promotions.orEmpty().distinct()
        val fullPromotions = basketFullStatus?.offers?.promotions.orEmpty()
            .filter { it.active }
            .distinct()
        // Promotions match by description only. Example: the full basket has an active "A" and the
        // variant has "A" with active false, so "A" is listed. If the variant lacks "A" or has it
        // active, it is skipped.
        promotionsUnavailable = fullPromotions.filter { promotion ->
            currentPromos.any { it.description == promotion.description && !it.active }
        }.mapIndexed { i, it ->
            PromotionItem.State(
                key = "promotion_${it.url}",
                icon = R.drawable.ic_store_service_unavailable,
                text = it.description.orEmpty(),
                padding = if (i == 0) DesignTokens.promotionPadding else DesignTokens.paddingDefault
            )
        }
    }

    /**
     * Each expand or collapse handler changes one flag and then asks the caller to rebuild; the
     * new flag takes effect only when the process methods run again.
     */
    internal fun onAvailableExpand() {
        availableFullPreview = true
        updateState()
    }

    internal fun onAvailableCollapse() {
        availableFullPreview = false
        updateState()
    }

    internal fun onUnavailableExpand() {
        unAvailableFullPreview = true
        updateState()
    }

    internal fun onUnavailableCollapse() {
        unAvailableFullPreview = false
        updateState()
    }

    internal fun onUnavailablePromotionsExpand() {
        unAvailablePromotionsFullPreview = true
        updateState()
    }

    internal fun onUnavailablePromotionsCollapse() {
        unAvailablePromotionsFullPreview = false
        updateState()
    }

    /**
     * True only once doWith has assigned every field listed here. The process methods that check
     * it add nothing before that point.
     */
    private fun checkPrecondition(): Boolean =
        ::itemsAvailable.isInitialized &&
                ::itemsUnavailable.isInitialized &&
                ::itemsAvailableShort.isInitialized &&
                ::itemsUnavailableShort.isInitialized &&
                ::basketStatus.isInitialized &&
                ::updateState.isInitialized &&
                ::application.isInitialized

    /**
     * Formats the variant's delivery date together with the number of keep days, for use in the
     * header hints.
     */
    private fun getDeliveryTypeVariantKeep(deliveryTypeVariant: DeliveryTypeVariant, keepDays: Int) =
        DateParser.formatKeepDate(deliveryTypeVariant.deliveryDateDate, keepDays)

    private fun getCollapsedPreviews(
        goods: List<Goods>,
        available: Boolean,
        maxLine: Int = 2,
        onExpand: () -> Unit
    ): GoodsShortItem.State {
        // The key "basket" is shared with the collapse buttons, so it has no link to which
        // availability list this item shows.
        return GoodsShortItem.State(
            key = "basket",
            items = goods.filterItems(available).map {
                goodsPreviewMapper.fromBasketGoods(it, available)
            },
            maxLine = maxLine,
            onExpand = onExpand,
            available = available
        )
    }

    private fun getExpandedPreviews(
        goods: List<Goods>,
        available: Boolean,
        maxItemLines: Int = Int.MAX_VALUE
    ): List<GoodsPreviewItem.State> {
        // Unavailable rows get the gray basket background, which sets them apart from the white
        // available rows.
        return goods.filterItems(available).map {
            GoodsPreviewItem.State(
                preview = goodsPreviewMapper.fromBasketGoods(it, available),
                available = available,
                maxLines = maxItemLines,
                background = if (available) R.color.colorWhite else R.color.colorGrayBasket
            )
        }
    }

    /**
     * A collapse button is added only while the unavailable list is expanded; while collapsed, the
     * header's expand control takes its place.
     */
    fun processUnAvailableCollapse(content: MutableList<RecyclerItem>) {
        if (unAvailableFullPreview) {
            content.add(
                CourierVariantGoodCollapseItem.State(
                    key = "basket",
                    onClick = this::onUnavailableCollapse,
                    available = false
                )
            )
        }
    }

    /**
     * Adds the collapse button for available goods only when they are expanded, mirroring
     * processAvailableItems.
     */
    fun processAvailableCollapse(content: MutableList<RecyclerItem>) {
        if (availableFullPreview) {
            content.add(
                CourierVariantGoodCollapseItem.State(
                    key = "basket",
                    onClick = this::onAvailableCollapse,
                    available = true
                )
            )
        }
    }

    /**
     * Expanded mode adds every available row plus an 8dp white spacer. Collapsed mode adds only
     * the single short item.
     */
    fun processAvailableItems(content: MutableList<RecyclerItem>) {
        if (!checkPrecondition()) return
        if (availableFullPreview) {
            content.addAll(itemsAvailable)
            content.add(
                EmptyItem.State(
                    key = "availableEmptyBottom",
                    height = 8.dpToPx(),
                    background = R.color.colorWhite
                )
            )
        } else content.add(itemsAvailableShort)
    }

    /**
     * In collapsed mode nothing is added, because processUnAvailableHeader carries the expand
     * control for this section. The 16dp gray spacer appears only if rows exist and the caller
     * asks for it.
     */
    fun processUnavailableItems(content: MutableList<RecyclerItem>, addBottomSpace: Boolean = false) {
        if (!checkPrecondition()) return
        if (unAvailableFullPreview) {
            content.addAll(itemsUnavailable)
            if (itemsUnavailable.isNotEmpty() && addBottomSpace) {
                content.add(
                    EmptyItem.State(
                        key = "unAvailableEmptyBottom",
                        height = 16.dpToPx(),
                        background = R.color.colorGrayBasket
                    )
                )
            }
        }
    }

    fun processUnAvailablePromotionsCollapse(
        content: MutableList<RecyclerItem>,
        addBottomSpace: Boolean = false,
    ) {
        // The collapse button depends on the promotions flag. The spacer below does not depend on
        // it and is added whenever promotions exist and addBottomSpace is true.
        if (unAvailablePromotionsFullPreview) {
            content.add(
                CourierVariantGoodCollapseItem.State(
                    key = "unavailable_promos_collapse",
                    onClick = this::onUnavailablePromotionsCollapse,
                    available = false
                )
            )
        }
        if (promotionsUnavailable.isNotEmpty() && addBottomSpace) {
            content.add(
                EmptyItem.State(
                    key = "unAvailablePromotionsEmptyBottom",
                    height = 16.dpToPx(),
                    background = R.color.colorWhite
                )
            )
        }
    }

    /**
     * Nothing is added when no promotion qualifies. The header offers expand only while collapsed,
     * and pressing it sets the promotions flag.
     */
    fun processUnavailablePromotionsHeader(content: MutableList<RecyclerItem>) {
        if (!checkPrecondition()) return
        if (promotionsUnavailable.isNotEmpty()) {
            content.add(
                CourierVariantGoodsHeaderItem.State(
                    key = "unavailable_promos_header",
                    title = application.getString(R.string.unavailable_promos_header_title),
                    hint = application.getString(R.string.unavailable_promos_header_hint),
                    isExpandAvailable = unAvailablePromotionsFullPreview.not(),
                    background = R.color.colorGrayBasket,
                    padding = DesignTokens.headerPadding,
                    onExpandVisibility = this::onUnavailablePromotionsExpand
                )
            )
            // While collapsed, a 4dp gray spacer closes the section, since no promotion rows
            // follow.
            if (!unAvailablePromotionsFullPreview) {
                content.add(
                    EmptyItem.State(
                        key = "unAvailableEmpty2",
                        height = 4.dpToPx(),
                        background = R.color.colorGrayBasket
                    )
                )
            }
        }
    }

    fun processUnavailablePromotionsItems(content: MutableList<RecyclerItem>) {
        if (!checkPrecondition()) return
        // Promotion rows appear only when expanded; this matches the header's isExpandAvailable,
        // which is the inverse of the same flag.
        if (unAvailablePromotionsFullPreview) {
            content.addAll(promotionsUnavailable)
        }
    }

    /**
     * Expanded mode adds a margin spacer and then the full total built by the mapper. Collapsed
     * mode shows only the formatted total price.
     */
    fun processAvailableTotal(content: MutableList<RecyclerItem>) {
        if (!checkPrecondition()) return
        if (availableFullPreview) {
            content.add(
                EmptyItem.State(
                    key = "unAvailableEmptyTotal",
                    verticalMargins = BasketPadding(24f, 16f, 24f, 8f),
                    backgroundVerticalMargins = R.color.colorGrayBasket,
                    background = R.color.colorWhite
                )
            )
            basketTotalItemStateMapper?.let {
                content.add(
                    it.fromBasket(
                        key = "available_total",
                        padding = DesignTokens.totalPadding,
                        fullPreview = true,
                        applyBonusCard = applyBonusCard,
                        showConditionsButton = true,
                        basketVariantStatus = basketStatus,
                        selectDeliveryTypeVariant = deliveryTypeVariant
                    )
                )
            }
        } else {
            // The price can be null at any step of the chain and is passed on as is. The text is
            // empty when the context holder no longer yields a context.
            val formatPrice = AppContextHolder.PriceFormatter(basketStatus.prices?.totalPrice?.price)
            content.add(
                BasketTotalShortItem.State(
                    key = "total_short",
                    text = AppContextHolder.context.get()?.let { formatPrice(it) } ?: "",
                    padding = DesignTokens.totalShortPadding,
                    background = R.color.colorWhite
                )
            )
        }
    }

    fun processUnAvailableHeader(content: MutableList<RecyclerItem>) {
        if (!checkPrecondition()) return
        // The count includes promo items because promo = true is passed. At zero or below, the
        // whole header and its spacer are skipped.
        val unAvailableItemsCount = basketStatus.unAvailableItemsCount(promo = true)
        if (unAvailableItemsCount > 0) {
            content.add(
                CourierVariantGoodsHeaderItem.State(
                    key = "unavailable_header",
                    title = application.resources.getQuantityString(
                        R.plurals.delivery_variant_unavailable_where,
                        unAvailableItemsCount, unAvailableItemsCount
                    ),
                    hint = application.getString(if (unAvailableItemsCount > 1) R.string.courier_variants_unavailable_goods_hint else R.string.courier_variants_unavailable_goods_hint_one),
                    isExpandAvailable = !unAvailableFullPreview,
                    background = R.color.colorGrayBasket,
                    padding = DesignTokens.headerPadding,
                    onExpandVisibility = this::onUnavailableExpand
                )
            )
            // While collapsed, a 4dp gray spacer follows the header in place of the hidden rows.
            if (!unAvailableFullPreview) {
                content.add(
                    EmptyItem.State(
                        key = "unAvailableEmpty1",
                        height = 4.dpToPx(),
                        background = R.color.colorGrayBasket
                    )
                )
            }
        }
    }

    /**
     * This header is always added, and its hint is empty when there is no delivery variant or its
     * type has no case here.
     */
    fun processAvailableHeader(content: MutableList<RecyclerItem>, storagePeriod: Int? = null) {
        val hint = deliveryTypeVariant?.let {
            when (it.deliveryGlobalType) {
                DeliveryGlobalType.COURIER -> application.getString(R.string.courier_variants_goods_standard)
                // Keep days differ by type: POS uses storagePeriod and falls back to 7 when it is
                // null, pickup uses 5, and in-store uses 1. Example: a POS variant with
                // storagePeriod null shows the delivery date formatted with 7 keep days.
                DeliveryGlobalType.POS -> application.getString(R.string.order_confirmation_pos_hint, getDeliveryTypeVariantKeep(it, storagePeriod ?: 7))
                DeliveryGlobalType.PICKUP -> application.getString(R.string.order_confirmation_pickup_hint, getDeliveryTypeVariantKeep(it, 5))
                DeliveryGlobalType.EXPRESS, DeliveryGlobalType.EXPRESS_COURIER, DeliveryGlobalType.SUPER_EXPRESS -> application.getString(R.string.order_confirmation_express_hint)
                DeliveryGlobalType.INSTORE -> application.getString(R.string.order_confirmation_instore_today_hint, getDeliveryTypeVariantKeep(it, 1))
                DeliveryGlobalType.NEXTDAY -> application.getString(R.string.courier_variants_goods_standard)
                else -> {""}
            }
        } ?: ""

        content.add(
            CourierVariantGoodsHeaderItem.State(
                key = "available_header",
                title = null,
                hint = hint,
                isExpandAvailable = false,
                background = R.color.colorWhite,
                padding = DesignTokens.paddingDefault,
                onExpandVisibility = null
            )
        )

    }

    /**
     * A null collectionTime adds nothing; otherwise the time is inserted into the announcement
     * text.
     */
    fun processCollectionTime(collectionTime: String?, content: MutableList<RecyclerItem>) {
        if (collectionTime != null) {
            content.add(
                AnnounceItem.State(
                    key = "collection_time_announce_item",
                    text = application.getString(R.string.collect_order_by_time, collectionTime),
                    smallText = application.getString(R.string.order_collection_hint),
                    iconRes = R.drawable.ic_lightning,
                    textColor = R.color.colorGray3,
                    padding = DesignTokens.announcePadding
                )
            )
        }
    }

    /**
     * Sets both goods flags directly without calling updateState, so the caller must rebuild the
     * list itself. Because doWith leaves these flags alone, the call order between the two does
     * not matter. The promotions flag is not touched here.
     */
    fun withInitialState(
        availableFullPreview: Boolean,
        unAvailableFullPreview: Boolean
    ) {
        this.availableFullPreview = availableFullPreview
        this.unAvailableFullPreview = unAvailableFullPreview
    }
}
