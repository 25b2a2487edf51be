/*
 * Renders one product row of the shopping basket as a swipeable card and sends the user's taps
 * back through callbacks carried on a ProductCartItem.State. bindNewState stores the state and
 * fills the title, image, favorite button and counter and delete controls. It then picks a default
 * layout for goods still in the basket or a "zombie" layout for removed goods, which offers
 * restore and complete delete. Last, it applies the promocode views. Several helpers set the
 * visibility of the same child views, so the order of calls inside bindNewState decides what ends
 * up shown. Every click handler reads the stored state when the tap happens and passes the product
 * id, so taps before the first bind do nothing.
 */
package ru.melvilor.dmbonus.ui.gooditembasket

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melvilor.recycli.adapters.RecyclerAdapter
import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.legacy.model.basket.PromoType
import ru.melvilor.dmbonus.ext.makeGone
import ru.melvilor.dmbonus.ext.setMargins
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setRoundedCorners
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate
import ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItem
import ru.melvilor.dmbonus.ui.personalprice.PersonalPriceItemView
import ru.melvilor.dmbonus.ui.priceview.PriceItem
import ru.melvilor.dmbonus.ui.priceview.PriceItemView
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.base.token.ColorToken
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.uikit.counter.CounterItem
import ru.melvilor.dmbonus.uikit.counter.CounterItemView
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.load
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItemView
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.PriceFormatter
import ru.melvilor.dmbonus.utils.toPx
import ru.melvilor.dmbonus.zoo.R
import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * A SwipeLayout that inflates the basket item layout into itself and implements
 * ProductCartItem.View, so the list drives it only through bindNewState.
 */
class ProductCartItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwipeLayout(context, attrs, defStyleAttr), ProductCartItem.View {

    /**
     * The state from the last bindNewState call, or null before the first bind. Every handler
     * reads it when the tap happens, so callbacks always see the latest product rather than the
     * one bound when the listener was set.
     */
    private var state: ProductCartItem.State? = null

    /**
     * A rounded ripple that init sets as this view's foreground, so the whole card shows touch
     * feedback.
     */
    private val rippleDrawable: Drawable? =
        ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_8dp)

    private val content: ConstraintLayout
    private val zombie: ConstraintLayout
    private val favoriteButton: ButtonIconItemView
    private val image: ImageView
    private val imageContainer: FrameLayout
    private val addToCartDelete: ButtonIconItemView
    private val addToCartDeleteComplete: ButtonIconItemView
    private val counterView: CounterItemView
    private val desc: TextView
    private val promoCodeIcon: ImageView
    private val appliedPromocode: TextView
    private val minOrderDesc: TextView
    private val postpone: AppCompatCheckBox
    private val pricePerItemRecycler: RecyclerView
    private val posiblePromocode: TextView
    private val posiblePromocodeDescription: TextView
    private val posiblePromocodeIcon: ImageView
    private val posiblePromocodeClickArea: View
    private val pricePerItemRecyclerAdapter: RecyclerAdapter
    private val deliveryHint: TextView
    private val tags: WidgetLabelsItemView
    private val titleText: TextView
    private val titleTextGray: TextView
    private val price: PriceItemView
    private val personalPrice: PersonalPriceItemView
    private val restore: TextView
    private val restoreProgress: ProgressBar
    private val postponeProgress: ProgressBar
    private val notAvailableText: TextView
    private val postponeContainer: ConstraintLayout

    private val deletedAlpha: Float get() = if (state?.goodBasketStatus?.goodInBasket == true) 1f else 0.5f

    init {
        // Inflating with this as the root adds the layout's children straight into the
        // SwipeLayout, and every findViewById below looks them up there.
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.good_item_basket_new_view, this)
        // The row fills the parent's width and sizes its height to its content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        isClickable = true
        isFocusable = true

        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        // Only the right swipe is allowed. setDefaultState turns it back on and setZombieState
        // turns it off, so a recycled row gets the setting that fits its current state.
        setLeftSwipeEnabled(false)
        setRightSwipeEnabled(true)

        this.foreground = rippleDrawable
        content = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_content)
        zombie = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_zombie_container)
        favoriteButton = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_favorite)
        image = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_image)
        imageContainer = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_image_container)
        addToCartDelete = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_delete)
        addToCartDeleteComplete = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_complete_delete)
        counterView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_counter)
        desc = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_desc)
        promoCodeIcon = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_promo_code_icon)
        appliedPromocode = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_applied_promo_code)
        minOrderDesc = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_min_order_desc)
        postpone = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_postpone)
        pricePerItemRecycler = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_price_one_recycler)
        posiblePromocode = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_possible_promocode)
        posiblePromocodeDescription = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_possible_promocode_description)
        posiblePromocodeIcon = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_possible_promocode_icon)
        posiblePromocodeClickArea = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_possible_promocode_click_area)
        // The per-item price rows are a vertical list. With the item animator removed, rebinding
        // swaps the rows without change animations.
        pricePerItemRecycler.layoutManager = LinearLayoutManager(context)
        pricePerItemRecycler.itemAnimator = null
        pricePerItemRecyclerAdapter = RecyclerAdapter()
        pricePerItemRecycler.adapter = pricePerItemRecyclerAdapter
        deliveryHint = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_delivery_hint)
        // Rounds the product image's corners by 16 dp, converted to pixels.
        setRoundedCorners(16.dp.toPx(), image)
        tags = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_tags)
        titleText = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_title)
        titleTextGray = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_title_gray)
        price = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_price)
        personalPrice = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_personal_price_item)
        restore = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_restore)
        restoreProgress = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_restore_progress)
        postponeProgress = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_postpone_progress)
        notAvailableText = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_not_available)
        postponeContainer = findViewById(ru.melvilor.dmbonus.ui.R.id.good_basket_new_item_postpone_container)

        // The postpone tap is forwarded only while the checkbox itself is visible. setPostpone
        // hides it when postponing is not allowed, while a postpone request is loading, when the
        // good is out of the basket, and for a single basket item that is not postponed, so taps
        // in those cases are dropped.
        postponeContainer.setOnClickListener {
            state?.let { newState ->
                if (postpone.isVisible) {
                    newState.postponeClicked(newState.product.id)
                }
            }
        }

        // The complete-delete and restore buttons get their clicks here, with debouncing. The
        // ButtonIconItem state bound to the complete-delete button in bindNewState has no onClick
        // of its own.
        addToCartDeleteComplete.setOnDebouncedClickListener {
            state?.let { newState ->
                newState.buyClickedDeleteComplete(newState.product.id)
            }
        }
        restore.setOnDebouncedClickListener {
            state?.let { newState ->
                newState.buyClickedRestore(newState.product.id)
            }
        }
        // A card tap opens the product only while the good is in the basket, so taps on a zombie
        // row are ignored.
        content.setOnDebouncedClickListener {
            state?.let { newState ->
                if (newState.goodBasketStatus.goodInBasket) {
                    newState.cardClicked(newState.product.id)
                }
            }
        }
        // Calls the promocode's own onClick with its code. When that promocode is applied,
        // setPossiblePromocode makes this area non-clickable.
        posiblePromocodeClickArea.setOnClickListener {
            state?.product?.possiblePromocode?.let {
                it.onClick(it.promocode)
            }
        }
    }

    /**
     * Builds the text for one per-item price row, choosing the string resource by promo type. For
     * REGULAR with hasDeepDiscount false, box_price_text gets only the formatted price and the
     * count is left out. A null promo type falls into the else branch and uses the same deep
     * discount box text as REGULAR with a deep discount.
     */
    private fun mapTextForPerItem(
        promotionType: PromoType?,
        count: Int?,
        price: BigDecimal,
        hasDeepDiscount : Boolean
    ): String {
        return when (promotionType) {
            PromoType.LOVITE_MOMENT -> {
                context.getString(
                    R.string.deep_discount_box_price_discount_text,
                    PriceFormatter.formatPriceWithCurrency(price),
                    count.toString()
                )
            }
            PromoType.IN_BOX -> {
                context.getString(
                    R.string.deep_discount_in_box_price_text,
                    PriceFormatter.formatPriceWithCurrency(price),
                    count.toString()
                )
            }
            PromoType.REGULAR -> {
                if (!hasDeepDiscount) {
                    context.getString(
                        R.string.box_price_text,
                        PriceFormatter.formatPriceWithCurrency(price),
                    )
                } else {
                    context.getString(
                        R.string.deep_discount_box_price_text,
                        PriceFormatter.formatPriceWithCurrency(price),
                        count.toString()
                    )
                }
            }
            else -> context.getString(
                R.string.deep_discount_box_price_text,
                PriceFormatter.formatPriceWithCurrency(price),
                count.toString()
            )
        }
    }

    /**
     * Handler for the trash button built in setAddToCart. The button state is ignored and a delete
     * request is sent for the current product.
     */
    private fun onClick(@Suppress("UNUSED_PARAMETER") buttonState: ButtonIconItem.State) {
        state?.let { newState ->
            newState.buyClickedDelete(newState.product.id)
        }
    }

    /**
     * Tapping the number in the counter sends buyClickedCount for the current product, for example
     * to let the user enter a quantity.
     */
    private fun onCountClick(@Suppress("UNUSED_PARAMETER") counterState: CounterItem.State) {
        state?.let { newState ->
            newState.buyClickedCount(newState.product.id)
        }
    }

    private fun onFavoriteClick(@Suppress("UNUSED_PARAMETER") buttonState: ButtonIconItem.State) {
        // Haptic feedback fires before the state check, so the user feels the tap even if no state
        // is bound yet. favoriteClicked always gets true as its second argument here.
        favoriteButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        state?.let { newState ->
            newState.favoriteClicked(newState.product.id, true)
        }
    }

    /**
     * Minus and plus only forward the product id. Whether the buttons can be pressed comes from
     * isMinusEnabled and isPlusEnabled in setAddToCart.
     */
    private fun onMinusClick(@Suppress("UNUSED_PARAMETER") counterState: CounterItem.State) {
        state?.let { newState ->
            newState.buyClickedMinus(newState.product.id)
        }
    }

    private fun onPlusClick(@Suppress("UNUSED_PARAMETER") counterState: CounterItem.State) {
        state?.let { newState ->
            newState.buyClickedPlus(newState.product.id)
        }
    }

    /**
     * Binds the trash button and the quantity counter from the basket status. Each control shows a
     * spinner only for its own loading status: delete, plus or minus.
     */
    private fun setAddToCart(isMinusEnabled: Boolean, isPlusEnabled: Boolean, goodBasketStatus: GoodBasketStatus) {
        // Restore shows only when the good has left the basket. setDefaultState and setZombieState
        // set it again afterwards, so their values are the ones that stay on screen.
        restore.isVisible = !goodBasketStatus.goodInBasket

        addToCartDelete.bindState(
            ButtonIconItem.State(
                id = "delete",
                shape = ButtonIconItem.Shape.SQUARE,
                fill = ButtonIconItem.Fill.NONE,
                icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_trash),
                isLoading = goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_DELETE,
                onClick = ::onClick
            )
        )
        addToCartDelete.isVisible = goodBasketStatus.goodInBasket
        // The counter shows requestedQuantity at a fixed COUNTER_WIDTH of 160 dp. Its empty id is
        // passed as is.
        counterView.bindState(
            CounterItem.State(
                id = "",
                value = goodBasketStatus.requestedQuantity,
                size = CounterItem.Size.SMALL,
                width = ViewDimension.Dp(COUNTER_WIDTH),
                plusButton = CounterItem.ButtonState(
                    onClick = ::onPlusClick,
                    isEnabled = isPlusEnabled,
                    isLoading = goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS,
                    isPlus = true
                ),
                minusButton = CounterItem.ButtonState(
                    onClick = ::onMinusClick,
                    isEnabled = isMinusEnabled,
                    isLoading = goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS,
                    isPlus = false
                ),
                onCountClick = ::onCountClick
            )
        )
        counterView.isVisible = goodBasketStatus.goodInBasket
    }

    /**
     * The applied promocode text and its icon show only for non-blank text. setPossiblePromocode
     * runs after this and hides both again whenever a possible promocode is present.
     */
    private fun setAppliedPromoCode(appliedPromoCodeText: String?) {
        appliedPromocode.text = appliedPromoCodeText

        appliedPromocode.isVisible = !appliedPromoCodeText.isNullOrBlank()
        promoCodeIcon.isVisible = !appliedPromoCodeText.isNullOrBlank()
    }

    /**
     * Lays out a good that is in the basket. It first undoes what setZombieState hides, then
     * branches on global availability. Unavailable goods get the reduced look from setNotAvailable
     * instead of prices, counter and postpone.
     */
    private fun setDefaultState(newState: ProductCartItem.State) {
        content.isVisible = true
        zombie.isVisible = false

        imageContainer.isVisible = true
        tags.isVisible = true
        titleText.isVisible = true

        val product = newState.product

        favoriteButton.isVisible = newState.allowFavorite

        // Swipe is turned back on because a recycled row may have been left in the zombie state,
        // where it was turned off.
        setRightSwipeEnabled(true)

        titleTextGray.isVisible = false

        restore.isVisible = false
        addToCartDeleteComplete.isVisible = false
        restoreProgress.isVisible = false

        if (!product.isGlobalAvailable) {
            setNotAvailable()
        } else {
            image.alpha = 1.0f

            notAvailableText.isVisible = false
            counterView.isVisible = true
            addToCartDelete.isVisible = true
            counterView.alpha = 1.0f

            if (newState.isPersonalPrice) {
                personalPrice.isVisible = true
                price.isVisible = false
            } else {
                personalPrice.isVisible = false
                price.isVisible = true
            }
            // The checkbox is checked when the good is not postponed, so it reads as "include in
            // the order" rather than "postponed".
            postpone.isChecked = !newState.goodBasketStatus.postponed

            // The price shown is totalPrice when it is above zero, otherwise the unit price. For
            // example, a totalPrice of 0 with a price of 99 shows 99. Both price views use the
            // hash of the product id as their item id.
            if (newState.isPersonalPrice) {
                personalPrice.bindState(
                    PersonalPriceItem.State(
                        id = product.id.hashCode().toString(),
                        discount = product.discountForNewListing,
                        price = if (product.totalPrice > BigDecimal.ZERO) product.totalPrice else product.price,
                        oldPrice = product.oldTotalPrice,
                        hasPromo = false
                    )
                )
            } else
                price.bindState(
                    PriceItem.State(
                        id = product.id.hashCode().toString(),
                        discount = product.discountForNewListing,
                        price = if (product.totalPrice > BigDecimal.ZERO) product.totalPrice else product.price,
                        oldPrice = product.oldTotalPrice,
                        hasPromo = false
                    )
                )


            setPostpone(newState.goodBasketStatus, newState.allowPostponed)

            // With no labels, a negative 4 dp top margin pulls the title up into the space the
            // tags would take. With labels, the title sits 4 dp below them. The 56 dp right margin
            // is the same in both cases.
            if (newState.labels.isEmpty()) {
                titleText.setMargins(
                    left = 16.dp.toPx(),
                    top = -(4.dp.toPx()),
                    right = 56.dp.toPx(),
                    bottom = 0
                )
                tags.isVisible = false
            } else {
                titleText.setMargins(
                    left = 16.dp.toPx(),
                    top = 4.dp.toPx(),
                    right = 56.dp.toPx(),
                    bottom = 0
                )
                tags.isVisible = true
                tags.bindState(
                    WidgetLabelsItem.State(
                        id = "product_labels_widget",
                        labels = newState.labels
                    )
                )
            }

            setDescription(newState)

            // Both price views are made non-clickable after binding.
            price.isClickable = false
            personalPrice.isClickable = false
            GoodItemDeliveryDelegate.setDeliveryHint(deliveryHint, product.deliveryHintData)
            // The minimum order note shows only when the product has one. A null description hides
            // it.
            minOrderDesc.apply {
                product.minOrderDescription?.let {
                    text = it
                    isVisible = true
                } ?: run {
                    isVisible = false
                }
            }
        }
    }

    /**
     * Chooses between per-item price rows, a per-box price line or nothing. For example, with box
     * pricing enabled, a product with boxes and a non-empty pricePerItem gets
     * availablePricePerItem false and shows the box line. With box pricing disabled, the same
     * product shows the per-item rows, because they come first in the when.
     */
    private fun setDescription(newState: ProductCartItem.State) {
        val hasBoxes = newState.product.hasBoxes
        val hasPricePerItem = !newState.product.pricePerItem.isNullOrEmpty()

        val availablePricePerItem = if (newState.isBoxPriceEnabled) {
            hasPricePerItem && !hasBoxes
        } else {
            hasPricePerItem
        }

        when {
            availablePricePerItem -> {
                desc.isVisible = false
                pricePerItemRecycler.isVisible = true
                setPricePerItem(newState.product.pricePerItem.orEmpty())
            }
            hasBoxes -> {
                desc.isVisible = true
                pricePerItemRecycler.isVisible = false
                setPricePerBox(newState)
            }
            else -> {
                desc.isVisible = false
                pricePerItemRecycler.isVisible = false
            }
        }
    }

    /**
     * Dims the image to half opacity, shows the not-available text and hides the price, counter,
     * postpone, tags and descriptions. The trash button stays visible.
     */
    private fun setNotAvailable() {
        image.alpha = 0.5f
        notAvailableText.isVisible = true
        addToCartDelete.isVisible = true
        pricePerItemRecycler.isVisible = false
        desc.isVisible = false
        tags.isVisible = false
        deliveryHint.isVisible = false
        minOrderDesc.isVisible = false
        postpone.isVisible = false
        price.isVisible = false
        counterView.isVisible = false
        personalPrice.isVisible = false
        postponeProgress.isVisible = false
    }

    /**
     * When promocode data is present, the views in goneViews are shown and the ones in
     * visibleViews are hidden, which overrides setAppliedPromoCode. When the data is null, only
     * goneViews are hidden, and the applied promocode views keep what setAppliedPromoCode set.
     */
    private fun setPossiblePromocode(possiblePromocodeData: ProductCartItem.PossiblePromocode?) {
        val goneViews = listOf(
            posiblePromocode,
            posiblePromocodeDescription,
            posiblePromocodeIcon
        )
        val visibleViews = listOf(
            appliedPromocode,
            promoCodeIcon
        )

        possiblePromocodeData?.also {
            goneViews.forEach { it.isVisible = true }
            visibleViews.forEach { it.isVisible = false }

            @DrawableRes
            val iconRes: Int
            @ColorRes
            val iconColorRes: Int
            @ColorRes
            val titleColorRes: Int

            // An applied promocode shows a check icon tinted nice_normal and disables the click
            // area. Otherwise a gift icon is shown, its tint is cleared, and the area becomes
            // clickable again. The tint has to be cleared because the row may have been bound
            // before with an applied promocode.
            if (it.isApplied) {
                iconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_24_check
                iconColorRes = R.color.nice_normal
                posiblePromocodeIcon.setColorFilter(ContextCompat.getColor(context, R.color.nice_normal), PorterDuff.Mode.SRC_IN)
                posiblePromocodeClickArea.isClickable = false
                titleColorRes = R.color.nice_normal
            } else {
                iconRes = ru.melvilor.dmbonus.uikit.R.drawable.ic_gift_promocode
                iconColorRes = R.color.base100
                posiblePromocodeClickArea.isClickable = true
                posiblePromocodeIcon.clearColorFilter()
                titleColorRes = R.color.primary
            }

            posiblePromocodeIcon.setImageResource(iconRes)
            posiblePromocodeDescription.text = it.description
            // The description uses the icon color chosen above, and the promocode text uses the
            // title color.
            posiblePromocodeDescription.setTextColor(ContextCompat.getColor(context, iconColorRes))
            posiblePromocode.text = it.promocode
            posiblePromocode.setTextColor(ContextCompat.getColor(context, titleColorRes))
        } ?: run {
            goneViews.forEach { it.isVisible = false }
        }
    }

    /**
     * Decides whether the postpone checkbox or its spinner shows. If postponing is not allowed,
     * both are hidden.
     */
    private fun setPostpone(goodBasketStatus: GoodBasketStatus, allowPostponed: Boolean) {
        if (!allowPostponed) {
            postponeProgress.isVisible = false
            postpone.isVisible = false
            return
        }

        // The spinner replaces the checkbox only while a postpone request is loading for a good
        // that is still in the basket.
        if (goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_POSTPONE && goodBasketStatus.goodInBasket) {
            postponeProgress.isVisible = true
            postpone.isVisible = false
        } else {
            if (goodBasketStatus.goodInBasket) {
                // With more than one basket item, the checkbox always shows. With one item or
                // fewer, it shows only if that good is already postponed. For example,
                // totalBasketItems 1 and postponed false hides it, and totalBasketItems 2 shows
                // it.
                val isVisible =
                    if (goodBasketStatus.totalBasketItems > 1) true else goodBasketStatus.postponed
                postponeProgress.isVisible = false
                postpone.isVisible = isVisible
            } else {
                postponeProgress.isVisible = false
                postpone.isVisible = false
            }
        }
    }

    /**
     * Writes the box price with the box count, followed by the separate unit price, into desc. The
     * leading empty append adds nothing to the text.
     */
    private fun setPricePerBox(newState: ProductCartItem.State) {
        val product = newState.product
        desc.text = StringBuilder()
            .append("")
            .append(
                context.getString(
                    ru.melvilor.dmbonus.ui.R.string.box_one_price_box,
                    PriceFormatter.formatPriceWithCurrency(product.boxPrice),
                    product.boxCount.toString()
                )
            )
            .append(
                context.getString(
                    ru.melvilor.dmbonus.ui.R.string.box_one_price_box_separate,
                    PriceFormatter.formatPriceWithCurrency(product.price)
                )
            )
            .toString()
    }

    private fun setPricePerItem(data: List<ProductCartItem.PricePerItemModel>) {
        // A LOVITE_MOMENT entry switches regular rows to the deep discount text
        val hasDeepDiscount = data.any { it.promoType == PromoType.LOVITE_MOMENT }
        // Rows with a zero or negative count are dropped. Each remaining entry becomes one text
        // row whose id is built from its promo type, with text from mapTextForPerItem.
        pricePerItemRecyclerAdapter.bindState(
            data
                .filter { it.count > 0 }
                .map {
                    DmTextItem.State(
                        id = "textView${it.promoType}",
                        text = mapTextForPerItem(
                            it.promoType,
                            it.count,
                            it.price,
                            hasDeepDiscount
                        ),
                        appearance = R.style.Regular_70_BaseLight1,
                        margins = DpRectPresets.presetRect071,
                    )
                }
        )
    }

    /**
     * Lays out a removed good. The main content and its controls are hidden, and the zombie
     * container shows the gray title, the restore button and the complete-delete button. Swipe is
     * turned off.
     */
    private fun setZombieState(newState: ProductCartItem.State) {
        content.isVisible = false
        zombie.isVisible = true

        imageContainer.isVisible = false
        tags.isVisible = false
        titleText.isVisible = false
        counterView.isVisible = false
        desc.isVisible = false
        favoriteButton.isVisible = false
        addToCartDelete.isVisible = false

        setRightSwipeEnabled(false)

        // Only the price view that matches isPersonalPrice is hidden here. The other one keeps the
        // visibility it had before.
        if (newState.isPersonalPrice) {
            personalPrice.makeGone()
        } else {
            price.makeGone()
        }

        titleTextGray.isVisible = true
        restore.isVisible = true
        addToCartDeleteComplete.isVisible = true
        // The restore spinner shows while a buy request is loading, which is the status used when
        // the good is put back in the basket.
        restoreProgress.isVisible =
            newState.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY

        // reset(), inherited from SwipeLayout, is called here and also when the view detaches.
        reset()
    }

    override fun bindNewState(newState: ProductCartItem.State) {
        // The state is stored first so that every handler and helper below, and any later tap,
        // reads this state.
        state = newState

        val product = newState.product

        titleText.text = product.title
        titleTextGray.text = product.title

        // Products without a thumbnail show the no-photo placeholder.
        product.thumbnail?.let {
            image.load(it)
        } ?: image.setImageResource(ru.melvilor.dmbonus.ui.R.drawable.ic_no_foto)

        // A filled heart marks a favorite and a hollow heart marks one that is not. The icon is
        // rebuilt on every bind.
        favoriteButton.bindState(
            ButtonIconItem.State(
                id = "favorite",
                shape = ButtonIconItem.Shape.SQUARE,
                fill = ButtonIconItem.Fill.NONE,
                icon = ImageValue.Res(
                    if (newState.favorite) ru.melvilor.dmbonus.uikit.R.drawable.ic_other_heart_filled
                    else ru.melvilor.dmbonus.uikit.R.drawable.ic_other_heart_hollow
                ),
                onClick = ::onFavoriteClick,
            )
        )

        setAddToCart(
            isMinusEnabled = newState.isMinusEnabled,
            isPlusEnabled = newState.isPlusEnabled,
            goodBasketStatus = newState.goodBasketStatus
        )

        // This button state sets only the look: a special fill on the focus background with a
        // cross icon. The tap itself is handled by the listener set in init.
        addToCartDeleteComplete.bindState(
            ButtonIconItem.State(
                id = "delete_complete_button_item",
                shape = ButtonIconItem.Shape.SQUARE,
                fill = ButtonIconItem.Fill.SPECIAL.copy(
                    backgroundColor = ColorToken.Focus.normal
                ),
                icon = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_cross),
            )
        )

        // Chooses the layout by whether the good is still in the basket. Both branches run after
        // setAddToCart, so their visibility settings override its values for restore, the counter
        // and the trash button.
        if (newState.goodBasketStatus.goodInBasket) {
            setDefaultState(newState)
        } else {
            setZombieState(newState)
        }

        // The applied promocode is bound before the possible promocode, so that a present possible
        // promocode can hide the applied text.
        setAppliedPromoCode(product.appliedPromoCode)

        setPossiblePromocode(product.possiblePromocode)
    }

    override fun onDetachedFromWindow() {
        // The swipe is reset before the view detaches.
        reset()
        super.onDetachedFromWindow()
    }

    companion object {

        /**
         * The counter width in dp, passed to CounterItem through ViewDimension.Dp.
         */
        private const val COUNTER_WIDTH = 160
    }
}
