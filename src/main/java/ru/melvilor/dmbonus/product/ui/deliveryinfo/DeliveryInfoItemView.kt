/*
 * Renders a product card's delivery options as a FrameLayout implementing DeliveryInfoItem.View.
 * It holds one shimmering row for each delivery method: in-store, pickup to store, super express,
 * express, courier (warehouse) and pick point. Each bindState call first resets the rows through
 * hideAll, then branches on the request state. Progress starts the shimmer and dims the subtitles,
 * and error wires the reload callback. Loaded data either shows the size-required block or looks
 * up each method in the region's delivery list and fills its row through a dedicated update
 * method. Most row listeners read the stored state field when tapped, while the in-store row
 * captures the state it was given.
 */
package ru.melvilor.dmbonus.product.ui.deliveryinfo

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
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import java.math.BigDecimal
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.product.delivery.RegionDeliveryInfo
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.FlavorChecks
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.RelativeDay
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R

class DeliveryInfoItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), DeliveryInfoItem.View {

    private val error: Button
    private val progress: BigProgressErrorView
    private val methodsContainer: LinearLayout
    /**
     * Each delivery method is a ShimmerFrameLayout row with an icon, a title and a date-and-price
     * line. bindState toggles the row itself, and the update methods fill its TextViews.
     */
    private val inStore: ShimmerFrameLayout
    private val inStoreImage: ImageView
    private val inStoreTitle: TextView
    private val inStoreDate: TextView
    private val pickupStore: ShimmerFrameLayout
    private val pickupImage: ImageView
    private val pickupTitle: TextView
    private val pickupDate: TextView
    private val superExpress: ShimmerFrameLayout
    private val superExpressImage: ImageView
    private val superExpressTitle: TextView
    private val superExpressDate: TextView
    /**
     * Hidden in init and again on each successful super express update; no code here makes it
     * visible.
     */
    private val superExpressCheck: TextView
    private val express: ShimmerFrameLayout
    private val expressImage: ImageView
    private val expressTitle: TextView

    private val expressDate: TextView
    private val expressCheck: TextView
    private val warehouse: ShimmerFrameLayout
    private val warehouseImage: ImageView
    private val warehouseTitle: TextView
    private val warehouseDate: TextView
    private val pos: ShimmerFrameLayout
    private val posImage: ImageView
    private val posTitle: TextView
    private val posDate: TextView
    /**
     * Shown only when a loaded state has perishableOnlyOffline set, in place of every row except
     * in-store.
     */
    private val perishableGoodsNote: TextView
    /**
     * Shown only when the state has needSize set; in that case every row stays as hideAll left it.
     */
    private val sizeRequiredContainer: LinearLayout

    init {
        // Inflates the layout directly into this FrameLayout, so every findViewById below depends
        // on this call running first.
        LayoutInflater.from(getContext()).inflate(R.layout.delivery_info_item_view, this)
        // Replaces any layout params given from outside with full parent width and wrap-content
        // height.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        error = findViewById(R.id.delivery_info_error)
        progress = findViewById(R.id.delivery_info_progress)
        methodsContainer = findViewById(R.id.delivery_info_methods_container)
        inStore = findViewById(R.id.delivery_info_from_store)
        inStoreImage = findViewById(R.id.delivery_info_ic_shop)
        inStoreTitle = findViewById(R.id.delivery_info_from_store_title)
        inStoreDate = findViewById(R.id.delivery_info_from_store_date)
        pickupStore = findViewById(R.id.delivery_info_to_store)
        pickupImage = findViewById(R.id.delivery_info_ic_to_store)
        pickupTitle = findViewById(R.id.delivery_info_to_store_title)
        pickupDate = findViewById(R.id.delivery_info_to_store_date)
        superExpress = findViewById(R.id.delivery_info_super_express)
        superExpressImage = findViewById(R.id.delivery_info_ic_super_express)
        superExpressTitle = findViewById(R.id.delivery_info_super_express_title)
        superExpressDate = findViewById(R.id.delivery_info_super_express_date)
        superExpressCheck = findViewById(R.id.delivery_info_super_express_check)
        express = findViewById(R.id.delivery_info_express)
        expressImage = findViewById(R.id.delivery_info_ic_express)
        expressTitle = findViewById(R.id.delivery_info_express_title)

        expressDate = findViewById(R.id.delivery_info_express_date)
        expressCheck = findViewById(R.id.delivery_info_express_check)

        warehouse = findViewById(R.id.delivery_info_warehouse)

        warehouseImage = findViewById(R.id.delivery_info_ic_warehouse)
        warehouseTitle = findViewById(R.id.delivery_info_warehouse_title)

        warehouseDate = findViewById(R.id.delivery_info_warehouse_date)

        pos = findViewById(R.id.delivery_info_pick_point)

        posImage = findViewById(R.id.delivery_info_ic_pick_point)
        posTitle = findViewById(R.id.delivery_info_pick_point_title)

        posDate = findViewById(R.id.delivery_info_pick_point_date)

        // Each row gets its own Shimmer instance; the effect only runs once startLoadingAnimation
        // calls showShimmer.
        inStore.setShimmer(createShimmer())
        pickupStore.setShimmer(createShimmer())
        superExpress.setShimmer(createShimmer())
        express.setShimmer(createShimmer())
        warehouse.setShimmer(createShimmer())
        pos.setShimmer(createShimmer())

        perishableGoodsNote = findViewById(R.id.delivery_info_perishable_goods_note)
        sizeRequiredContainer = findViewById(R.id.delivery_info_size_required_container)

        // These are the defaults before any bindState: container visible, titles set to default
        // strings, date lines shown and check labels hidden.
        methodsContainer.isVisible = true
        inStoreTitle.text = context.getString(R.string.delivery_from_store_unavailable)
        pickupTitle.text = context.getString(R.string.delivery_to_store_unavailable)
        superExpressTitle.text = context.getString(R.string.delivery_super_express)
        expressTitle.text = context.getString(R.string.delivery_express)
        warehouseTitle.text = context.getString(R.string.delivery_warehouse)
        posTitle.text = context.getString(R.string.delivery_pick_point)

        inStoreDate.isVisible = true
        pickupDate.isVisible = true
        warehouseDate.isVisible = true
        posDate.isVisible = true
        superExpressDate.isVisible = true
        expressDate.isVisible = true
        superExpressCheck.isVisible = false
        expressCheck.isVisible = false
    }

    /**
     * Stored so click listeners read the latest bound callbacks at tap time rather than capturing
     * them when attached.
     */
    private var state: DeliveryInfoItem.State? = null

    override fun bindState(state: DeliveryInfoItem.State) {
        this.state = state
        // A 180 dp minimum height applies only to the multi-method layout; an onlyInStore state
        // leaves minimumHeight untouched.
        if (!state.onlyInStore) {
            minimumHeight = DimensionUtils.dpToPx(180.dp)
        }

        // Must run before the branches, because it hides the progress, error, note and size blocks
        // and disables every row, so each branch only turns on what it needs.
        hideAll(state)

        val requestState = state.requestState
        // The progress view receives every request state, before this method decides whether that
        // view is visible.
        progress.bindState(requestState)
        when (requestState) {
            is RequestState.Progress -> {
                progress.isVisible = true
                methodsContainer.isVisible = false
                // During loading the date lines drop to half opacity and all rows shimmer,
                // although the methods container itself is hidden.
                subtitlesAlpha(0.5f)
                startLoadingAnimation()
            }

            is RequestState.Error -> {
                progress.isVisible = true
                methodsContainer.isVisible = false

                cancelLoadingAnimation()

                // Replaced on every error bind; if reloadClicked is null, a tap does nothing.
                error.setOnClickListener {
                    requestState.reloadClicked?.invoke()
                }
            }

            else -> {
                // Returns early: shimmer stops, only the size-required block is shown, and no row
                // is filled.
                if (state.needSize) {
                    cancelLoadingAnimation()
                    progress.isVisible = false
                    sizeRequiredContainer.isVisible = true
                    methodsContainer.isVisible = false
                    return
                }

                // With no lightWeightDelivery, rows stay as hideAll left them and methodsContainer
                // keeps whatever visibility it had before.
                if (state.lightWeightDelivery != null) {
                    methodsContainer.isVisible = true

                    subtitlesAlpha(1f)
                    cancelLoadingAnimation()

                    // Any null link in this chain makes deliveries null; every lookup then yields
                    // null, and each updater takes its unavailable path.
                    val deliveries: List<RegionDeliveryInfo>? = state.lightWeightDelivery?.regionInfo?.deliveries
                    val inStoreData = deliveries?.find(DeliveryMethod.STORE)


                    // The in-store row is shown in every loaded case, including the
                    // perishableOnlyOffline one.
                    inStore.isVisible = true

                    updateInStoreItem(state, inStoreData)

                    //если есть только товары из обычного магазина, то другие методы не показываем
                    if (!state.perishableOnlyOffline) {

                        val pickupStoreData = deliveries?.find(DeliveryMethod.PICKUP)
                        // With onlyInStore set, these rows stay gone (hideAll used GONE for that
                        // case) but are still filled by their updaters.
                        pickupStore.isVisible = !state.onlyInStore
                        updatePickupStoreItem(pickupStoreData)

                        val superExpressData = deliveries?.find(DeliveryMethod.SUPER_EXPRESS)
                        superExpress.isVisible = !state.onlyInStore
                        updateSuperExpressStoreItem(superExpressData)

                        val expressData = deliveries?.find(DeliveryMethod.EXPRESS)
                        express.isVisible = !state.onlyInStore
                        updateExpressStoreItem(expressData)

                        val warehouseData = deliveries?.find(DeliveryMethod.COURIER)
                        // The courier row is an exception: it also shows under onlyInStore when
                        // FlavorChecks.isKzFlavor returns true for AppConfig.cdnUrl.
                        warehouse.isVisible = !state.onlyInStore || FlavorChecks.isKzFlavor(AppConfig.cdnUrl)
                        updateWarehouseItem(warehouseData)

                        val pickPointData = deliveries?.find(DeliveryMethod.POS)
                        pos.isVisible = !state.onlyInStore
                        updatePickPointItem(pickPointData)
                    } else {
                        perishableGoodsNote.isVisible = true
                    }
                }
            }
        }
    }

    /**
     * A pick point is available only when its date is non-blank. Then the line shows the relative
     * date plus price, the row is enabled, and a tap calls posClicked. A null delivery or a blank
     * date such as "" gives the price-unavailable text and a disabled row.
     */
    private fun updatePickPointItem(delivery: RegionDeliveryInfo?) {
        val hasData = !delivery?.date.isNullOrBlank()
        if (hasData) {
            val deliveryDate = getDateString(delivery?.date)
            val price = getPriceString(delivery?.price?.value)
            posDate.setDateWithPriceText(date = deliveryDate, price = price)
            pos.isEnabled = true
            pos.setOnDebouncedClickListener {
                state?.posClicked?.invoke()
            }
        } else {
            posDate.setDateWithPriceText(price = getContext().getString(R.string.delivery_price_unavailable))
            pos.isEnabled = false
        }
    }

    /**
     * Date and price strings are built only when the date is non-blank. Otherwise the unavailable
     * branch runs, disabling both the row and its title. A tap passes DeliveryMethod.COURIER to
     * warehouseClicked.
     */
    private fun updateWarehouseItem(delivery: RegionDeliveryInfo?) {
        val hasData = !delivery?.date.isNullOrBlank()
        val deliveryDate = if (hasData) getDateString(delivery?.date) else null
        val price = if (hasData) getPriceString(delivery?.price?.value) else null
        if (!delivery?.date.isNullOrBlank()) {
            warehouseDate.setDateWithPriceText(date = deliveryDate, price = price.orEmpty())
            warehouseTitle.isEnabled = true
            warehouse.isEnabled = true
            warehouse.setOnDebouncedClickListener {
                state?.warehouseClicked?.invoke(DeliveryMethod.COURIER)
            }
        } else {
            warehouseDate.setDateWithPriceText(price = getContext().getString(R.string.delivery_price_unavailable))
            warehouse.isEnabled = false
            warehouseTitle.isEnabled = false
        }
    }

    /**
     * Availability hinges on a non-blank date, as for the pick point. The image and title are
     * enabled or disabled together with the row, and a tap passes DeliveryMethod.EXPRESS to
     * expressClicked.
     */
    private fun updateExpressStoreItem(delivery: RegionDeliveryInfo?) {
        if (!delivery?.date.isNullOrBlank()) {
            val deliveryDate = getDateString(delivery?.date)
            val price = getPriceString(delivery?.price?.value)
            expressDate.setDateWithPriceText(date = deliveryDate, price = price)
            expressCheck.isVisible = false
            expressTitle.isEnabled = true
            expressImage.isEnabled = true
            express.isEnabled = true
            express.setOnDebouncedClickListener {
                state?.expressClicked?.invoke(DeliveryMethod.EXPRESS)
            }
        } else {
            expressDate.setDateWithPriceText(
                price = getContext().getString(R.string.delivery_price_unavailable)
            )
            expressImage.isEnabled = false
            expressTitle.isEnabled = false
            express.isEnabled = false
        }
    }

    /**
     * The date only decides availability. The shown date is always the fixed delivery_two_hour
     * string, never the parsed value.
     */
    private fun updateSuperExpressStoreItem(delivery: RegionDeliveryInfo?) {
        if (!delivery?.date.isNullOrBlank()) {
            val deliveryDate = context.getString(R.string.delivery_two_hour)
            val price = getPriceString(delivery?.price?.value)
            superExpressDate.setDateWithPriceText(date = deliveryDate, price = price)
            superExpressCheck.isVisible = false
            superExpressTitle.isEnabled = true
            superExpressImage.isEnabled = true
            superExpress.isEnabled = true
            superExpress.setOnDebouncedClickListener {
                state?.superExpressClicked?.invoke(DeliveryMethod.SUPER_EXPRESS)
            }
        } else {
            superExpressDate.setDateWithPriceText(
                price = getContext().getString(R.string.delivery_price_unavailable)
            )
            superExpressImage.isEnabled = false
            superExpressTitle.isEnabled = false
            superExpress.isEnabled = false
        }
    }

    /**
     * Availability here depends on count, not on date. Count 3 gives the available_to_store plural
     * for 3 as the title and shows the price. If the date is blank, dateText is null, so only the
     * price appears. Count 0 or a null delivery restores the default title and disables the row.
     */
    private fun updatePickupStoreItem(delivery: RegionDeliveryInfo?) {
        var amountInList = delivery?.count.orZeroInt()
        if (delivery != null) {
            amountInList = delivery.count.orZeroInt()
            // The listener is attached whenever a delivery entry exists, even with count 0, in
            // which case the row is then disabled below.
            pickupStore.setOnDebouncedClickListener {
                state?.pickupClicked?.invoke()
            }
        }
        if (amountInList > 0) {
            val text = getContext().getResources().getQuantityString(
                R.plurals.available_to_store,
                amountInList,
                FormatUtils.integerFormat.format(amountInList)
            )
            val price = getPriceString(delivery?.price?.value)

            val dateText = if (!delivery?.date.isNullOrBlank()) {
                getDateString(delivery?.date)
            } else null

            pickupTitle.text = text
            pickupDate.setDateWithPriceText(date = dateText, price = price)

            pickupStore.isEnabled = true
        } else {
            pickupTitle.text =
                getContext().getString(R.string.delivery_to_store_unavailable)
            pickupDate.setDateWithPriceText(
                price = getContext().getString(R.string.delivery_price_unavailable)
            )
            pickupStore.isEnabled = false
        }
    }

    /**
     * Availability depends on count, not on date. The title uses the available_from_store plural
     * and the date line uses state.collectFor, or a default string when that is null.
     */
    private fun updateInStoreItem(
        state: DeliveryInfoItem.State,
        delivery: RegionDeliveryInfo?,
    ) {
        var amount = delivery?.count.orZeroInt()
        if (amount > 0) {
            val text =
                getContext().getResources().getQuantityString(R.plurals.available_from_store, amount, FormatUtils.integerFormat.format(amount))
            val priceFromStore: String =
                if (delivery?.price?.value?.compareTo(BigDecimal.ZERO) == 0) {
                    getContext().getString(R.string.delivery_price_free_short)
                } else {
                    getPriceString(delivery?.price?.value)
                }

            inStoreTitle.text = text
            val timeFromStore = state.collectFor
                ?: getContext()
                    .getString(R.string.delivery_from_store_date)

            inStoreDate.setDateWithPriceText(
                date = timeFromStore,
                price = priceFromStore.toRuLower()
            )

            inStore.isEnabled = true
            // This lambda captures the state parameter, not the field, so it calls inStoreClicked
            // of the state bound at that moment.
            inStore.setOnDebouncedClickListener { state.inStoreClicked.invoke() }
        } else {
            inStoreTitle.text =
                getContext().getString(R.string.delivery_from_store_unavailable)
            inStoreDate.setDateWithPriceText(
                price = getContext().getString(R.string.delivery_price_unavailable)
            )
            inStore.isEnabled = false
        }
    }

    /**
     * With date "A" and price "B" the text becomes "A B"; a null date leaves just "B". The
     * isEnabled parameter shadows the TextView's own isEnabled and picks the colour. No caller
     * here passes it, so the primary text colour is always used.
     */
    private fun TextView.setDateWithPriceText(
        date: String? = null,
        price: String,
        isEnabled: Boolean = true
    ) {
        val textColor =
            if (isEnabled) ColorToken.Text.primary else ColorToken.Base.normal
        val color: Int = textColor.getColor(context)
        val text = when {
            date != null -> "$date $price"
            else -> price
        }
        setText(text)
        setTextColor(color)
    }

    /**
     * A null price becomes zero through orZero before integerFormat formats it, and the result
     * fills the delivery_postponed_price string.
     */
    private fun getPriceString(price: BigDecimal?) =
        getContext().getString(R.string.delivery_postponed_price, FormatUtils.integerFormat.format(price.orZero()))

    /**
     * Returns the first entry whose type matches; later duplicates of the same method are ignored.
     * The inner find call resolves to the standard library's predicate version.
     */
    private fun List<RegionDeliveryInfo>.find(method: DeliveryMethod): RegionDeliveryInfo? = this.find { it.type == method }

    /**
     * Returns null for a null input, an unparseable ISO date, or a relative day outside the three
     * handled values. TODAY and TOMORROW map to fixed strings, while OTHER_DAY puts the day and
     * month name into delivery_from_date.
     */
    private fun getDateString(dateString: String?): String? {
        dateString?.let { ds ->
            return DateUtils2.parseIsoDate(ds)?.let {
                when (DateUtils2.getRelativeDay(it, null)) {
                    RelativeDay.TODAY -> getContext().getString(R.string.delivery_today)
                    RelativeDay.TOMORROW -> getContext().getString(R.string.product_card_new_pickup_tomorrow_regular)
                    RelativeDay.OTHER_DAY -> getContext().getString(
                        R.string.delivery_from_date,
                        DateUtils2.formatDayMonthName(it)
                    )
                    else -> null
                }
            }
        }
        return null
    }

    private fun hideAll(state: DeliveryInfoItem.State) {
        // When only the in-store row or the perishable note can appear, rows become GONE so the
        // block collapses. Otherwise they become INVISIBLE and keep their layout space while
        // loading or erroring.
        if (state.perishableOnlyOffline || state.onlyInStore) {
            progress.isVisible = false
            error.isVisible = false
            inStore.isVisible = false
            pickupStore.isVisible = false
            superExpress.isVisible = false
            express.isVisible = false
            warehouse.isVisible = false
            pos.isVisible = false
            perishableGoodsNote.isVisible = false
            sizeRequiredContainer.isVisible = false
        } else {
            progress.isVisible = false
            error.isVisible = false
            inStore.visibility = View.INVISIBLE
            pickupStore.visibility = View.INVISIBLE
            superExpress.visibility = View.INVISIBLE
            express.visibility = View.INVISIBLE
            warehouse.visibility = View.INVISIBLE
            pos.visibility = View.INVISIBLE
            perishableGoodsNote.isVisible = false
            sizeRequiredContainer.isVisible = false
        }

        // Every row starts disabled on each bind, and only the updaters re-enable rows that have
        // usable data.
        inStore.isEnabled = false
        pickupStore.isEnabled = false
        superExpress.isEnabled = false
        express.isEnabled = false
        warehouse.isEnabled = false
        pos.isEnabled = false
    }

    /**
     * Only the date-and-price lines change opacity; titles and icons keep theirs. The value is 0.5
     * while loading and 1 once data is shown.
     */
    private fun subtitlesAlpha(alpha: Float) {
        inStoreDate.alpha = alpha
        pickupDate.alpha = alpha
        warehouseDate.alpha = alpha
        posDate.alpha = alpha
        superExpressDate.alpha = alpha
        expressDate.alpha = alpha
    }

    /**
     * Builds an alpha highlight that fades content from full opacity to half. It repeats with no
     * delay and is not clipped to child views.
     */
    private fun createShimmer(): Shimmer {
        return Shimmer.AlphaHighlightBuilder()
            .setBaseAlpha(1f)
            .setHighlightAlpha(0.5f)
            .setClipToChildren(false)
            .setRepeatDelay(0L)
            .build()
    }

    private fun startLoadingAnimation() {
        inStore.showShimmer(true)
        pickupStore.showShimmer(true)
        superExpress.showShimmer(true)
        express.showShimmer(true)
        warehouse.showShimmer(true)
        pos.showShimmer(true)
    }

    /**
     * Stops each row's animation and then removes the shimmer overlay. This runs on error,
     * size-required and loaded binds, so no row keeps shimmering after loading ends.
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
}
