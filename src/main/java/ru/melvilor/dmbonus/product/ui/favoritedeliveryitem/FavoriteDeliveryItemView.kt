/*
 * Shows a user's saved stores, pickup points and courier addresses as a horizontal card list, with
 * a delivery-date line and availability flag for each, plus a region line and an add button.
 * bindState stores the given State, rebuilds favoriteDeliveryMethods from state.favoriteDelivery,
 * then sets up the region text, scroll restore, add-button visibility and adapter items in that
 * order. Availability and dates come from state.lightWeightDelivery: stores match on code equal to
 * id, addresses on latitude and longitude compared as strings. Click lambdas read state when
 * clicked, so they act on the last bound State. On detach the scroll position is written back into
 * that State for the next bind.
 */
package ru.melvilor.dmbonus.product.ui.favoritedeliveryitem

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvilor.recycli.adapters.RecyclerAdapter
import com.melvilor.recycli.adapters.RecyclerItem

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.address.model.toCityStreetHouse
import ru.melvilor.dmbonus.domain.usersapi.shops.model.ShopType
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.toRuLower
import ru.melvilor.dmbonus.model.basket.DeliveryMethod
import ru.melvilor.dmbonus.model.product.FavoriteDeliveryMethod
import ru.melvilor.dmbonus.product.ui.RecyclerItemDecoration
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethodadditem.FavoriteDeliveryMethodAddItem
import ru.melvilor.dmbonus.product.ui.favoritedeliveryitem.favoritedeliverymethoditem.FavoriteDeliveryMethodItem
import ru.melvilor.dmbonus.ui.NotBlinkingItemAnimator
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class FavoriteDeliveryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FavoriteDeliveryItem.View {

    /**
     * Horizontal and not reversed; kept as a field so bindState can restore the scroll and
     * onDetachedFromWindow can read it.
     */
    private val listLayoutManager: LinearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

    private val favoriteDeliveryFormatter = FavoriteDeliveryFormatter(context)
    private val resManager: ResourceProvider = ResourceProvider(context)

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this inflation
     * must stay above the findViewById fields below or their lookups would find nothing.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.product_favorite_delivery_view, this, true)
        // Replaces any layout params from XML or the parent: full width, height wraps the content.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    private val container: View = findViewById(R.id.product_favorite_delivery_container)
    private val title: TextView = findViewById(R.id.product_favorite_delivery_title)
    private val addButton: ButtonItemView = findViewById(R.id.product_favorite_delivery_add_button)
    private val list: RecyclerView = findViewById<RecyclerView>(R.id.product_favorite_delivery_list).apply {
        layoutManager = listLayoutManager
        itemAnimator = NotBlinkingItemAnimator()
        addItemDecoration(RecyclerItemDecoration())
    }
    private val regionText: TextView = findViewById(R.id.delivery_info_region_text)
    /**
     * The click reads state when it happens, so before the first bindState it does nothing.
     */
    private var regionHolder: ViewGroup = findViewById<ViewGroup>(R.id.delivery_info_region_holder).apply {
        setOnDebouncedClickListener {
            state?.regionClicked?.invoke()
        }
    }

    private val listAdapter: RecyclerAdapter = RecyclerAdapter().also { list.adapter = it }

    /**
     * Null until the first bindState; every state?. call before then is a no-op.
     */
    private var state: FavoriteDeliveryItem.State? = null

    /**
     * Order is stores, then courier addresses, then pickup points; the adapter list follows this
     * order.
     */
    private var favoriteDeliveryMethods: List<FavoriteDeliveryMethod> = listOf()

    /**
     * If favoriteDelivery is null, this returns without touching the field, so the list built by
     * the previous bind is kept.
     */
    private fun generateFavoriteDeliveryMethods() {
        val favoriteDelivery = state?.favoriteDelivery ?: return

        // Each group is indexed from 0, so a fallback id is the position within its own group, not
        // in the combined list.
        favoriteDeliveryMethods = mutableListOf<FavoriteDeliveryMethod>().apply {
            addAll(favoriteDelivery.shops.mapIndexed { index, store ->
                store.toFavoriteDeliveryMethod(index, ShopType.STORE)
            })
            addAll(favoriteDelivery.addresses.mapIndexed { index, address ->
                address.toFavoriteDeliveryMethod(index)
            })
            addAll(favoriteDelivery.posList.mapIndexed { index, pos ->
                pos.toFavoriteDeliveryMethod(index, ShopType.POS)
            })
        }
    }

    /**
     * Builds one card for a store or pickup point; shopType picks both the label resource and
     * which listener edit call runs on click.
     */
    private fun Store.toFavoriteDeliveryMethod(indexId: Int, shopType: ShopType) =
        FavoriteDeliveryMethod(
            id = id ?: indexId.toString(),
            type = context.getString(
                when (shopType) {
                    ShopType.STORE -> R.string.favorite_delivery_method_shop_type
                    ShopType.POS -> R.string.favorite_delivery_method_pos_type
                }
            ),
            place = getFullTitle(resManager),
            time = getDeliveryTime(shopType),
            isAvailable = isAvailableForDelivery(shopType),
            favoriteDeliveryMethodClicked = {
                when (shopType) {
                    ShopType.STORE -> state?.listener?.gotoEditShop(this)
                    ShopType.POS -> state?.listener?.gotoEditPos(this)
                }
            }
        )

    /**
     * For STORE, in-store availability wins over pickup. The pickup date is taken from the first
     * storesInfo entry whose code equals id, whatever its delivery type. For POS only POS-type
     * entries count as available.
     */
    private fun Store.getDeliveryTime(shopType: ShopType) =
        when (shopType) {
            ShopType.STORE -> {
                when {
                    isAvailableInStore() -> {
                        context.getString(R.string.favorite_delivery_method_shop_instore_date)
                    }
                    isAvailablePickup() -> {
                        context.getString(
                            R.string.favorite_delivery_method_shop_pickup_date,
                            favoriteDeliveryFormatter.formatDateString(
                                getStoresInfo()?.find { it.code == this.id }?.delivery?.date
                            )
                        )
                    }
                    else -> {
                        context.getString(R.string.favorite_delivery_method_unavailable_date)
                    }
                }
            }
            ShopType.POS -> {
                when {
                    isAvailablePos() -> {
                        context.getString(
                            R.string.favorite_delivery_method_pos_date,
                            favoriteDeliveryFormatter.formatDateString(
                                getStoresInfo()?.find { it.code == this.id }?.delivery?.date
                            )
                        )
                    }
                    else -> {
                        context.getString(R.string.favorite_delivery_method_unavailable_date)
                    }
                }
            }
        }


    /**
     * Yields a nullable Boolean: null when storesInfo is absent, otherwise the same checks
     * getDeliveryTime uses.
     */
    private fun Store.isAvailableForDelivery(shopType: ShopType) =
        getStoresInfo()?.run {
            when (shopType) {
                ShopType.STORE -> {
                    isAvailableInStore() || isAvailablePickup()
                }
                ShopType.POS -> {
                    isAvailablePos()
                }
            }
        }

    /**
     * Each of these three checks scans storesInfo linearly for an entry with this store's code and
     * the given delivery type.
     */
    private fun Store.isAvailableInStore() =
        getStoresInfo()?.find { it.code == this.id && it.delivery?.type == DeliveryMethod.STORE } != null

    private fun Store.isAvailablePickup() =
        getStoresInfo()?.find { it.code == this.id && it.delivery?.type == DeliveryMethod.PICKUP } != null

    private fun Store.isAvailablePos() =
        getStoresInfo()?.find { it.code == this.id && it.delivery?.type == DeliveryMethod.POS } != null

    /**
     * Builds a courier card for a saved address; clicking it opens that address for editing
     * through the listener.
     */
    private fun UserAddressModel.toFavoriteDeliveryMethod(indexId: Int) =
        FavoriteDeliveryMethod(
            id = id ?: indexId.toString(),
            type = context.getString(
                R.string.favorite_delivery_method_courier_type
            ),
            place = this.toCityStreetHouse(),
            time = getDeliveryTime(),
            isAvailable = isAvailableForDelivery(),
            typeIcon = getTypeIcon(),
            favoriteDeliveryMethodClicked = {
                state?.listener?.gotoEditAddress(this)
            }
        )

    /**
     * The express icon shows only for simple express without super express; 0 is returned in every
     * other case.
     */
    private fun UserAddressModel.getTypeIcon() =
        when {
            isAvailableSimpleExpress() && !isAvailableSuperExpress() -> R.drawable.ic_express_for_favorite_delivery_method
            else -> 0
        }

    /**
     * Priority is super express, then simple express, then courier or next day with a date, then
     * unavailable.
     */
    private fun UserAddressModel.getDeliveryTime() =
        when {
            isAvailableSuperExpress() -> {
                context.getString(R.string.favorite_delivery_method_user_address_super_express_date)
            }
            isAvailableSimpleExpress() -> {
                context.getString(R.string.favorite_delivery_method_user_address_express_date)
            }
            isAvailableCourier() || isAvailableNextDay() -> {

                // Coordinates are matched by string equality. For example, an address whose
                // latitude is "55.750" will not match a location whose latitude's toString gives
                // "55.75".
                val deliveryDate = getLocationsInfo()?.find {
                    it.address?.latitude.toString() == latitude &&
                        it.address?.longitude.toString() == longitude
                }?.delivery?.date

                val formattedDate = favoriteDeliveryFormatter.formatDateString(deliveryDate)
                // When no date was found, an empty string is used instead of the formatter's
                // output; the result is lowercased with toRuLower.
                val date = deliveryDate?.let { formattedDate }.orEmpty().toRuLower()

                context.getString(R.string.favorite_delivery_method_user_address_courier_next_day_date, date)
            }
            else -> {
                context.getString(R.string.favorite_delivery_method_unavailable_date)
            }
        }

    /**
     * Nullable like the store version: null when locationsInfo is absent.
     */
    private fun UserAddressModel.isAvailableForDelivery() =
        getLocationsInfo()?.run {
            isAvailableSuperExpress() ||
                isAvailableSimpleExpress() ||
                isAvailableCourier() ||
                isAvailableNextDay()
        }

    /**
     * These four checks repeat one scan of locationsInfo, differing only in the DeliveryMethod
     * they look for.
     */
    private fun UserAddressModel.isAvailableSimpleExpress() =
        getLocationsInfo()?.find {
            it.address?.latitude.toString() == latitude &&
                it.address?.longitude.toString() == longitude &&
                it.delivery?.type == DeliveryMethod.EXPRESS
        } != null

    private fun UserAddressModel.isAvailableSuperExpress() =
        getLocationsInfo()?.find {
            it.address?.latitude.toString() == latitude &&
                it.address?.longitude.toString() == longitude &&
                it.delivery?.type == DeliveryMethod.SUPER_EXPRESS
        } != null

    private fun UserAddressModel.isAvailableCourier() =
        getLocationsInfo()?.find {
            it.address?.latitude.toString() == latitude &&
                it.address?.longitude.toString() == longitude &&
                it.delivery?.type == DeliveryMethod.COURIER
        } != null

    private fun UserAddressModel.isAvailableNextDay() =
        getLocationsInfo()?.find {
            it.address?.latitude.toString() == latitude &&
                it.address?.longitude.toString() == longitude &&
                it.delivery?.type == DeliveryMethod.NEXTDAY
        } != null

    private fun getLocationsInfo() = state?.lightWeightDelivery?.locationsInfo

    private fun getStoresInfo() = state?.lightWeightDelivery?.storesInfo

    private fun isFavoriteDeliveryEmpty() = favoriteDeliveryMethods.isEmpty()

    /**
     * Its signature matches ButtonItem's onClick; the clicked button state is ignored, and the
     * action comes from this view's stored State.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onAddClick(state: ButtonItem.State) {
        this.state?.addFavoriteDeliveryMethodClicked?.invoke()
    }

    override fun bindState(state: FavoriteDeliveryItem.State) {
        this.state = state
        generateFavoriteDeliveryMethods()

        // region
        val formattedRegionText = SpannableStringBuilder().apply {
            // The label plus a trailing space is drawn in base_dark and the region name in
            // secondary. A null region leaves only the label.
            append(
                "${resManager.getString(R.string.region_label)} ",
                ForegroundColorSpan(getColorCompat(R.color.base_dark)),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
            append(state.region.orEmpty(),
                ForegroundColorSpan(getColorCompat(R.color.secondary)),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        // Copies the builder into an immutable spanned text.
        regionText.text = SpannedString(formattedRegionText)

        val index = state.savedLastPosition
        val offset = state.savedLastOffset
        // The adapter holds size + 1 items because a trailing add tile follows the cards, so index
        // may equal size. The scroll is requested before the adapter data is rebound below.
        if (index != null && offset != null && index <= favoriteDeliveryMethods.size) {
            listLayoutManager.scrollToPositionWithOffset(index, offset)
        }

        // add button
        addButton.visibility = if (isFavoriteDeliveryEmpty() && !state.isRequiredAddressThirdState) VISIBLE else GONE

        // favorite delivery methods
        list.visibility = if (!isFavoriteDeliveryEmpty()) VISIBLE else GONE

        // add button
        if (addButton.isVisible) {
            // The button is visible only with no favorites and isRequiredAddressThirdState false;
            // onlyInStore picks the shop-only wording.
            val buttonText = if (state.onlyInStore) {
                context.getString(R.string.favorite_delivery_method_add_shop)
            } else {
                context.getString(R.string.favorite_delivery_method_add_shop_or_address)
            }

            // Rebuilt on every bind; onClick goes to onAddClick.
            addButton.bindState(
                ButtonItem.State(
                    id = "", kind = ButtonItem.Kind.NORMAL,
                    size = ButtonItem.Size.Medium(), text = buttonText,
                    leadingIcon = ImageValue.Res(value = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_plus),
                    fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
                    width = ViewDimension.MatchParent,
                    onClick = ::onAddClick,
                )
            )
        }

        // With no favorites the adapter is not rebound, so it keeps its old items while the list
        // is hidden.
        if (!isFavoriteDeliveryEmpty()) {
            val data = mutableListOf<RecyclerItem>().apply {
                addAll(
                    favoriteDeliveryMethods.map { dm ->
                        FavoriteDeliveryMethodItem.State(
                            id = dm.id,
                            favoriteDeliveryMethod = dm,
                        ) {
                            dm.favoriteDeliveryMethodClicked.invoke()
                        }
                    }
                )
                // The add tile always comes last, after every card, and reuses onlyInStore for its
                // wording.
                add(
                    FavoriteDeliveryMethodAddItem.State(
                        onlyInStore = state.onlyInStore,
                        addFavoriteDeliveryMethodClicked = {
                            state.addFavoriteDeliveryMethodClicked.invoke()
                        }
                    )
                )
            }
            listAdapter.bindState(data)
        }
    }

    /**
     * Reads the scroll state before super, while the layout manager still has its children. With
     * no visible item the position is RecyclerView.NO_POSITION (-1), and the offset falls back to
     * 0.
     */
    override fun onDetachedFromWindow() {
        val position = listLayoutManager.findFirstVisibleItemPosition()
        val findViewByPosition = listLayoutManager.findViewByPosition(position)
        // The offset is the first visible child's x minus the parent's left padding. For example,
        // x = -40 and paddingLeft = 16 give -56, which bindState passes to
        // scrollToPositionWithOffset.
        val top =
            (findViewByPosition?.x?.toInt().orZeroInt() - ((findViewByPosition?.parent) as? ViewGroup?)?.paddingLeft.orZeroInt())

        // These values are written into the State object itself, so the next bindState with the
        // same object restores this position.
        state?.savedLastPosition = position
        state?.savedLastOffset = top

        super.onDetachedFromWindow()
    }
}
