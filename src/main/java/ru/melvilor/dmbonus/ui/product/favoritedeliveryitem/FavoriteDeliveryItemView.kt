/*
 * Shows a user's saved shops, pickup points and addresses as a horizontal card list, each with a
 * delivery-availability line. It also shows a region row and an add button. bindState stores the
 * state, rebuilds the FavoriteDeliveryMethod list, then sets visibility and feeds the adapter.
 * Availability and dates come from two sources: per-type variants in state.delivery.types, and the
 * lighter storesInfo/locationsInfo in state.lightWeightDelivery. The first visible card and its
 * offset are written into the state on detach and restored on the next bind, so bindState must run
 * before any click or detach touches state.
 */
package ru.melvilor.dmbonus.ui.product.favoritedeliveryitem

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import ru.melvilor.dmbonus.model.order.DeliveryGlobalType
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.legacy.model.delivery.DeliveryTypeVariant
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.address.model.toCityStreetHouse
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType
import ru.melvilor.dmbonus.ext.setOnClick
import ru.melvilor.dmbonus.ext.toDisplayString
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.product.FavoriteDeliveryMethod
import ru.melvilor.dmbonus.ui.NotBlinkingItemAnimator
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem
import ru.melvilor.dmbonus.ui.product.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem
import ru.melvilor.dmbonus.ui.recycler.RecyclerItemDecoration
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.TextUtils
import ru.melvilor.dmbonus.utils.resources.ResourceManager
import ru.melvilor.dmbonus.zoo.R as baseR

/**
 * Implements FavoriteDeliveryItem.View. All content is driven by the State passed to bindState;
 * the view keeps only the derived method list and the list's layout manager between binds.
 */
class FavoriteDeliveryItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), FavoriteDeliveryItem.View {

    /**
     * Rebuilt on every bindState. Only isFavoriteDeliveryEmpty and the binding code read it, and
     * reading it before the first bind throws because it is lateinit.
     */
    private lateinit var favoriteDeliveryMethods: List<FavoriteDeliveryMethod>

    /**
     * Public and mutable because onDetachedFromWindow writes savedLastPosition and savedLastOffset
     * back into it for the next bind.
     */
    lateinit var state: FavoriteDeliveryItem.State

    private val container: View
    private val title: TextView
    private val addButton: ButtonItemView
    private val list: RecyclerView
    /**
     * Kept as a field rather than only set on the list, because bindState restores scroll through
     * it and onDetachedFromWindow reads the first visible position from it.
     */
    private val listLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    private val listAdapter: RecyclerAdapter
    private val favoriteDeliveryFormatter = FavoriteDeliveryFormatter(context)
    private val regionText: TextView
    private var regionHolder: ViewGroup
    private val resManager = ResourceManager(context)

    init {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below resolve against it.
        LayoutInflater.from(context).inflate(R.layout.product_favorite_delivery_view, this, true)
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        container = findViewById(R.id.product_favorite_delivery_container)
        title = findViewById(R.id.product_favorite_delivery_title)
        addButton = findViewById(R.id.product_favorite_delivery_add_button)
        list = findViewById(R.id.product_favorite_delivery_list)
        list.layoutManager = listLayoutManager
        list.itemAnimator = NotBlinkingItemAnimator()
        list.addItemDecoration(RecyclerItemDecoration())
        regionText = findViewById(R.id.delivery_info_region_text)
        regionHolder = findViewById(R.id.delivery_info_region_holder)
        // The lambda reads state at click time, so it always uses the latest bound state; a click
        // before the first bindState would hit the uninitialized lateinit.
        regionHolder.setOnClick {
            state.regionClicked?.invoke()
        }

        listAdapter = RecyclerAdapter()
        list.adapter = listAdapter
    }

    /**
     * Order is shops, then addresses, then POS points, and the cards appear in that order. The
     * index passed as the fallback id restarts at 0 for each source list, so fallback ids are
     * unique only within one list.
     */
    private fun generateFavoriteDeliveryMethods() {
        favoriteDeliveryMethods = state.run {
            val result = mutableListOf<FavoriteDeliveryMethod>()
            favoriteDelivery.run {
                result.addAll(shops.mapIndexed { index, it ->
                    it.toFavoriteDeliveryMethod(index, ShopType.STORE)
                })

                result.addAll(addresses.mapIndexed { index, it ->
                    it.toFavoriteDeliveryMethod(index)
                })

                result.addAll(posList.mapIndexed { index, it ->
                    it.toFavoriteDeliveryMethod(index, ShopType.POS)
                })
            }
            result
        }
    }

    /**
     * Every getter from here down re-reads state on each access, so results always reflect the
     * last bound state. Each *Variants getter yields an empty list when delivery, its types map or
     * that type entry is null.
     */
    private val deliveryTypes
        get() = state.delivery?.types

    private val courierDeliveryType
        get() = deliveryTypes?.get(DeliveryGlobalType.COURIER)

    private val courierDeliveryVariants
        get() = courierDeliveryType?.variants ?: emptyList()

    private val inStoreDeliveryType
        get() = deliveryTypes?.get(DeliveryGlobalType.INSTORE)

    private val inStoreDeliveryVariants
        get() = inStoreDeliveryType?.variants ?: emptyList()

    private val locationsInfo
        get() = state.lightWeightDelivery?.locationsInfo

    private val nextDayDeliveryType
        get() = deliveryTypes?.get(DeliveryGlobalType.NEXTDAY)

    private val nextDayDeliveryVariants
        get() = nextDayDeliveryType?.variants ?: emptyList()

    private val pickupDeliveryType
        get() = deliveryTypes?.get(DeliveryGlobalType.PICKUP)

    private val pickupDeliveryVariants
        get() = pickupDeliveryType?.variants ?: emptyList()

    private val posDeliveryType
        get() = deliveryTypes?.get(DeliveryGlobalType.POS)

    private val posDeliveryVariants
        get() = posDeliveryType?.variants ?: emptyList()

    private val simpleExpressDeliveryType
        get() = deliveryTypes?.get(DeliveryGlobalType.EXPRESS)

    private val simpleExpressDeliveryVariants
        get() = simpleExpressDeliveryType?.variants ?: emptyList()

    private val storesInfo
        get() = state.lightWeightDelivery?.storesInfo

    private val superExpressDeliveryType
        get() = deliveryTypes?.get(DeliveryGlobalType.SUPER_EXPRESS)

    private val superExpressDeliveryVariants
        get() = superExpressDeliveryType?.variants ?: emptyList()

    /**
     * For a regular store, in-store availability wins over pickup; the pickup date uses
     * getStoreDate with the pickup variants. POS points check only POS availability. Anything else
     * gets the unavailable text.
     */
    private fun getDeliveryTime(store: Store, shopType: ShopType) = when (shopType) {
        ShopType.STORE -> {
            when {
                store.isAvailableInStore -> context.getString(baseR.string.favorite_delivery_method_shop_instore_date)
                store.isAvailablePickup -> {
                    val storeDate = store.getStoreDate(pickupDeliveryVariants)
                    context.getString(baseR.string.favorite_delivery_method_shop_pickup_date, favoriteDeliveryFormatter.formatDateString(storeDate))
                }

                else -> context.getString(baseR.string.favorite_delivery_method_unavailable_date)
            }
        }

        ShopType.POS -> {
            when {
                store.isAvailablePos -> {
                    val storeDate = store.getStoreDate(posDeliveryVariants)
                    context.getString(baseR.string.favorite_delivery_method_pos_date, favoriteDeliveryFormatter.formatDateString(storeDate))
                }

                else -> context.getString(baseR.string.favorite_delivery_method_unavailable_date)
            }
        }
    }

    // Date from the matching delivery variant, falling back to the store info
    private fun Store.getStoreDate(variants: List<DeliveryTypeVariant>) = variants.find { it.storeId == id }?.date ?: storesInfo?.find { it.code == id }?.delivery?.date

    /**
     * Priority is super express, then simple express, then courier or next-day; the first two use
     * fixed texts without a date. For courier or next-day, a dated entry from locationsInfo
     * matching this address's coordinates is preferred; otherwise the earlier of the two nearest
     * dates is used.
     */
    private fun UserAddressModel.getDeliveryTime(): String {
        val date = when {
            isAvailableSuperExpress -> context.getString(baseR.string.favorite_delivery_method_user_address_super_express_date)
            isAvailableSimpleExpress -> context.getString(baseR.string.favorite_delivery_method_user_address_express_date)
            isAvailableCourier || isAvailableNextDay -> {
                val shopDate = locationsInfo?.find {
                    // Coordinates are compared as strings, so the Double's toString must equal the
                    // stored latitude/longitude text exactly; a null address produces "null" and
                    // matches nothing real.
                    it.address?.latitude.toString() == latitude && it.address?.longitude.toString() == longitude
                }?.delivery?.date
                // This formatted value is kept only when a location date was found; otherwise the
                // block below replaces it.
                var timeStr = favoriteDeliveryFormatter.formatDateString(shopDate)
                val courierNearesDeliveryDate = courierDeliveryType?.nearestDeliveryDate
                val courierNearesDeliveryDateStr = favoriteDeliveryFormatter.formatDate(courierNearesDeliveryDate)
                val nextDayNearesDeliveryDate = nextDayDeliveryType?.nearestDeliveryDate
                val nextDayNearesDeliveryDateStr = favoriteDeliveryFormatter.formatDate(nextDayNearesDeliveryDate)
                if (shopDate == null) {
                    timeStr = when {
                        courierNearesDeliveryDate == null && nextDayNearesDeliveryDate != null -> nextDayNearesDeliveryDateStr
                        courierNearesDeliveryDate != null && nextDayNearesDeliveryDate != null -> {
                            // Example: courier at 1000 ms and next-day at 900 ms gives the
                            // next-day string; equal times give the courier string.
                            if (courierNearesDeliveryDate.time > nextDayNearesDeliveryDate.time) nextDayNearesDeliveryDateStr else courierNearesDeliveryDateStr
                        }

                        // With neither nearest date known, the courier/next-day text is formatted
                        // with whatever toDisplayString makes of an empty string.
                        courierNearesDeliveryDate == null && nextDayNearesDeliveryDate == null -> ""
                        else -> courierNearesDeliveryDateStr
                    }
                }
                context.getString(baseR.string.favorite_delivery_method_user_address_courier_next_day_date, timeStr.toDisplayString())
            }

            else -> context.getString(baseR.string.favorite_delivery_method_unavailable_date)
        }
        return date
    }

    /**
     * A store counts as available if either source lists it: a variant whose storeId equals the
     * store id, or a storesInfo entry with the same code and the matching DeliveryMethod. The
     * pickup and POS checks below follow the same rule.
     */
    private val Store.isAvailableInStore
        get() = inStoreDeliveryVariants.any { it.storeId == id } || storesInfo?.any { it.code == id && it.delivery?.type == DeliveryMethod.STORE } == true

    private val Store.isAvailablePickup
        get() = pickupDeliveryVariants.any { it.storeId == id } || storesInfo?.any { it.code == id && it.delivery?.type == DeliveryMethod.PICKUP } == true

    private val Store.isAvailablePos
        get() = posDeliveryVariants.any { it.storeId == id } || storesInfo?.any { it.code == id && it.delivery?.type == DeliveryMethod.POS } == true

    /**
     * Any courier variant at all makes every address available for courier, because the variant
     * check does not look at the address; only the locationsInfo fallback is per address.
     */
    private val UserAddressModel.isAvailableCourier
        get() = courierDeliveryVariants.isNotEmpty() || isLocationMatch(this, DeliveryMethod.COURIER)

    private val UserAddressModel.isAvailableNextDay
        get() = nextDayDeliveryVariants.isNotEmpty() || isLocationMatch(this, DeliveryMethod.NEXTDAY)

    /**
     * Unlike courier, express from variants also needs the address's own
     * isAvailableForSimpleExpressDelivery flag; super express likewise needs
     * isAvailableForSuperExpressDelivery.
     */
    private val UserAddressModel.isAvailableSimpleExpress
        get() = (simpleExpressDeliveryVariants.isNotEmpty() && isAvailableForSimpleExpressDelivery) || isLocationMatch(this, DeliveryMethod.EXPRESS)

    private val UserAddressModel.isAvailableSuperExpress
        get() = (superExpressDeliveryVariants.isNotEmpty() && isAvailableForSuperExpressDelivery) || isLocationMatch(this, DeliveryMethod.SUPER_EXPRESS)

    /**
     * Matches on both coordinates and the delivery type, and returns false when locationsInfo is
     * null.
     */
    private fun isLocationMatch(model: UserAddressModel, method: DeliveryMethod): Boolean {
        return locationsInfo?.any {
            it.address?.latitude.toString() == model.latitude && it.address?.longitude.toString() == model.longitude && it.delivery?.type == method
        } ?: false
    }

    /**
     * Returns null when neither source is present, which is distinct from false: both null means
     * no data yet, false means data says unavailable.
     */
    private fun Store.isAvailableForDelivery(shopType: ShopType) = when {
        deliveryTypes == null && storesInfo == null -> null
        else -> when (shopType) {
            ShopType.STORE -> isAvailableInStore || isAvailablePickup
            ShopType.POS -> isAvailablePos
        }
    }

    /**
     * Same three-way result for addresses, with locationsInfo in place of storesInfo.
     */
    private fun UserAddressModel.isAvailableForDelivery() = when {
        deliveryTypes == null && locationsInfo == null -> null
        else -> isAvailableSuperExpress || isAvailableSimpleExpress || isAvailableCourier || isAvailableNextDay
    }

    /**
     * The express icon is used only for plain express; when super express is also available the
     * resource id is 0.
     */
    private val UserAddressModel.typeIcon
        get() = when {
            isAvailableSimpleExpress && !isAvailableSuperExpress -> ru.melvilor.dmbonus.ui.R.drawable.ic_express_for_favorite_delivery_method
            else -> 0
        }

    private val isFavoriteDeliveryEmpty
        get() = favoriteDeliveryMethods.isEmpty()

    /**
     * The button state is ignored; the signature only has to fit ButtonItem.State's onClick.
     */
    private fun onAddClick(buttonState: ButtonItem.State) {
        state.addFavoriteDeliveryMethodClicked()
    }

    /**
     * The card id falls back to the list index when the store has no id, the type label depends on
     * shopType, and a click routes to the listener's shop or POS edit screen.
     */
    private fun Store.toFavoriteDeliveryMethod(indexId: Int, shopType: ShopType) = FavoriteDeliveryMethod(
            id = this.id ?: indexId.toString(),
            type = context.getString(
                    when (shopType) {
                        ShopType.STORE -> baseR.string.favorite_delivery_method_shop_type
                        ShopType.POS -> baseR.string.favorite_delivery_method_pos_type
                    }
            ),
            address = getFullTitle(resManager),
            deliveryTime = getDeliveryTime(this, shopType),
            isAvailableForDelivery = isAvailableForDelivery(shopType),
            favoriteDeliveryMethodClicked = {
                when (shopType) {
                    ShopType.STORE -> {
                        state.listener.gotoEditShop(this)
                    }

                    ShopType.POS -> {
                        state.listener.gotoEditPos(this)
                    }
                }
            }
    )

    /**
     * Address cards always use the courier type label and open the address editor on click.
     */
    private fun UserAddressModel.toFavoriteDeliveryMethod(indexId: Int) = FavoriteDeliveryMethod(
            id = this.id ?: indexId.toString(),
            type = context.getString(baseR.string.favorite_delivery_method_courier_type),
            address = this.toCityStreetHouse(),
            deliveryTime = getDeliveryTime(),
            isAvailableForDelivery = isAvailableForDelivery(),
            typeIcon = typeIcon,
            favoriteDeliveryMethodClicked = {
                state.listener.gotoEditAddress(this)
            }
    )

    /**
     * Steps must stay in this order: assign state, rebuild the method list (every getter reads
     * state), then use the list for scroll restore, visibility and adapter items.
     */
    override fun bindState(state: FavoriteDeliveryItem.State) {
        this.state = state

        generateFavoriteDeliveryMethods()

        // The region label and a trailing space use the first color and the region uses the
        // second; a null region shows only the label.
        regionText.text = TextUtils.buildColoredText(
                context,
                "${resManager.getString(baseR.string.region_label)} ",
                state.region ?: "",
                baseR.color.basedark1,
                baseR.color.secondary
        )

        // restore scroll position if exists
        state.savedLastPosition?.let { savedLastPosition ->
            state.savedLastOffset?.let { savedLastOffset ->
                if (savedLastPosition <= favoriteDeliveryMethods.size) {
                    // The adapter holds one card per method plus a trailing add card, so with 3
                    // methods positions 0 to 3 are valid; saved position 3 is the add card and
                    // passes the size check.
                    listLayoutManager.scrollToPositionWithOffset(savedLastPosition, savedLastOffset)
                }
            }
        }

        // The add button appears only when there are no methods and isRequiredAddressThirdState is
        // false; the list is hidden whenever there are no methods, so both can be hidden at once.
        addButton.visibility = if (isFavoriteDeliveryEmpty && !state.isRequiredAddressThirdState) VISIBLE else GONE
        list.visibility = if (!isFavoriteDeliveryEmpty) VISIBLE else GONE
        if (addButton.visibility == VISIBLE) {
            // With onlyInStore set, the button offers only adding a shop; otherwise it offers a
            // shop or an address.
            val addText = if (state.onlyInStore) context.getString(baseR.string.favorite_delivery_method_add_shop) else context.getString(baseR.string.favorite_delivery_method_add_shop_or_address)
            addButton.bindState(
                    ButtonItem.State(
                            stringId = "",
                            type = ButtonItem.Type.NORMAL_BIG,
                            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                            text = addText,
                            iconResource = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_plus,
                            onClick = ::onAddClick,
                            width = ViewDimension.MatchParent
                    )
            )
        }
        // When the list is empty the adapter is not rebound and keeps its earlier items, but the
        // list is GONE.
        if (!isFavoriteDeliveryEmpty) {
            // The list is typed Any so the trailing add card, a different State type, can be mixed
            // in with the method cards.
            val items = favoriteDeliveryMethods.mapTo(mutableListOf<Any>()) {
                FavoriteDeliveryMethodItem.State(
                        id = it.id,
                        content = it,
                        listener = {
                            it.favoriteDeliveryMethodClicked()
                        }
                )
            }

            items.add(
                    FavoriteDeliveryMethodAddItem.State(state.onlyInStore) {
                        state.addFavoriteDeliveryMethodClicked()
                    }
            )
            listAdapter.bindState(items)
        }
    }

    override fun onDetachedFromWindow() {
        // Returns RecyclerView.NO_POSITION when nothing is visible; then view is null and the
        // offset becomes 0.
        val position = listLayoutManager.findFirstVisibleItemPosition()
        val view = listLayoutManager.findViewByPosition(position)
        // The offset is the first visible card's x minus the parent's left padding; for example x
        // = -40 with padding 16 gives -56 for a card scrolled partly off the left edge.
        val offset = (view?.let { it.x.toInt() } ?: 0) - ((view?.parent as? ViewGroup)?.paddingLeft ?: 0)
        state.savedLastPosition = position
        state.savedLastOffset = offset
        // Saving happens before super so the layout manager still has its children laid out when
        // they are read.
        super.onDetachedFromWindow()
    }
}
