/*
 * Renders the product card's delivery block from a DeliveryItem.State: a pickup section listing
 * favourite shops and a courier section listing user addresses. bindState stores the state and
 * either shows only the size-required notice or runs initPickup and then initCourierDelivery. Each
 * section shows a shimmer while its inputs are null. Once they arrive, it fills a fresh
 * RecyclerAdapter with ProductAddressItem.State rows, whose text and icons come from helpers that
 * look up delivery types in state.delivery. All clicks go to nullable callbacks read from the
 * stored state at click time, so bindState must run before any interaction.
 */
package ru.melvilor.dmbonus.product.ui.deliveryitem

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.melvilor.dmbonus.domain.legacy.model.delivery.Delivery
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.visible
import ru.melvilor.dmbonus.product.ui.addressitem.ProductAddressItem
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItem
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.utils.RelativeDay as DateRelation
import ru.melvilor.dmbonus.utils.time.DateUtils2
import ru.melvilor.dmbonus.zoo.R as ZooR

class DeliveryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), DeliveryItem.View {

    /**
     * Parses the date strings of delivery variants with a pattern taken from resources. It uses
     * the ru_RU locale when the runtime lists it and the device default otherwise.
     */
    private val deliveryDateSourceFormatter = SimpleDateFormat(
        context.getString(ZooR.string.delivery_source_date_time),
        Locale("ru", "RU").let { locale ->
            Locale.getAvailableLocales().firstOrNull { it == locale } ?: Locale.getDefault()
        }
    )
    private val deliveryItemContainer: View
    private val pickupInfo: TextView
    private val pickupRecycler: RecyclerView
    private val pickupButton: BigButtItemView
    private val courierDeliveryRecycler: RecyclerView
    private val courierDeliveryInfo: TextView
    private val courierDeliveryButton: BigButtItemView
    private val pickupShimmer: ShimmerFrameLayout
    private val courierDeliveryShimmer: ShimmerFrameLayout
    private val requiredSizeInfo: TextView
    private val courierDeliveryTitle: TextView

    /**
     * Read by the click handlers, getDeliveryTypeVariant and isInstore. Touching it before the
     * first bindState throws UninitializedPropertyAccessException, including via the size-info
     * click listener set in init.
     */
    lateinit var state: DeliveryItem.State

    init {
        // Passing this as root attaches the inflated children to this ConstraintLayout, so the
        // findViewById calls below resolve against them.
        LayoutInflater.from(context).inflate(R.layout.product_new_delivery_item_view, this)
        // Full parent width and content height, so a host that adds the view without its own
        // params still gets a sensible size.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        deliveryItemContainer = findViewById(R.id.product_delivery_item_container)

        pickupInfo = findViewById(R.id.product_delivery_item_pickup_info)
        pickupRecycler = findViewById(R.id.product_delivery_item_pickup_recycler)
        pickupButton = findViewById(R.id.product_delivery_item_pickup_button)

        courierDeliveryRecycler = findViewById(R.id.product_delivery_item_courier_delivery_recycler)
        courierDeliveryInfo = findViewById(R.id.product_delivery_item_courier_delivery_info)
        courierDeliveryButton = findViewById(R.id.product_delivery_item_courier_delivery_button)

        pickupShimmer = findViewById(R.id.product_delivery_item_pickup_shimmer)
        courierDeliveryShimmer = findViewById(R.id.product_delivery_item_courier_delivery_shimmer)

        requiredSizeInfo = findViewById(R.id.product_delivery_item_size_required_info)

        courierDeliveryTitle = findViewById(R.id.product_delivery_item_delivery_title)

        // The callback is looked up when the click happens, so it always uses the most recently
        // bound state.
        requiredSizeInfo.setOnClick {
            state.requireSizeClicked?.invoke()
        }
    }

    /**
     * Express availability on the address wins outright. Otherwise the text of whichever of
     * COURIER and NEXTDAY arrives first is used. The result is null when the chosen type has no
     * nearestDeliveryStrNew, and the row then gets no info text.
     */
    private fun getCourierDeliveryInfoText(delivery: Delivery?, userAddressModel: UserAddressModel): String? {
        val courier = delivery?.types?.get(DeliveryGlobalType.COURIER)
        val nextDay = delivery?.types?.get(DeliveryGlobalType.NEXTDAY)
        return when {
            userAddressModel.isAvailableForSimpleExpressDelivery || userAddressModel.isAvailableForSuperExpressDelivery -> {
                context.getString(ZooR.string.product_card_new_сourier_delivery_express)
            }
            else -> {
                when {
                    // When both dates exist, the smaller epoch time wins. Courier at 2000 ms and
                    // next-day at 1000 ms gives the next-day string, while equal times give the
                    // courier string.
                    courier?.nearestDeliveryDate != null && nextDay?.nearestDeliveryDate != null -> {
                        when {
                            (courier.nearestDeliveryDate?.time ?: 0) > (nextDay.nearestDeliveryDate?.time ?: 0) -> nextDay.nearestDeliveryStrNew
                            else -> courier.nearestDeliveryStrNew
                        }
                    }
                    courier?.nearestDeliveryDate != null -> {
                        courier.nearestDeliveryStrNew
                    }
                    nextDay?.nearestDeliveryDate != null -> {
                        nextDay.nearestDeliveryStrNew
                    }
                    else -> {
                        context.getString(ZooR.string.product_card_new_delivery_unavailable)
                    }
                }
            }
        }
    }

    /**
     * Mirrors the branches of getCourierDeliveryInfoText: lightning for an express-capable
     * address, no icon when any courier or next-day date exists, and the red cross when nothing is
     * deliverable.
     */
    @DrawableRes
    private fun getDeliveryInfoIcon(delivery: Delivery?, userAddressModel: UserAddressModel): Int? {
        val courier = delivery?.types?.get(DeliveryGlobalType.COURIER)
        val nextDay = delivery?.types?.get(DeliveryGlobalType.NEXTDAY)
        return when {
            userAddressModel.isAvailableForSimpleExpressDelivery || userAddressModel.isAvailableForSuperExpressDelivery -> {
                R.drawable.ic_lightning_16
            }
            else -> {
                when {
                    courier?.nearestDeliveryDate != null || nextDay?.nearestDeliveryDate != null -> null
                    else -> R.drawable.ic_close_red_16
                }
            }
        }
    }

    /**
     * Searches INSTORE, then PICKUP, then POS, and returns the first variant whose storeId
     * matches. A store listed under several types therefore takes its in-store variant. Returns
     * null when state.delivery is null or no variant matches, and a null storeId matches only
     * variants with a null storeId.
     */
    private fun getDeliveryTypeVariant(storeId: String?): DeliveryTypeVariant? {
        return state.delivery?.let { delivery ->
            delivery.types[DeliveryGlobalType.INSTORE]?.variants?.firstOrNull { it.storeId == storeId }
                ?: delivery.types[DeliveryGlobalType.PICKUP]?.variants?.firstOrNull { it.storeId == storeId }
                ?: delivery.types[DeliveryGlobalType.POS]?.variants?.firstOrNull { it.storeId == storeId }
        }
    }

    /**
     * A store with no matching variant of any pickup type gets the red cross; available stores
     * show no icon.
     */
    @DrawableRes
    private fun getPickupInfoIcon(store: Store): Int? {
        return when (getDeliveryTypeVariant(store.id)) {
            null -> R.drawable.ic_close_red_16
            else -> null
        }
    }

    /**
     * A variant without a date falls back to the current time and is therefore treated as today. A
     * date string that does not match the formatter pattern makes parse throw ParseException,
     * which is not caught here.
     */
    private fun getPickupInfoText(store: Store): String =
        getDeliveryTypeVariant(store.id).let { deliveryTypeVariant ->
            val date = deliveryTypeVariant?.date?.let { deliveryDateSourceFormatter.parse(it) } ?: Date()
            when {
                deliveryTypeVariant == null -> {
                    context.getString(ZooR.string.product_card_new_delivery_unavailable)
                }
                // In-store stores always read as pickup today, whatever date their variant
                // carries.
                isInstore(store.id) || DateUtils.isToday(date.time) -> {
                    context.getString(ZooR.string.product_card_new_pickup_today)
                }
                else -> {
                    // Both remaining cases fill the same two-argument template: first the day (the
                    // word for tomorrow, or a formatted date), then the store-or-pos wording.
                    when (DateUtils2.getRelativeDay(date, null)) {
                        DateRelation.TOMORROW -> {
                            String.format(
                                context.getString(ZooR.string.product_card_new_pickup_delivery_info),
                                context.getString(ZooR.string.product_card_new_pickup_tomorrow),
                                getPickupTextByType(store.type)
                            )
                        }
                        else -> {
                            String.format(
                                context.getString(ZooR.string.product_card_new_pickup_delivery_info),
                                DateUtils2.formatDate(date),
                                getPickupTextByType(store.type)
                            )
                        }
                    }
                }
            }
        }

    /**
     * Only StoreType.STORE gets the store wording; any other type, or null, gets the pos wording.
     */
    private fun getPickupTextByType(storeType: StoreType?): String {
        return when (storeType) {
            StoreType.STORE -> context.getString(ZooR.string.product_card_new_pickup_store)
            else -> context.getString(ZooR.string.product_card_new_pickup_pos)
        }
    }

    /**
     * Shows the shimmer until both delivery and userAddressModels are non-null. Then it either
     * hides the whole section when no courier-like variants exist, lists addresses when there are
     * some, or shows the info text for an empty list. The action button is rebound on every call.
     */
    private fun initCourierDelivery(state: DeliveryItem.State) {
        val delivery = state.delivery
        val userAddressModels = state.userAddressModels

        if(delivery != null && userAddressModels != null) {
            when {
                !isCourierDeliveryAvailable(delivery) -> {
                    setCourierDeliveryLoading(false)
                    courierDeliveryRecycler.gone()
                    courierDeliveryTitle.gone()
                    courierDeliveryInfo.gone()
                    courierDeliveryButton.gone()
                }
                // userAddressModels is non-null here, so this test is just non-emptiness, and the
                // next branch catches every remaining case.
                !userAddressModels.isNullOrEmpty() -> {
                    // Turning the loading state off makes info, list and button all visible, and
                    // the lines below then hide what this case does not need.
                    setCourierDeliveryLoading(false)

                    courierDeliveryTitle.visible()
                    courierDeliveryRecycler.visible()
                    courierDeliveryInfo.gone()

                    courierDeliveryButton.visible()

                    // A new adapter on every bind replaces any rows from an earlier bind instead
                    // of merging with them.
                    val itemsAdapter = RecyclerAdapter()
                    courierDeliveryRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    courierDeliveryRecycler.adapter = itemsAdapter
                    // Disabling nested scrolling lets the list size to its content inside the
                    // card's scrolling parent.
                    courierDeliveryRecycler.isNestedScrollingEnabled = false

                    val items = mutableListOf<ProductAddressItem.State>()
                    // Addresses without an id produce no row.
                    userAddressModels.forEach { userAddressModel ->
                        userAddressModel.id?.let { addressId ->
                            items.add(
                                ProductAddressItem.State(
                                    addressId,
                                    null,
                                    userAddressModel,
                                    getCourierDeliveryInfoText(delivery, userAddressModel)?.let { SpannableString.valueOf(it) },
                                    false,
                                    infoIcon = getDeliveryInfoIcon(delivery, userAddressModel),
                                    onItemClick = { onAddressClick(userAddressModel = userAddressModel) }
                                )
                            )
                        }
                    }
                    itemsAdapter.bindState(items)
                }
                userAddressModels.isNullOrEmpty() -> {
                    setCourierDeliveryLoading(false)

                    courierDeliveryTitle.visible()
                    courierDeliveryRecycler.gone()
                    courierDeliveryInfo.visible()

                    courierDeliveryButton.visible()
                }
            }
        } else {
            setCourierDeliveryLoading(true)
        }

        // Binding through post defers it until after the current message on the main thread. It
        // runs even while the section is loading.
        courierDeliveryButton.post {
            courierDeliveryButton.bindState(
                BigButtItem.State(
                    size = BigButtItem.TEXT_SIZE_16,
                    colorHex = BigButtItem.BLUE_COLOR,
                    backgroundDrawableResId = R.drawable.background_light_blue_rounded_8,
                    text = when (state.userAddressModels?.isEmpty()) {
                        // Only a non-null empty list selects this text; a null list (still
                        // loading) and a non-empty list both take the other one.
                        true -> context.getString(ZooR.string.product_card_new_сourier_choose_address)
                        else -> context.getString(ZooR.string.product_card_new_сourier_add_address)
                    },
                    fontRes = ZooR.font.bold,
                    squeezeColorHex = BigButtItem.SQUEEZE_COLOR,
                    onClick = { onCourierDeliveryButtonClick() }
                )
            )
        }
    }

    /**
     * Three outcomes once favoriteShops and delivery are both non-null. With no favourites, the
     * info line says pickup is possible today or tomorrow, depending on delivery.hasPickupToday.
     * With favourites, each shop becomes a row. tomorrowText is the single builder that receives
     * whichever label is composed.
     */
    private fun initPickup(state: DeliveryItem.State) {
        val tomorrowText = SpannableStringBuilder()
        val favoriteShops = state.favoriteShops
        val delivery = state.delivery

        if (favoriteShops != null && delivery != null) {
            // Checked before the plain empty case, so an empty favourites list with same-day
            // pickup never falls through to the tomorrow wording.
            if (favoriteShops.isEmpty() && delivery.hasPickupToday) {
                setPickupLoading(false)
                pickupRecycler.gone()
                pickupInfo.visible()
                val todaySpannable = tomorrowText.append(context.getString(ZooR.string.product_card_new_pickup_today_regular))
                val boldTodaySpan = StyleSpan(Typeface.BOLD)
                // The start is recorded before the space and bold part are appended, so the bold
                // span covers exactly the appended tail. For example, a regular part of 10
                // characters and a bold part of 5 give a span from 10 to 16.
                val startPosition = todaySpannable.length
                todaySpannable.append(" " + context.getString(ZooR.string.product_card_new_pickup_today_bold))
                todaySpannable.setSpan(boldTodaySpan, startPosition, todaySpannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                pickupInfo.text = tomorrowText
            } else if (favoriteShops.isEmpty()) {
                setPickupLoading(false)
                pickupRecycler.gone()
                pickupInfo.visible()
                val tomorrowSpannable = tomorrowText.append(context.getString(ZooR.string.product_card_new_pickup_tomorrow_regular))
                val boldTomorrowSpan = StyleSpan(Typeface.BOLD)
                val startPosition = tomorrowSpannable.length
                tomorrowSpannable.append(" " + context.getString(ZooR.string.product_card_new_pickup_tomorrow_bold))
                tomorrowSpannable.setSpan(boldTomorrowSpan, startPosition, tomorrowSpannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                pickupInfo.text = tomorrowText
            } else {
                val tomorrowSpannable = tomorrowText.append(context.getString(ZooR.string.product_card_new_pickup_tomorrow_regular))
                val boldTomorrowSpan = StyleSpan(Typeface.BOLD)
                val startPosition = tomorrowSpannable.length
                tomorrowSpannable.append(" " + context.getString(ZooR.string.product_card_new_pickup_tomorrow_bold))
                tomorrowSpannable.setSpan(boldTomorrowSpan, startPosition, tomorrowSpannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                // setPickupLoading(false) makes both info and list visible, so the next two lines
                // choose between them.
                setPickupLoading(false)
                pickupRecycler.visible()
                pickupInfo.gone()

                val itemsAdapter = RecyclerAdapter()
                pickupRecycler.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                pickupRecycler.adapter = itemsAdapter
                pickupRecycler.isNestedScrollingEnabled = false

                val items = mutableListOf<ProductAddressItem.State>()
                // Shops without an id are skipped. The variant is looked up once and shared by the
                // row and its click handler, so both see the same pickup type.
                favoriteShops.forEach { store ->
                    store.id?.let { storeId ->
                        val deliveryTypeVariant = getDeliveryTypeVariant(storeId)
                        items.add(
                            ProductAddressItem.State(
                                storeId,
                                store,
                                null,
                                getPickupInfoText(store).let { SpannableString.valueOf(it) },
                                false,
                                deliveryTypeVariant,
                                infoIcon = getPickupInfoIcon(store),
                                onItemClick = { onAddressClick(store, deliveryTypeVariant) }
                            )
                        )
                    }
                }
                itemsAdapter.bindState(items)
            }
        } else {
            setPickupLoading(true)
        }

        // Same deferred binding as the courier button. Its text again depends on whether
        // favoriteShops is a non-null empty list.
        pickupButton.post {
            pickupButton.bindState(
                BigButtItem.State(
                    size = BigButtItem.TEXT_SIZE_16,
                    colorHex = BigButtItem.BLUE_COLOR,
                    squeezeColorHex = BigButtItem.SQUEEZE_COLOR,
                    backgroundDrawableResId = R.drawable.background_light_blue_rounded_8,
                    text = when (state.favoriteShops?.isEmpty()) {
                        true -> context.getString(ZooR.string.product_card_new_pickup_choose_shop_or_pos)
                        else -> context.getString(ZooR.string.product_card_new_pickup_add_shop_or_pos)
                    },
                    fontRes = ZooR.font.bold,
                    onClick = { onPickupButtonClick() }
                )
            )
        }
    }

    /**
     * True when at least one of COURIER, NEXTDAY, EXPRESS or SUPER_EXPRESS has a non-empty
     * variants list. For example, a delivery with a single EXPRESS variant and nothing else is
     * courier-available. Missing types and null variants both count as empty.
     */
    private fun isCourierDeliveryAvailable(delivery: Delivery): Boolean {
        return delivery.let {
            val listOf = listOf(DeliveryGlobalType.COURIER, DeliveryGlobalType.NEXTDAY, DeliveryGlobalType.EXPRESS, DeliveryGlobalType.SUPER_EXPRESS)
            listOf.any { type->
                !it.types[type]?.variants.isNullOrEmpty()
            }
        }
    }

    /**
     * False when no delivery is bound, when there is no INSTORE type, or when none of its variants
     * carries this storeId.
     */
    private fun isInstore(storeId: String?): Boolean {
        return state.delivery?.types?.get(DeliveryGlobalType.INSTORE)?.variants?.any { it.storeId == storeId } == true
    }

    /**
     * A store takes precedence over an address. Pickup rows pass a store and courier rows pass
     * only an address, so each row reaches exactly one callback. The third shop argument is always
     * null here.
     */
    private fun onAddressClick(
        store: Store? = null,
        deliveryTypeVariant: DeliveryTypeVariant? = null,
        userAddressModel: UserAddressModel? = null
    ) {
        if(store != null) {
            state.shopInfoClicked?.invoke(store, deliveryTypeVariant, null)
        } else if(userAddressModel != null) {
            state.userAddressClicked?.invoke(userAddressModel)
        }
    }

    private fun onCourierDeliveryButtonClick() {
        state.addUserAddressClicked?.invoke()
    }

    private fun onPickupButtonClick() {
        state.checkAvailabilityClicked?.invoke()
    }

    /**
     * Shimmer and content are always opposite. Callers leaving the loading state then hide
     * individual content views themselves. The shimmer animation is started or stopped together
     * with its visibility.
     */
    private fun setCourierDeliveryLoading(isLoading: Boolean) {
        courierDeliveryShimmer.visibility = if (isLoading) View.VISIBLE else View.GONE
        courierDeliveryInfo.visibility = if (!isLoading) View.VISIBLE else View.GONE
        courierDeliveryRecycler.visibility = if (!isLoading) View.VISIBLE else View.GONE
        courierDeliveryButton.visibility = if (!isLoading) View.VISIBLE else View.GONE

        if (isLoading) {
            courierDeliveryShimmer.startShimmer()
        } else {
            courierDeliveryShimmer.stopShimmer()
        }
    }

    /**
     * Same toggle as setCourierDeliveryLoading, applied to the pickup views.
     */
    private fun setPickupLoading(isLoading: Boolean) {
        pickupShimmer.visibility = if (isLoading) View.VISIBLE else View.GONE
        pickupInfo.visibility = if (!isLoading) View.VISIBLE else View.GONE
        pickupRecycler.visibility = if (!isLoading) View.VISIBLE else View.GONE
        pickupButton.visibility = if (!isLoading) View.VISIBLE else View.GONE

        if (isLoading) {
            pickupShimmer.startShimmer()
        } else {
            pickupShimmer.stopShimmer()
        }
    }

    /**
     * The state is stored before any helper runs, because the helpers and click lambdas read the
     * field rather than the parameter. When a size is required, neither section is rebuilt, and
     * their earlier contents stay inside the hidden container.
     */
    override fun bindState(state: DeliveryItem.State) {
        this.state = state
        if(state.needSize) {
            deliveryItemContainer.gone()
            requiredSizeInfo.visible()
        } else {
            deliveryItemContainer.visible()
            requiredSizeInfo.gone()
            initPickup(state)
            initCourierDelivery(state)
        }
    }

}
