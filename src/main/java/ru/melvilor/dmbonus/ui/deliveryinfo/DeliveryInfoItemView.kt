/*
 * Shows the delivery options for an item as rows for take-from-store, pickup to store, super
 * express, express, courier and pick point, each with a title, a date and a price. Everything is
 * drawn from a DeliveryInfoItem.State passed to bindState. bindState stores the state and clears
 * the old render with hideAll. It then picks one display: loading with shimmer, error with a
 * reload button, a size-required prompt, or the delivery rows. Rows come either from a full
 * delivery object keyed by DeliveryGlobalType or from a lighter region-info list matched by
 * DeliveryMethod name. Each update method sets its row's text, enabled flags and click callback.
 * Click handlers read the state at click time.
 */
package ru.melvilor.dmbonus.ui.deliveryinfo

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView


import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melvilor.dmbonus.utils.DimensionUtils

import java.math.BigDecimal

import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryType
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.toPriceText
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.product.delivery.RegionDeliveryInfo
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.FlavorChecks
import ru.melvilor.dmbonus.utils.RelativeDay as DeliveryDayType
import ru.melvilor.dmbonus.utils.NumberFormatter
import ru.melvilor.dmbonus.utils.time.DateUtils2 as DateDayResolver
import ru.melvilor.dmbonus.zoo.R as ZooR

/**
 * Inflates its own layout in init, so the view tree exists before the field lookups. Every later
 * render goes through bindState, the single method of DeliveryInfoItem.View implemented here.
 */
class DeliveryInfoItemView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), DeliveryInfoItem.View {

    /**
     * Reload button. Its listener is attached only in the error branch of bindState, and it calls
     * that Error state's reloadClicked.
     */
    private val error: Button
    /**
     * Receives every request state through bindState. hideAll hides it, and only the progress and
     * error branches make it visible again.
     */
    private val progress: BigProgressErrorView
    /**
     * Holds the delivery rows. It is hidden while loading, on error and when a size is needed, and
     * shown when delivery data is drawn. hideAll does not touch it, so it keeps its last
     * visibility when neither delivery source is present.
     */
    private val methodsContainer: LinearLayout

    /**
     * Take-from-store row. The shimmer container is also the clickable, enableable row, and its
     * children carry the icon, title, date and price. The rows below follow the same pattern.
     */
    private val inStore: ShimmerFrameLayout
    private val inStoreImage: ImageView
    private val inStoreTitle: TextView
    private val inStoreDate: TextView
    private val inStorePrice: TextView

    private val pickupStore: ShimmerFrameLayout
    private val pickupImage: ImageView
    private val pickupTitle: TextView
    private val pickupDate: TextView
    private val pickupPrice: TextView

    /**
     * Super express and express also have a check label, which bindDefaultStates and the update
     * methods keep hidden.
     */
    private val superExpress: ShimmerFrameLayout
    private val superExpressImage: ImageView
    private val superExpressTitle: TextView
    private val superExpressDate: TextView
    private val superExpressPrice: TextView
    private val superExpressCheck: TextView

    private val express: ShimmerFrameLayout
    private val expressImage: ImageView
    private val expressTitle: TextView
    private val expressDate: TextView
    private val expressPrice: TextView
    private val expressCheck: TextView

    private val warehouse: ShimmerFrameLayout
    private val warehouseImage: ImageView
    private val warehouseTitle: TextView
    private val warehouseDate: TextView
    private val warehousePrice: TextView

    private val pos: ShimmerFrameLayout
    private val posImage: ImageView
    private val posTitle: TextView
    private val posDate: TextView
    private val posPrice: TextView

    /**
     * Shown in place of every row except take-from-store when state.perishableOnlyOffline is set.
     */
    private val perishableGoodsNote: TextView
    /**
     * Shown alone when state.needSize is set and the request is neither loading nor failed.
     */
    private val sizeRequiredContainer: LinearLayout

    /**
     * Assigned only by bindState, and read by hideAll, the update methods and every click handler.
     * As a lateinit property, any read before the first bindState throws
     * UninitializedPropertyAccessException, so a row tapped before binding fails.
     */
    lateinit var state: DeliveryInfoItem.State

    init {
        LayoutInflater.from(context).inflate(R.layout.delivery_info_item_view, this)
        // Fills the parent's width and wraps its height. A parent that adds this view with its own
        // layout params replaces these.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        error = findViewById(R.id.delivery_info_error)
        progress = findViewById(R.id.delivery_info_progress)
        methodsContainer = findViewById(R.id.delivery_info_methods_container)

        inStore = findViewById(R.id.delivery_info_from_store)
        inStoreImage = findViewById(R.id.delivery_info_ic_shop)
        inStoreTitle = findViewById(R.id.delivery_info_from_store_title)
        inStoreDate = findViewById(R.id.delivery_info_from_store_date)
        inStorePrice = findViewById(R.id.delivery_info_from_store_price)

        pickupStore = findViewById(R.id.delivery_info_to_store)
        pickupImage = findViewById(R.id.delivery_info_ic_to_store)
        pickupTitle = findViewById(R.id.delivery_info_to_store_title)
        pickupDate = findViewById(R.id.delivery_info_to_store_date)
        pickupPrice = findViewById(R.id.delivery_info_to_store_price)

        superExpress = findViewById(R.id.delivery_info_super_express)
        superExpressImage = findViewById(R.id.delivery_info_ic_super_express)
        superExpressTitle = findViewById(R.id.delivery_info_super_express_title)
        superExpressDate = findViewById(R.id.delivery_info_super_express_date)
        superExpressPrice = findViewById(R.id.delivery_info_super_express_price)
        superExpressCheck = findViewById(R.id.delivery_info_super_express_check)

        express = findViewById(R.id.delivery_info_express)
        expressImage = findViewById(R.id.delivery_info_ic_express)
        expressTitle = findViewById(R.id.delivery_info_express_title)
        expressDate = findViewById(R.id.delivery_info_express_date)
        expressPrice = findViewById(R.id.delivery_info_express_price)
        expressCheck = findViewById(R.id.delivery_info_express_check)

        warehouse = findViewById(R.id.delivery_info_warehouse)
        warehouseImage = findViewById(R.id.delivery_info_ic_warehouse)
        warehouseTitle = findViewById(R.id.delivery_info_warehouse_title)
        warehouseDate = findViewById(R.id.delivery_info_warehouse_date)
        warehousePrice = findViewById(R.id.delivery_info_warehouse_price)

        pos = findViewById(R.id.delivery_info_pick_point)
        posImage = findViewById(R.id.delivery_info_ic_pick_point)
        posTitle = findViewById(R.id.delivery_info_pick_point_title)
        posDate = findViewById(R.id.delivery_info_pick_point_date)
        posPrice = findViewById(R.id.delivery_info_pick_point_price)

        // Every row gets the same alpha-highlight shimmer with no delay between cycles.
        // startLoadingAnimation shows it, and cancelLoadingAnimation stops and hides it.
        inStore.setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(1f).setDropoff(.5f).setRepeatDelay(0L).build())
        pickupStore.setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(1f).setDropoff(.5f).setRepeatDelay(0L).build())
        superExpress.setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(1f).setDropoff(.5f).setRepeatDelay(0L).build())
        express.setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(1f).setDropoff(.5f).setRepeatDelay(0L).build())
        warehouse.setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(1f).setDropoff(.5f).setRepeatDelay(0L).build())
        pos.setShimmer(Shimmer.AlphaHighlightBuilder().setBaseAlpha(1f).setDropoff(.5f).setRepeatDelay(0L).build())

        perishableGoodsNote = findViewById(R.id.delivery_info_perishable_goods_note)
        sizeRequiredContainer = findViewById(R.id.delivery_info_size_required_container)

        // These handlers pass the matching DeliveryGlobalType and its DeliveryType from the state
        // at click time to the *ClickedDeliveryType callbacks. Nothing fires when the state has no
        // delivery or no entry for that type. The update methods later call onClick on these rows
        // again with their own callbacks. The warehouse row gets no handler here.
        inStore.onClick {
            state.delivery?.types?.get(DeliveryGlobalType.INSTORE)?.let {
                state.inStoreClickedDeliveryType?.invoke(DeliveryGlobalType.INSTORE, it)
            }
        }

        pickupStore.onClick {
            state.delivery?.types?.get(DeliveryGlobalType.PICKUP)?.let {
                state.pickupClickedDeliveryType?.invoke(DeliveryGlobalType.PICKUP, it)
            }
        }

        superExpress.onClick {
            state.delivery?.types?.get(DeliveryGlobalType.SUPER_EXPRESS)?.let {
                state.superExpressClickedDeliveryType?.invoke(DeliveryGlobalType.SUPER_EXPRESS, it)
            }
        }

        express.onClick {
            state.delivery?.types?.get(DeliveryGlobalType.EXPRESS)?.let {
                state.expressClickedDeliveryType?.invoke(DeliveryGlobalType.EXPRESS, it)
            }
        }

        pos.onClick {
            state.delivery?.types?.get(DeliveryGlobalType.POS)?.let {
                state.posClickedDeliveryType?.invoke(DeliveryGlobalType.POS, it)
            }
        }

        // Runs after all lookups, so the rows already show titles and date placeholders before any
        // state arrives.
        bindDefaultStates()
    }

    /**
     * Sets the starting text of every row. Take-from-store and pickup use their unavailable titles
     * and the others use plain names. Each date shows a fixed placeholder, while prices and check
     * labels stay hidden. It reads no state, so it can run from init before state is assigned.
     */
    private fun bindDefaultStates() {
        methodsContainer.visibility = View.VISIBLE
        inStoreTitle.text = context.getString(ZooR.string.delivery_from_store_unavailable)
        pickupTitle.text = context.getString(ZooR.string.delivery_to_store_unavailable)
        superExpressTitle.text = context.getString(ZooR.string.delivery_super_express)
        expressTitle.text = context.getString(ZooR.string.delivery_express)
        warehouseTitle.text = context.getString(ZooR.string.delivery_warehouse)
        posTitle.text = context.getString(ZooR.string.delivery_pick_point)
        // getText keeps any styling in the string resource, unlike the getString calls used for
        // the titles.
        inStoreDate.text = context.getText(ZooR.string.delivery_hour_clear)
        pickupDate.text = context.getText(ZooR.string.delivery_tomorrow_clear)
        superExpressDate.text = context.getText(ZooR.string.delivery_two_hour_clear)
        expressDate.text = context.getText(ZooR.string.delivery_today_clear)
        warehouseDate.text = context.getText(ZooR.string.delivery_tomorrow_clear)
        posDate.text = context.getText(ZooR.string.delivery_tomorrow_clear)

        inStoreDate.visibility = View.VISIBLE
        pickupDate.visibility = View.VISIBLE
        warehouseDate.visibility = View.VISIBLE
        posDate.visibility = View.VISIBLE
        superExpressDate.visibility = View.VISIBLE
        expressDate.visibility = View.VISIBLE

        inStorePrice.visibility = View.GONE
        pickupPrice.visibility = View.GONE
        warehousePrice.visibility = View.GONE
        posPrice.visibility = View.GONE
        superExpressPrice.visibility = View.GONE
        expressPrice.visibility = View.GONE
        superExpressCheck.visibility = View.GONE
        expressCheck.visibility = View.GONE
    }

    /**
     * Turns a delivery date string into a day label: today, tomorrow, or a from-date label with
     * the formatted date. A null input or any other resolved day type gives null, and callers
     * assign that null as the date text.
     */
    private fun getDateString(dateString: String?): String? {
        if (dateString == null) return null
        val deliveryDate = DateDayResolver.parse(date = dateString)
        return when (DateDayResolver.resolveDayType(date = deliveryDate)) {
            DeliveryDayType.TODAY -> context.getString(ZooR.string.delivery_today)

            DeliveryDayType.TOMORROW -> context.getString(ZooR.string.product_card_new_pickup_tomorrow_regular)

            DeliveryDayType.OTHER_DAY -> context.getString(ZooR.string.delivery_from_date, DateDayResolver.formatDate(deliveryDate))

            else -> {
                null
            }
        }
    }

    /**
     * Used by every row whose DeliveryType supplies no priceString. In the region-info path, that
     * means every row except take-from-store's zero-price case is shown in this postponed-price
     * format.
     */
    private fun getPriceString(price: BigDecimal?): String {
        return context.getString(ZooR.string.delivery_postponed_price, NumberFormatter.format(price.orZero()))
    }

    /**
     * Starts the shimmer on all six rows. Only the progress branch of bindState calls it.
     */
    private fun startLoadingAnimation() {
        inStore.showShimmer(true)
        pickupStore.showShimmer(true)
        superExpress.showShimmer(true)
        express.showShimmer(true)
        warehouse.showShimmer(true)
        pos.showShimmer(true)
    }

    /**
     * stopShimmer halts the animation and hideShimmer removes the highlight, so both are needed to
     * draw the rows plainly. The error, size-required and both data branches call it.
     */
    private fun cancelLoadingAnimation() {
        inStore.stopShimmer()
        pickupStore.stopShimmer()
        superExpress.stopShimmer()
        express.stopShimmer()
        warehouse.stopShimmer()
        pos.stopShimmer()
        inStore.hideShimmer()
        pickupStore.hideShimmer()
        superExpress.hideShimmer()
        express.hideShimmer()
        warehouse.hideShimmer()
        pos.hideShimmer()
    }

    /**
     * Resets the view before each bind. With perishableOnlyOffline or onlyInStore, the rows become
     * GONE, so rows not shown again take no space. Otherwise they become INVISIBLE and keep their
     * space, so the block holds its height until the branch below decides what to show.
     */
    private fun hideAll() {
        if (state.perishableOnlyOffline || state.onlyInStore) {
            progress.visibility = View.GONE
            error.visibility = View.GONE
            inStore.visibility = View.GONE
            pickupStore.visibility = View.GONE
            superExpress.visibility = View.GONE
            express.visibility = View.GONE
            warehouse.visibility = View.GONE
            pos.visibility = View.GONE
            perishableGoodsNote.visibility = View.GONE
            sizeRequiredContainer.visibility = View.GONE
        } else {
            progress.visibility = View.GONE
            error.visibility = View.GONE
            inStore.visibility = View.INVISIBLE
            pickupStore.visibility = View.INVISIBLE
            superExpress.visibility = View.INVISIBLE
            express.visibility = View.INVISIBLE
            warehouse.visibility = View.INVISIBLE
            pos.visibility = View.INVISIBLE
            perishableGoodsNote.visibility = View.GONE
            sizeRequiredContainer.visibility = View.GONE
        }

        // Every row starts disabled, and only its update method can enable it again. A row the
        // branch never updates therefore stays inert.
        inStore.isEnabled = false
        pickupStore.isEnabled = false
        superExpress.isEnabled = false
        express.isEnabled = false
        warehouse.isEnabled = false
        pos.isEnabled = false
    }

    /**
     * Sets one alpha on all date and price labels: 0.5 while loading and 1 when data is drawn. The
     * error and size-required branches leave the previous alpha unchanged.
     */
    private fun subtitlesAlpha(alpha: Float) {
        inStoreDate.alpha = alpha
        inStorePrice.alpha = alpha

        pickupDate.alpha = alpha
        pickupPrice.alpha = alpha

        warehouseDate.alpha = alpha
        warehousePrice.alpha = alpha

        posDate.alpha = alpha
        posPrice.alpha = alpha

        superExpressDate.alpha = alpha
        superExpressPrice.alpha = alpha

        expressDate.alpha = alpha
        expressPrice.alpha = alpha
    }

    /**
     * Order matters here. state is stored first because hideAll and the click handlers read it.
     * hideAll then clears the previous render, and exactly one branch below shows its parts.
     */
    override fun bindState(state: DeliveryInfoItem.State) {
        this.state = state

        // Only the multi-row layout sets a minimum height of 180dp. An onlyInStore state leaves
        // minimumHeight at whatever it already was.
        if (!state.onlyInStore) {
            minimumHeight = DimensionUtils.dpToPx(180f)
        }

        hideAll()

        val requestState = state.requestState
        // The progress view gets every request state, including non-progress ones, before the
        // branches set its visibility.
        progress.bindState(requestState)

        when (requestState) {
            is RequestState.Progress -> {
                progress.visibility = View.VISIBLE
                methodsContainer.visibility = View.GONE
                subtitlesAlpha(.5f)
                startLoadingAnimation()
            }

            is RequestState.Error -> {
                progress.visibility = View.VISIBLE
                methodsContainer.visibility = View.GONE
                cancelLoadingAnimation()
                error.setOnClickListener {
                    // The value is read when the button is tapped, from the Error state captured
                    // here. A null callback does nothing.
                    val reloadClicked: (() -> Unit)? = requestState.reloadClicked
                    reloadClicked?.invoke()
                }
            }

            else -> {
                // needSize takes priority over any delivery data in the state.
                if (state.needSize) {
                    cancelLoadingAnimation()
                    progress.visibility = View.GONE
                    sizeRequiredContainer.visibility = View.VISIBLE
                    methodsContainer.visibility = View.GONE
                } else {
                    // The full delivery object wins over lightWeightDelivery when both are set.
                    // When neither is set, the view stays as hideAll left it.
                    if (state.delivery != null) {
                        methodsContainer.visibility = View.VISIBLE
                        subtitlesAlpha(1f)
                        cancelLoadingAnimation()

                        // In this path, each row is made visible only if its DeliveryGlobalType
                        // key exists. Take-from-store is shown even when onlyInStore is set.
                        val inStoreDeliveryType = state.delivery?.types?.get(DeliveryGlobalType.INSTORE)
                        inStoreDeliveryType?.let { inStoreDeliveryTypeIn ->
                            inStore.visibility = View.VISIBLE
                            updateInStoreItem(deliveryType = inStoreDeliveryTypeIn)
                        }

                        // With perishableOnlyOffline, only take-from-store can appear, along with
                        // the perishable note. The other rows stay GONE from hideAll.
                        if (!state.perishableOnlyOffline) {
                            // The take-from-store type is passed along so that pickup can drop
                            // stores already listed under take-from-store.
                            val pickupStoreDeliveryType = state.delivery?.types?.get(DeliveryGlobalType.PICKUP)
                            pickupStoreDeliveryType?.let { pickupStoreDeliveryTypeIn ->
                                pickupStore.visibility = if (!state.onlyInStore) View.VISIBLE else View.GONE
                                updatePickupStoreItem(
                                    pickupDeliveryType = pickupStoreDeliveryTypeIn,
                                    inStoreDeliveryType = inStoreDeliveryType
                                )
                            }

                            val superExpressDeliveryType = state.delivery?.types?.get(DeliveryGlobalType.SUPER_EXPRESS)
                            superExpressDeliveryType?.let { superExpressDeliveryTypeIn ->
                                superExpress.visibility = if (!state.onlyInStore) View.VISIBLE else View.GONE
                                updateSuperExpressStoreItem(deliveryType = superExpressDeliveryTypeIn)
                            }

                            val expressDeliveryType = state.delivery?.types?.get(DeliveryGlobalType.EXPRESS)
                            expressDeliveryType?.let { expressDeliveryTypeIn ->
                                express.visibility = if (!state.onlyInStore) View.VISIBLE else View.GONE
                                updateExpressStoreItem(deliveryType = expressDeliveryTypeIn)
                            }

                            // COURIER and NEXTDAY share one row. It appears when either is
                            // present, and updateWarehouseItem picks the earlier of the two.
                            val warehouseDeliveryType = state.delivery?.types?.get(DeliveryGlobalType.COURIER)
                            val nextDayDeliveryType = state.delivery?.types?.get(DeliveryGlobalType.NEXTDAY)
                            if (warehouseDeliveryType != null || nextDayDeliveryType != null) {
                                // Unlike the other rows, onlyInStore hides this row only when
                                // FlavorChecks.isKzFlavor(AppConfig.cdnUrl) is false.
                                warehouse.visibility = if (!(state.onlyInStore && !FlavorChecks.isKzFlavor(AppConfig.cdnUrl))) View.VISIBLE else View.GONE
                                updateWarehouseItem(
                                    courierDeliveryType = warehouseDeliveryType,
                                    nextDayDeliveryType = nextDayDeliveryType
                                )
                            }

                            val posDeliveryType = state.delivery?.types?.get(DeliveryGlobalType.POS)
                            posDeliveryType?.let { posDeliveryTypeIn ->
                                pos.visibility = if (!state.onlyInStore) View.VISIBLE else View.GONE
                                updatePickPointItem(deliveryType = posDeliveryTypeIn)
                            }
                        } else {
                            // The note takes the place of the other rows. The take-from-store row
                            // above still shows if its type was present.
                            perishableGoodsNote.visibility = View.VISIBLE
                        }
                    } else if (state.lightWeightDelivery != null) {
                        methodsContainer.visibility = View.VISIBLE
                        subtitlesAlpha(1f)
                        cancelLoadingAnimation()

                        // Region-info path. Entries are matched by comparing enum names, and find
                        // takes the first match when names repeat. Unlike the full path, every row
                        // is made visible even without a matching entry, and its update method
                        // then draws it as unavailable because all its inputs are null.
                        val deliveries = state.lightWeightDelivery?.regionInfo?.deliveries
                        val inStoreDeliveryInfo = deliveries?.find { it.type?.name == DeliveryMethod.STORE.name }
                        inStore.visibility = View.VISIBLE
                        updateInStoreItem(deliveryInfo = inStoreDeliveryInfo)

                        if (!state.perishableOnlyOffline) {
                            val pickupStoreDeliveryInfo = deliveries?.find { it.type?.name == DeliveryMethod.PICKUP.name }
                            pickupStore.visibility = if (!state.onlyInStore) View.VISIBLE else View.GONE
                            updatePickupStoreItem(
                                deliveryInfo = pickupStoreDeliveryInfo
                            )

                            val superExpressDeliveryInfo = deliveries?.find { it.type?.name == DeliveryMethod.SUPER_EXPRESS.name }
                            superExpress.visibility = if (!state.onlyInStore) View.VISIBLE else View.GONE
                            updateSuperExpressStoreItem(deliveryInfo = superExpressDeliveryInfo)

                            val expressDeliveryInfo = deliveries?.find { it.type?.name == DeliveryMethod.EXPRESS.name }
                            express.visibility = if (!state.onlyInStore) View.VISIBLE else View.GONE
                            updateExpressStoreItem(deliveryInfo = expressDeliveryInfo)

                            val warehouseDeliveryInfo = deliveries?.find { it.type?.name == DeliveryMethod.COURIER.name }
                            warehouse.visibility = if (!(state.onlyInStore && !FlavorChecks.isKzFlavor(AppConfig.cdnUrl))) View.VISIBLE else View.GONE
                            updateWarehouseItem(deliveryInfo = warehouseDeliveryInfo)

                            val posDeliveryInfo = deliveries?.find { it.type?.name == DeliveryMethod.POS.name }
                            pos.visibility = if (!state.onlyInStore) View.VISIBLE else View.GONE
                            updatePickPointItem(deliveryInfo = posDeliveryInfo)
                        } else {
                            perishableGoodsNote.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * The count prefers the region-info count over the number of variants. For example, no info
     * and 3 variants gives a count of 3 and a plural title showing 3. A count of zero or less
     * shows the unavailable title and price and hides the date.
     */
    private fun updateInStoreItem(deliveryType: DeliveryType? = null, deliveryInfo: RegionDeliveryInfo? = null) {
        val variants = deliveryType?.variants
        val count = deliveryInfo?.count ?: (variants?.size ?: 0)

        if (count > 0) {
            val formattedCount = NumberFormatter.format(count)
            val title = context.resources.getQuantityString(ZooR.plurals.available_from_store, count, formattedCount)
            val amount = deliveryInfo?.price?.value
            // The type's own priceString wins. The free label appears when the amount is zero
            // at any scale, 0.00 included. A null amount is formatted as zero.
            val price = if (deliveryType != null) {
                deliveryType.priceString
            } else if (amount?.compareTo(BigDecimal.ZERO) == 0) {
                context.getString(ZooR.string.delivery_price_free_short)
            } else {
                getPriceString(amount)
            }

            inStoreTitle.text = title
            inStorePrice.isEnabled = true
            // A null priceString from the type leaves the price text null.
            inStorePrice.text = price?.toPriceText()
            inStorePrice.visibility = View.VISIBLE
            inStoreDate.text = context.getString(ZooR.string.delivery_from_store_date)
            inStoreDate.visibility = View.VISIBLE
            inStore.isEnabled = true

            inStore.onClick {
                // Passes the variants, or an empty list in the region-info path, where
                // deliveryType is null.
                state.inStoreClicked?.invoke("store", variants.orEmpty())
            }
        } else {
            inStoreTitle.text = context.getString(ZooR.string.delivery_from_store_unavailable)
            inStorePrice.isEnabled = false
            inStorePrice.text = context.getString(ZooR.string.delivery_price_unavailable)
            inStorePrice.visibility = View.VISIBLE
            inStoreDate.visibility = View.GONE
            inStore.isEnabled = false
        }
    }

    /**
     * Works out how many pickup stores to offer and fills the pickup row. When neither the
     * take-from-store type nor region info is given, the count is the plain number of pickup
     * variants and no click handler is attached here.
     */
    private fun updatePickupStoreItem(
        pickupDeliveryType: DeliveryType? = null,
        inStoreDeliveryType: DeliveryType? = null,
        deliveryInfo: RegionDeliveryInfo? = null
    ) {
        var count = pickupDeliveryType?.variants?.size ?: (deliveryInfo?.count ?: 0)

        if (inStoreDeliveryType != null || deliveryInfo != null) {
            // Если есть магазины для самовывоза, Убираем повторения со списка самовывоза
            val inStoreIds = inStoreDeliveryType?.variants?.map { it.storeId }?.toSet()
            // For example, pickup stores 1, 2 and 3 with take-from-store store 2 leave stores 1
            // and 3, so the count is 2. In the region-info path, pickupDeliveryType is null, so
            // variants is null and the count falls back to deliveryInfo.count.
            val variants = pickupDeliveryType?.variants?.filter { inStoreIds == null || !inStoreIds.contains(it.storeId) }
            count = variants?.size ?: (deliveryInfo?.count ?: 0)
            // The click hands over the filtered list, not the raw pickup variants.
            pickupStore.onClick {
                state.pickupClicked?.invoke("pickup", variants.orEmpty())
            }
        }

        if (count > 0) {
            val formattedCount = NumberFormatter.format(count)
            val title = context.resources.getQuantityString(ZooR.plurals.available_to_store, count, formattedCount)
            val amount = deliveryInfo?.price?.value
            val price = getPriceString(amount)
            // A blank or missing info date gives no date. The pickup type's nearestDeliveryStr,
            // when present, overrides it below.
            val date = if (deliveryInfo?.date.isNullOrBlank()) {
                null
            } else {
                getDateString(deliveryInfo?.date)
            }

            pickupTitle.text = title
            pickupPrice.isEnabled = true
            // The type's formatted priceString wins, and the region-info price is only the
            // fallback.
            pickupPrice.text = pickupDeliveryType?.priceString?.toPriceText() ?: price
            pickupPrice.visibility = View.VISIBLE
            pickupDate.text = pickupDeliveryType?.nearestDeliveryStr ?: date
            pickupDate.visibility = View.VISIBLE
            pickupStore.isEnabled = true
        } else {
            pickupTitle.text = context.getString(ZooR.string.delivery_to_store_unavailable)
            pickupDate.visibility = View.GONE
            pickupPrice.isEnabled = false
            pickupPrice.text = context.getString(ZooR.string.delivery_price_unavailable)
            pickupPrice.visibility = View.VISIBLE
            pickupStore.isEnabled = false
        }
    }

    /**
     * The row counts as available when the type has variants or the region info has a non-blank
     * date. In the region-info path, availability depends on the date alone, so an entry with a
     * price but no date still shows as unavailable.
     */
    private fun updateSuperExpressStoreItem(deliveryType: DeliveryType? = null, deliveryInfo: RegionDeliveryInfo? = null) {
        if (deliveryType?.variants.isNullOrEmpty() && deliveryInfo?.date.isNullOrBlank()) {
            superExpressDate.visibility = View.GONE
            superExpressPrice.isEnabled = false
            superExpressPrice.text = context.getString(ZooR.string.delivery_price_unavailable)
            superExpressPrice.visibility = View.VISIBLE
            superExpressImage.isEnabled = false
            superExpressTitle.isEnabled = false
            superExpress.isEnabled = false
        } else {
            // The date label is a fixed two-hour string regardless of the data.
            superExpressDate.text = context.getString(ZooR.string.delivery_two_hour)
            superExpressDate.visibility = View.VISIBLE
            val amount = deliveryInfo?.price?.value
            val price = deliveryType?.priceString?.toPriceText() ?: getPriceString(amount)

            superExpressPrice.isEnabled = true
            superExpressPrice.text = price
            superExpressPrice.visibility = View.VISIBLE
            superExpressCheck.visibility = View.GONE
            // Buy-now controls whether the title and the row are enabled, while the image is
            // enabled whenever data exists. With buy-now off, the title gets a fixed text color,
            // and this method sets no other color.
            superExpressTitle.isEnabled = state.buyNowEnabled
            superExpressImage.isEnabled = true
            superExpress.isEnabled = state.buyNowEnabled
            if (!state.buyNowEnabled) {
                superExpressTitle.setTextColor(0xFF000000.toInt())
            }
            // The callback receives only a string key, with no variants.
            superExpress.onClick {
                state.superExpressClicked?.invoke("super_express")
            }
        }
    }

    /**
     * Uses the same availability rule as super express. The date comes from the type's
     * nearestDeliveryStr, with the region-info date through getDateString as the fallback.
     */
    private fun updateExpressStoreItem(deliveryType: DeliveryType? = null, deliveryInfo: RegionDeliveryInfo? = null) {
        if (deliveryType?.variants.isNullOrEmpty() && deliveryInfo?.date.isNullOrBlank()) {
            expressDate.visibility = View.GONE
            expressPrice.isEnabled = false
            expressPrice.text = context.getString(ZooR.string.delivery_price_unavailable)
            expressPrice.visibility = View.VISIBLE
            expressImage.isEnabled = false
            expressTitle.isEnabled = false
            express.isEnabled = false
        } else {
            expressDate.text = deliveryType?.nearestDeliveryStr ?: getDateString(deliveryInfo?.date)
            expressDate.visibility = View.VISIBLE
            val amount = deliveryInfo?.price?.value
            val price = deliveryType?.priceString?.toPriceText() ?: getPriceString(amount)

            expressPrice.isEnabled = true
            expressPrice.text = price
            expressPrice.visibility = View.VISIBLE
            expressCheck.visibility = View.GONE
            expressTitle.isEnabled = state.buyNowEnabled
            expressImage.isEnabled = true
            express.isEnabled = state.buyNowEnabled
            if (!state.buyNowEnabled) {
                expressTitle.setTextColor(0xFF000000.toInt())
            }
            express.onClick {
                state.expressClicked?.invoke("express")
            }
        }
    }

    /**
     * Fills the shared courier row from up to two delivery types, or from region info when neither
     * type has a date.
     */
    private fun updateWarehouseItem(
        courierDeliveryType: DeliveryType? = null,
        nextDayDeliveryType: DeliveryType? = null,
        deliveryInfo: RegionDeliveryInfo? = null
    ) {
        val date: String?
        val price: String?
        val courierDate = courierDeliveryType?.nearestDeliveryDate
        val nextDayDate = nextDayDeliveryType?.nearestDeliveryDate

        // The earlier of courier and next-day delivery wins
        when {
            // Compares the time values of the two dates. For example, courier at 1000 and next day
            // at 900 picks next day. On a tie, courier wins because the test is strictly greater.
            courierDate != null && nextDayDate != null -> {
                if (courierDate.time > nextDayDate.time) {
                    date = nextDayDeliveryType?.nearestDeliveryStr
                    price = nextDayDeliveryType?.priceString?.toPriceText()
                } else {
                    date = courierDeliveryType?.nearestDeliveryStr
                    price = courierDeliveryType?.priceString?.toPriceText()
                }
            }

            courierDate != null -> {
                date = courierDeliveryType?.nearestDeliveryStr
                price = courierDeliveryType?.priceString?.toPriceText()
            }

            nextDayDate != null -> {
                date = nextDayDeliveryType?.nearestDeliveryStr
                price = nextDayDeliveryType?.priceString?.toPriceText()
            }

            // Region info is used only when neither type has a nearest delivery date.
            !deliveryInfo?.date.isNullOrBlank() -> {
                date = getDateString(deliveryInfo?.date)
                price = getPriceString(deliveryInfo?.price?.value)
            }

            else -> {
                date = null
                price = null
            }
        }

        // Availability is judged from variants and the region-info date, separately from the date
        // and price chosen above. A type with variants but no nearest date therefore shows the row
        // with empty date and price text.
        if (courierDeliveryType?.variants.isNullOrEmpty() && nextDayDeliveryType?.variants.isNullOrEmpty() && deliveryInfo?.date.isNullOrBlank()) {
            warehouseDate.visibility = View.GONE
            warehousePrice.isEnabled = false
            warehousePrice.text = context.getString(ZooR.string.delivery_price_unavailable)
            warehousePrice.visibility = View.VISIBLE
            warehouse.isEnabled = false
            warehouseTitle.isEnabled = false
        } else {
            warehouseDate.text = date
            warehouseDate.visibility = View.VISIBLE
            warehousePrice.isEnabled = true
            warehousePrice.text = price
            warehousePrice.visibility = View.VISIBLE
            warehouseTitle.isEnabled = state.buyNowEnabled
            warehouse.isEnabled = state.buyNowEnabled
            // The row is disabled when buy-now is off, and the courier click handler is attached
            // only when it is on.
            if (state.buyNowEnabled) {
                warehouse.onClick {
                    state.warehouseClicked?.invoke("courier")
                }
            } else {
                warehouseTitle.setTextColor(0xFF000000.toInt())
            }
        }
    }

    /**
     * Uses the same availability rule as express. Unlike the buy-now rows, it is enabled whenever
     * data exists, and its title and image enabled flags are not touched here.
     */
    private fun updatePickPointItem(deliveryType: DeliveryType? = null, deliveryInfo: RegionDeliveryInfo? = null) {
        if (deliveryType?.variants.isNullOrEmpty() && deliveryInfo?.date.isNullOrBlank()) {
            posDate.visibility = View.GONE
            posPrice.isEnabled = false
            posPrice.text = context.getString(ZooR.string.delivery_price_unavailable)
            posPrice.visibility = View.VISIBLE
            pos.isEnabled = false

        } else {
            posPrice.isEnabled = true
            val amount = deliveryInfo?.price?.value
            posPrice.text = deliveryType?.priceString?.toPriceText() ?: getPriceString(amount)
            posPrice.visibility = View.VISIBLE
            posDate.text = deliveryType?.nearestDeliveryStr ?: getDateString(deliveryInfo?.date)
            posDate.visibility = View.VISIBLE
            pos.isEnabled = true

            pos.onClick {
                // Passes the type's variants, or an empty list in the region-info path, where
                // deliveryType is null.
                state.posClicked?.invoke("pos", deliveryType?.variants.orEmpty())
            }
        }
    }
}
