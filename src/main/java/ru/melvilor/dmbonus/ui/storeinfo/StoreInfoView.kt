/*
 * Shows a store card by binding a StoreInfo.State into an inflated layout: titles, address, hours,
 * services, info blocks, metro stations, accessibility notes, a small map with one pin, and action
 * buttons. bindState stores the state and runs a fixed sequence of section setters, each showing
 * or hiding its own views. When buyNowAvailable is set, initBuyNowState runs last and overrides
 * the earlier visibility with a buy-now layout. Click listeners set once in init read the stored
 * state at click time, and notification and metro item views are reused by index across binds.
 * Rendered pin bitmaps are cached until the view detaches, and the host must forward onStart and
 * onStop so the map runs.
 */
package ru.melvilor.dmbonus.ui.storeinfo

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import com.melvilor.recycli.adapters.RecyclerAdapter
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.runtime.image.ImageProvider
import kotlin.jvm.JvmOverloads
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.setMarginEndCompat
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingRect
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ext.setStartDrawableRes
import ru.melvilor.dmbonus.ext.setTextOrHide
import ru.melvilor.dmbonus.ext.setTopMargin
import ru.melvilor.dmbonus.ui.databinding.ShopInfoViewBinding
import ru.melvilor.dmbonus.ui.metrostationitem.MetroStationItemView
import ru.melvilor.dmbonus.ui.storesmap.Pin
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.base.ColorValue
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.notification.NotificationItemView
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItem
import ru.melvilor.dmbonus.uikit.pin.pickup.PinPickupItemView
import ru.melvilor.dmbonus.utils.AppLogger
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.fromHtml
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class StoreInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr), StoreInfo.View {

    /**
     * Inflated with this view as parent, so the layout is attached on construction; every setter
     * below reaches its views through it.
     */
    private val binding = ShopInfoViewBinding.inflate(getLayoutInflater(), this)
    /**
     * Last bound state; it is null until bindState is first called, so the click listeners set in
     * init do nothing before then.
     */
    private var state: StoreInfo.State? = null

    /**
     * Pool of info-block views indexed by position; it only grows, up to the largest number of
     * blocks bound so far, and its views are detached and re-added on every bind.
     */
    private val viewPool = mutableListOf<NotificationItemView>()
    /**
     * Metro views reused by position across binds and across both metro containers.
     */
    private val metroViewsCache =  arrayListOf<MetroStationItemView>()

    /**
     * Off-screen holder for the one pin view being rendered; each create call empties it first, so
     * it holds at most one child, and it is never added to the view hierarchy.
     */
    private val pinParentView = FrameLayout(context)
    private val adapter = RecyclerAdapter()
    /**
     * Rendered pin bitmaps keyed by the value computed in setupMap; entries are added on a cache
     * miss and recycled on detach.
     */
    private val pinBitmapMap = linkedMapOf<Int, Bitmap>()

    private val resManager = ResourceProvider(context)

    /**
     * Built once on first use; its click goes through onNavigationAction, so it acts on the state
     * bound at click time rather than at creation.
     */
    private val navigatorButtonState by lazy {
        ButtonItem.State(
            id = "",
            size = ButtonItem.Size.Medium(),
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            text = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.get_directions),
            width = ViewDimension.MatchParent,
            onClick = { onNavigationAction() }
        )
    }

    /**
     * Assigned in init because the collection comes from the inflated map view.
     */
    @Suppress("JoinDeclarationAndAssignment")
    private val mapObjects: MapObjectCollection
    init {
        // With no item animator, rebinding services swaps chips without change animations; the
        // flexbox row layout lets chips wrap onto new lines.
        binding.shopInfoServices.itemAnimator = null
        binding.shopInfoServices.layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
        binding.shopInfoServices.adapter = adapter

        // Placemarks go into this sub-collection, so setupMap can remove its own objects with one
        // clear call.
        mapObjects = binding.shopInfoMap.map.mapObjects.addCollection()

        // The rounded outline plus clipping keeps the map content inside the 16 dp corners.
        binding.shopInfoMap.setRoundedCornersDp(16.dp)
        binding.shopInfoMap.clipToOutline = true

        binding.shopInfoFavoriteTextView.setOnDebouncedClickListener {
            state?.favAction?.invoke()
        }

        binding.shopInfoNavigateView.setOnClickListener {
            onNavigationAction()
        }

        binding.shopInfoAvailabilityLevelQuestion.setOnDebouncedClickListener {
            state?.lastAction?.invoke()
        }

        binding.shopInfoMapTouchInterceptor.setOnClickListener {
            state?.showOnMapAction?.invoke()
        }
    }

    private fun createNotificationItemView(): NotificationItemView {
        return NotificationItemView(context).also {
            it.id = View.generateViewId()
            viewPool.add(it)
        }
    }

    /**
     * Chooses the pin view by the runtime type of state.pin; any other subtype is drawn as a shop
     * pin built from the color, image and favorite flag read from the pin.
     */
    private fun createPin(state: StoreInfo.State): View {
        return when {
            state.pin is Pin.Shop -> {
                createShopPinView(state.pin as Pin.Shop)
            }
            state.pin is Pin.Pos -> {
                createPosPinView(state.pin as Pin.Pos)
            }
            else -> {
                createShopPinView(Pin.Shop(color = state.pin.color, imageOnPin = state.pin.imageOnPin, favorite = state.pin.favorite))
            }
        }
    }

    private fun createPosPinView(pin: Pin.Pos): View {
        // Emptying the holder first lets the new view be added to it; the returned view is only
        // measured and drawn to a bitmap in setupMap.
        pinParentView.removeAllViews()

        val pinPickupItemView = PinPickupItemView(context)
        pinPickupItemView.bindState(
            PinPickupItem.State(
                id = "create_pos_pin_pvz_id",
                kind = PinPickupItem.Kind.Pvz,
                status = PinPickupItem.Status.Custom(ColorValue.Res(pin.color)),
                isSelected = pin.selected,
                isFavorite = pin.favorite
            )
        )
        pinParentView.addView(pinPickupItemView)
        return pinPickupItemView
    }

    private fun createShopPinView(pin: Pin.Shop): View {
        pinParentView.removeAllViews()
        val pinPickupItemView = PinPickupItemView(context)
        // A null imageOnPin falls back to the inverted store icon from the uikit resources.
        pinPickupItemView.bindState(
            PinPickupItem.State(
                id = "create_shop_pin_id",
                kind = PinPickupItem.Kind.Shop(
                    PinPickupItem.Kind.Shop.Condition.Custom(
                        ImageValue.Res(pin.imageOnPin ?: R.drawable.ic_ship_melvilor_store_invert),
                        ColorValue.Res(pin.color)
                    )
                ),
                isSelected = pin.selected,
                isFavorite = pin.favorite
            )
        )
        pinParentView.addView(pinPickupItemView)
        return pinPickupItemView
    }

    /**
     * Stations go to the buy-now container or the regular one, depending on buyNowAvailable. Both
     * are emptied before filling because a cached view may still sit in the other container from
     * an earlier bind, and a view can have only one parent. With an empty list, only the chosen
     * container is hidden.
     */
    private fun StoreInfo.State.fillMetroContainer() {
        val container = if (buyNowAvailable) {
            binding.shopInfoMetroContainerBuyNow
        } else {
            binding.shopInfoMetroContainer
        }

        binding.shopInfoMetroContainerBuyNow.removeAllViews()
        binding.shopInfoMetroContainer.removeAllViews()

        if (metro.isEmpty()) {
            container.isVisible = false
        } else {
            container.isVisible = true
            // Position i reuses cached view i; when the cache is shorter, a new view is made and
            // appended, landing exactly at index i because the loop runs in order. Example: three
            // stations with two cached views reuse two and add one.
            metro.forEachIndexed { index, metroState ->
                val metroView = metroViewsCache.getOrNull(index) ?: MetroStationItemView(container.context).also {
                    metroViewsCache.add(it)
                }
                container.addView(metroView)
                metroView.bindState(metroState)
            }
        }
    }

    /**
     * Runs last in bindState: it hides the standard-layout rows set by earlier steps, swaps the
     * title for fullTitle with an 8 dp end margin, and fills the buy-now rows instead.
     */
    private fun StoreInfo.State.initBuyNowState() = with(binding) {
        shopInfoStoreType.isVisible = false
        shopInfoDistance.isVisible = false
        shopInfoAddress.isVisible = false
        shopInfoWorkingHours.isVisible = false
        shopInfoDescriptionTitle.isVisible = false
        shopInfoDescription.isVisible = false
        shopInfoAvailabilityLevel.isVisible = false
        shopInfoAvailabilityLevelQuestion.isVisible = false
        shopInfoAvailabilityPickUpTime.isVisible = false
        shopInfoAvailabilityPrice.isVisible = false
        shopInfoTitle.text = fullTitle
        shopInfoTitle.setMarginEndCompat(dpToPx(8.dp))
        shopInfoBuyNowPickupPrice.setTextOrHide(pickupPrice)
        shopInfoBuyNowAddress.setTextOrHide(address)
        shopInfoBuyNowAddressTitle.isVisible = !address.isNullOrEmpty()

        if (!guide.isNullOrEmpty()) {
            shopInfoBuyNowDescriptionTitle.isVisible = true
            shopInfoBuyNowDescription.isVisible = true
            shopInfoBuyNowDescription.text = guide.fromHtml()
        } else {
            shopInfoBuyNowDescriptionTitle.isVisible = false
            shopInfoBuyNowDescription.isVisible = false
        }

        // Shadows the property; any delivery state other than BuyNow becomes null, which hides
        // both labels and the pickup title and price below.
        val deliveryState = (deliveryState as? StoreInfo.State.DeliveryState.BuyNow)

        shopInfoBuyNowAvailability.apply {
            deliveryState?.label?.let {
                bindState(it)
                isVisible = true
            } ?: run { visibility = View.GONE }
        }

        shopInfoBuyNowPickupToday.apply {
            deliveryState?.additionalLabel?.let {
                bindState(it)
                isVisible = true
            } ?: run { visibility = View.GONE }
        }

        // The price's final visibility follows this flag, overriding what setTextOrHide decided
        // above; a null delivery state counts as false.
        shopInfoBuyNowPickupTitle.isVisible = deliveryState?.isPickupTitleIsVisible ?: false
        shopInfoBuyNowPickupPrice.isVisible = deliveryState?.isPickupTitleIsVisible ?: false
    }

    /**
     * Guide text is parsed as HTML; a null or empty guide hides both the title and the body.
     */
    private fun StoreInfo.State.setGuide() {
        if (guide.isNullOrEmpty()) {
            binding.shopInfoDescriptionTitle.isVisible = false
            binding.shopInfoDescription.isVisible = false
        } else {
            binding.shopInfoDescription.isVisible = true
            binding.shopInfoDescriptionTitle.isVisible = true
            binding.shopInfoDescription.text = guide.fromHtml()
        }
    }

    /**
     * When showHeader is false, both views are hidden even if title or storeType have text.
     */
    private fun StoreInfo.State.setHeader() {
        if (showHeader) {
            binding.shopInfoTitle.setTextOrHide(title)
            binding.shopInfoStoreType.setTextOrHide(storeType)
        } else {
            binding.shopInfoTitle.isVisible = false
            binding.shopInfoStoreType.isVisible = false
        }
    }

    /**
     * Views are detached and re-added in list order, taken from the pool by index; a null or empty
     * list leaves the container empty and hidden.
     */
    private fun StoreInfo.State.setInfoBlocks() {
        binding.shopInfoInfoBlocksContainer.removeAllViews()
        infoBlocks?.forEachIndexed { index, notificationItemState ->
            val itemView = viewPool.getOrNull(index) ?: createNotificationItemView()
            binding.shopInfoInfoBlocksContainer.addView(itemView)
            itemView.bindState(notificationItemState)
        }
        binding.shopInfoInfoBlocksContainer.isVisible = infoBlocks?.isNotEmpty() == true
    }

    /**
     * A null or empty list hides the row without rebinding the adapter, so the adapter keeps its
     * previous items while hidden.
     */
    private fun StoreInfo.State.setServices() {
        if (services.isNullOrEmpty()) {
            binding.shopInfoServices.isVisible = false
        } else {
            adapter.bindState(services)
            binding.shopInfoServices.isVisible = true
        }
    }

    /**
     * Only a Standard delivery state shows the icon, with the question mark controlled by
     * isQuestionVisible; BuyNow or any other state hides both.
     */
    private fun StoreInfo.State.setupAvailAbilityLevel() {
        deliveryState.let {
            if (it is StoreInfo.State.DeliveryState.Standard) it
            else null
        }?.also {
            binding.shopInfoAvailabilityLevel.setImageResource(it.icon)
            binding.shopInfoAvailabilityLevel.isVisible = true
            binding.shopInfoAvailabilityLevelQuestion.isVisible = it.isQuestionVisible
        } ?: run {
            binding.shopInfoAvailabilityLevel.isVisible = false
            binding.shopInfoAvailabilityLevelQuestion.isVisible = false
        }
    }

    /**
     * Clears earlier placemarks, then, unless showMap is false, places one pin at the store's
     * coordinates and jumps the camera there.
     */
    private fun StoreInfo.State.setupMap() {
        mapObjects.clear()
        if (showMap == false) {
            binding.shopInfoMap.isVisible = false
        } else {
            binding.shopInfoMap.isVisible = true
            val storeSubType = subtype
            // A missing subtype, or missing values on it, falls back to the primary color and the
            // inverted store icon.
            val colorRes = storeSubType?.clusterColor ?: ru.melvilor.dmbonus.zoo.R.color.primary
            // iconRes is the icon id plus the color id, and the key below adds 1 for a favorite;
            // any later bind that produces the same sum reuses the stored bitmap instead of
            // rendering createPin again.
            val iconRes = (storeSubType?.mapIcon ?: ru.melvilor.dmbonus.zoo.R.drawable.ic_ship_melvilor_store_invert) + colorRes
            // Cache key of the rendered pin bitmap
            val hashCode = (if (favorite) 1 else 0) + iconRes
            (pinBitmapMap[hashCode] ?: createPin(this).run {
                // On a cache miss, the pin view is measured with no size limits and laid out at
                // its measured size, since drawing needs bounds. It is then drawn into a new ARGB
                // bitmap that is stored under the key.
                measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                layout(0, 0, measuredWidth, measuredHeight)
                draw(canvas)
                pinBitmapMap[hashCode] = bitmap
                bitmap
            }).let {
                // Anchor (0.5, 0.83) places the point at the horizontal centre, 83% down the
                // bitmap, onto the coordinate.
                mapObjects.addPlacemark(Point(latitude, longitude), ImageProvider.fromBitmap(it),  IconStyle().setAnchor(
                    PointF(
                        0.5f, 0.83f
                    )
                ))
            }
            // Camera at zoom 16 with no azimuth or tilt, centred 0.0003 degrees north of the store
            // so the pin shows below the centre; the zero-duration animation makes the move
            // immediate.
            binding.shopInfoMap.map.move(
                CameraPosition(Point(latitude + 0.0003, longitude), 16.0f, 0.0f, 0.0f),
                Animation(Animation.Type.LINEAR, 0.0f), null
            )
        }
    }

    /**
     * Each flag is true when its text is null or empty, so title and icon are shown on the negated
     * value and text is only set when present.
     */
    private fun StoreInfo.State.setupStoreAccessibility() = with(binding) {
        val isQrAccessVisibility = qrAccess.isNullOrEmpty()
        shopInfoQrAccessTitle.isVisible = !isQrAccessVisibility
        shopInfoQrAccessImage.isVisible = !isQrAccessVisibility
        if (!isQrAccessVisibility) {
            shopInfoQrAccessTitle.text = qrAccess
        }

        val isContactlessIssueVisibility = contactlessIssue.isNullOrEmpty()
        shopInfoContactlessIssueTitle.isVisible = !isContactlessIssueVisibility
        shopInfoContactlessIssueImage.isVisible = !isContactlessIssueVisibility
        if (!isContactlessIssueVisibility) {
            shopInfoContactlessIssueTitle.text = contactlessIssue
        }
    }

    /**
     * Order matters: the section setters write visibility that initBuyNowState, called last for
     * buy-now stores, then overrides.
     */
    override fun bindState(state: StoreInfo.State) = with(binding) {
        this@StoreInfoView.state = state

        // A bound favorite button gets 80 dp of bottom padding in the scroll view; otherwise a
        // preset rect is used.
        if (state.favoriteButton == null) {
            shopInfoStoreScrollView.setPaddingRect(DpRectPresets.presetRect028)
        } else {
            shopInfoStoreScrollView.setPaddingRect(DpRect(0.dp, 0.dp, 0.dp, 80.dp))
        }

        shopInfoDistance.setTextOrHide(state.distance)
        state.setHeader()
        shopInfoWorkingHours.setTextOrHide(state.workingHours)
        shopInfoAddress.setTextOrHide(state.address)
        state.setServices()
        state.setInfoBlocks()
        state.setGuide()
        shopInfoAvailabilityPickUpTime.setTextOrHide(state.pickupTime)
        shopInfoAvailabilityPrice.setTextOrHide(state.pickupPrice)
        state.setupAvailAbilityLevel()

        state.let {
            it.fillMetroContainer()
            it.setupMap()
            shopInfoNavigateView.isVisible = it.buyNowAvailable
            // Buy-now shows the navigate view and hides the navigator button; otherwise the
            // navigator shows only when buttonsEnabled is set. The 24 dp top margin on the map is
            // set only in the buy-now branch.
            if (it.buyNowAvailable) {
                shopInfoNavigator.isVisible = false
                shopInfoMap.setTopMargin(dpToPx(24.dp))
            } else if (it.buttonsEnabled) {
                shopInfoNavigator.isVisible = true
            } else {
                shopInfoNavigator.isVisible = false
            }
            // The lazily built button state is bound only when the navigator ended up visible.
            if (shopInfoNavigator.visibility == View.VISIBLE) {
                shopInfoNavigator.bindState(navigatorButtonState)
            }
            // The overlay above the map is visible only when a show-on-map action exists; its
            // click invokes that action.
            shopInfoMapTouchInterceptor.isVisible = it.showOnMapAction != null

            shopInfoAddToFilter.apply {
                state.addShopToFilterButton?.let {
                    bindState(it)
                    isVisible = true
                } ?: run { isVisible = false }
            }
            shopInfoAddToFavoriteShops.bindStateOptional(it.favoriteButton)

            // The favorite row appears only for buy-now stores. A favorite shows the image and a
            // remove text with a heart-minus icon, a non-favorite shows an add text with a
            // heart-plus icon, and the click calls favAction.
            if (it.buyNowAvailable && it.favorite) {
                shopInfoFavoriteImageView.isVisible = true
                shopInfoFavoriteTextView.isVisible = true
                shopInfoFavoriteTextView.text = context.resources.getString(ru.melvilor.dmbonus.zoo.R.string.buy_now_remove_from_favorite)
                shopInfoFavoriteTextView.setStartDrawableRes(R.drawable.ic_24_heart_minus)
            } else if (it.buyNowAvailable && !it.favorite) {
                shopInfoFavoriteImageView.isVisible = false
                shopInfoFavoriteTextView.isVisible = true
                shopInfoFavoriteTextView.text = context.resources.getString(ru.melvilor.dmbonus.zoo.R.string.buy_now_add_to_favorite)
                shopInfoFavoriteTextView.setStartDrawableRes(R.drawable.ic_24_heart_plus)
            } else {
                shopInfoFavoriteImageView.isVisible = false
                shopInfoFavoriteTextView.isVisible = false
            }

            it.setupStoreAccessibility()
            if (it.buyNowAvailable) {
                it.initBuyNowState()
            }
        }
    }

    /**
     * Recycles every cached pin bitmap and empties the cache, so binds after reattaching render
     * new ones; exceptions are logged rather than thrown.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            pinBitmapMap.forEach {
                it.value.recycle()
            }
            pinBitmapMap.clear()
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Must be called from the host's start; the map view and the MapKit instance are started
     * together.
     */
    fun onStart() {
        binding.shopInfoMap.onStart()
        MapKitFactory.getInstance().onStart()
    }

    /**
     * Must be called from the host's stop; the map view and the MapKit instance are stopped
     * together.
     */
    fun onStop() {
        binding.shopInfoMap.onStop()
        MapKitFactory.getInstance().onStop()
    }

    /**
     * Shared by the navigate view's click and the navigator button; it does nothing when no state
     * or no action is bound.
     */
    private fun onNavigationAction() {
        state?.navigationAction?.invoke()
    }
}
