/*
 * Renders one product card from a GoodItemNewHard.State: bindState stores the state and then runs
 * a fixed sequence of helpers that set the photos, labels, price, title, rating, variants,
 * availability notes and cart controls. Construction first inflates the layout, then looks up the
 * child views, then attaches click listeners. Each listener reads the stored state at click time
 * and passes the goods to a callback held by that state, so clicks do nothing before the first
 * bind. Listing customization widget elements decide which of the variants, rating and cart blocks
 * get bound and whether they are enabled. The deep discount bar's visibility is settled early in a
 * bind and is then read by the price and label steps, and draw() adds an outline while the goods
 * are in the basket.
 */
package ru.melvilor.dmbonus.ui.gooditem

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import java.math.BigDecimal

import ru.melvilor.dmbonus.model.commons.Color
import ru.melvilor.dmbonus.model.commons.Label
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetCustomizationType
import ru.melvilor.dmbonus.domain.legacy.model.goods.widgetcustomization.WidgetElements
import ru.melvilor.dmbonus.ext.orZeroInt
import ru.melvilor.dmbonus.ext.playClickAnimation
import ru.melvilor.dmbonus.ext.makeVisible
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setOnDebouncedClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBarView
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate
import ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfo
import ru.melvilor.dmbonus.ui.gooditeminfo.GoodItemInfoView
import ru.melvilor.dmbonus.ui.picturespager.PicturesPager
import ru.melvilor.dmbonus.ui.picturespager.PicturesPagerView
import ru.melvilor.dmbonus.ui.priceview.PriceItem
import ru.melvilor.dmbonus.ui.priceview.PriceItemView
import ru.melvilor.dmbonus.ui.toptag.TopTagItem
import ru.melvilor.dmbonus.ui.toptag.TopTagItemView
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItemView
import ru.melvilor.dmbonus.utils.AppConfig
import ru.melvilor.dmbonus.utils.DimensionUtils
import ru.melvilor.dmbonus.utils.FormatUtils
import ru.melvilor.dmbonus.utils.ShimmerFactory
import ru.melvilor.dmbonus.utils.isZooFlavor

/**
 * Card view that implements GoodItemNewHard.View for binding and BlockHeaderProvider so the
 * surrounding list can ask for the header of the block this card belongs to.
 */
class GoodItemNewHardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), GoodItemNewHard.View, BlockHeaderProvider {

    /**
     * Used as the foreground so touches show a ripple over the whole card. getDrawable can return
     * null, so it is applied as is.
     */
    private val ripleDrawable: Drawable? =
        ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_8dp)
    /**
     * Outline drawn on top of the card in draw() while the goods are in the basket. It is
     * nullable, so every use goes through a safe call.
     */
    private val greenDrawable: Drawable? =
        ContextCompat.getDrawable(context, ru.melvilor.dmbonus.ui.R.drawable.background_good_green_item_view)

    /**
     * Last bound state. It stays null until the first bindState, and every helper and click
     * listener reads it rather than taking its own copy.
     */
    private var state: GoodItemNewHard.State? = null

    /**
     * Base state for the minus button. setButton derives a copy on every bind with the progress
     * flag set, so this template itself never changes.
     */
    private val minusButtonState = ButtonIconItem.State(
        id = "cart_minus_button_view",
        shape = ButtonIconItem.Shape.SQUARE.copy(
            topEndCornerRadius = ViewDimension.Dp(0),
            bottomStartCornerRadius = ViewDimension.Dp(0),
        ),
        fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
        value = ImageValue.Res(R.drawable.ic_24_minus),
    )
    /**
     * Base state for the plus button. setButton replaces its icon and progress flag in a copy on
     * each bind, depending on the maximum quantity and the loading status.
     */
    private val plusButtonState = ButtonIconItem.State(
        id = "cart_plus_button_view",
        shape = ButtonIconItem.Shape.SQUARE.copy(
            topStartCornerRadius = ViewDimension.Dp(0),
            bottomEndCornerRadius = ViewDimension.Dp(0),
        ),
        fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
        value = ImageValue.Res(R.drawable.ic_24_plus),
    )

    init {
        // Inflates into this FrameLayout itself, so the layout's views become direct descendants
        // that the findViewById fields below can find.
        LayoutInflater.from(context).inflate(ru.melvilor.dmbonus.ui.R.layout.good_item_new_hard_view, this)
        // Default size is full width with wrapped height. bindFullState replaces these params for
        // the shelf and favorites card types only.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        isClickable = true
        isFocusable = true
        // The ripple is set as the foreground, not the background, because bindFullState
        // overwrites the background with a solid color on each bind.
        foreground = ripleDrawable
    }

    // Views are looked up only after the layout has been inflated above
    private val space: View = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_space)
    private val images: PicturesPagerView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_images_new)
    private val imagesIndicator: GoodsItemPicturesIndicatorView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_images_indicator)
    private val priceItem: PriceItemView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_price_item_view)
    private val imageHolder: ViewGroup = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_image_holder_new)
    private val favorite: ImageView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_good_favorite)
    private val favoriteContainer: FrameLayout = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_good__hard_favorite_click_container)
    private val deliveryHint: TextView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_delivery_hint)
    private val promoTextView: TextView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_good_promo_text_view)
    private val infoItem: GoodItemInfoView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_info_item)
    private val goodLabelsView: TopTagItemView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_good_labels_view_new)
    private val titleText: TextView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_title_text_new)
    private val ratingContainer: ViewGroup = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_rating_container_new)
    private val reviewCountText: TextView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_review_count_text_new)
    private val addToCartHolder: FrameLayout = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_price_button_holder)
    private val addToCartBuy: ButtonItemView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_add_to_cart_buy)
    private val addToCartMinus: ButtonIconItemView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_add_to_cart_minus)
    private val addToCartPlus: ButtonIconItemView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_add_to_cart_plus)
    private val addToCartCount: TextView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_add_to_cart_count)
    private val perishableText: TextView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_perishable_text_new)
    private val notAvailableText: TextView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_not_available_text_new)
    private val notAvailableButton: ButtonIconItemView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_not_available_button)
    private val notAvailableContainer: ConstraintLayout = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_not_available_container)
    private val deepDiscountProgressBar: DeepDiscountProgressBarView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_deep_discount_progress_bar)
    private val ratingTextFormatContainer: LinearLayout = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_rating_text_format_container)
    private val ratingTextFormat: TextView = findViewById(ru.melvilor.dmbonus.ui.R.id.good_item_new_hard_rating_text_format)

    /**
     * Kotlin runs initializers in declaration order, so this block runs after all the view fields
     * above are assigned. Moving it above them would make setListeners touch uninitialized views.
     */
    init {
        setListeners()
    }

    /**
     * The single entry point for new data. It delegates entirely to bindFullState.
     */
    override fun bindState(state: GoodItemNewHard.State) {
        bindFullState(state)
    }

    override fun draw(canvas: Canvas) {
        // The outline is drawn after super.draw, so it sits over the children and the ripple
        // foreground instead of being hidden by them.
        super.draw(canvas)
        state?.goodBasketStatus?.let { goodBasketStatus ->
            if (goodBasketStatus.goodInBasket) {
                // Bounds reach dp2 beyond the padded content area on every side. With a padding of
                // 8 px and dp2 of 4 px, for example, the outline starts at 4 px from the left
                // edge.
                greenDrawable?.setBounds(
                    paddingLeft - dp2,
                    paddingTop - dp2,
                    width - paddingRight + dp2,
                    height - paddingBottom + dp2
                )
                greenDrawable?.draw(canvas)
            }
        }
    }

    /**
     * Stores the state first because later helpers, such as getViewOpacity, setButton, setImage
     * and setVarinats, read this.state rather than the argument.
     */
    private fun bindFullState(state: GoodItemNewHard.State) {
        this.state = state

        // state.background is treated as a color resource id and resolved against the current
        // context theme.
        setBackgroundColor(ContextCompat.getColor(context, state.background))

        when (state.type) {
            GoodItem.Type.LIST -> {
            }
            GoodItem.Type.RECOMMENDATION_LISTING -> {
            }
            // Shelf cards get a fixed width and fill the parent's height. The params are replaced
            // only when the width differs, because assigning layoutParams requests a new layout.
            // Other types leave whatever params the view already has.
            GoodItem.Type.RECOMMENDATION_SHELF -> {
                if (RECOMMENDATION_WIDTH != layoutParams.width) {
                    layoutParams = ViewGroup.LayoutParams(RECOMMENDATION_WIDTH, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
            GoodItem.Type.PERSONALIZED_MAIN_PAGE -> {
            }
            GoodItem.Type.FAVORITES -> {
                // Favorites cards use the shimmer's large width and a fixed height of 336 dp. The
                // width check avoids reassigning params, and relaying out, on every bind.
                if (dp148 != layoutParams.width) {
                    layoutParams = ViewGroup.LayoutParams(dp148, DimensionUtils.dpToPx(336.dp))
                }
            }
            GoodItem.Type.TRIGGER_COMMUNICATION_BOTTOM_SHEET -> {
            }
            GoodItem.Type.DEEP_DISCOUNT -> {
            }
            GoodItem.Type.PET_VACCINATION_EDITOR -> {}
            GoodItem.Type.RECOMMENDATION, GoodItem.Type.EXPRESS_PREV_PURCHASED -> {}
        }
        // The deep discount bar must be settled before setLabels and setPrice run, because both
        // read deepDiscountProgressBar.isVisible to pick the discount prices and the label flag.
        if (state.isProductAvailableForDeepDiscount) {
            val amountUserCanBuy = state.goods.amountUserCanBuyDeepDiscount.orZeroInt()
            val quantityCorrected = state.goodBasketStatus.quantityCorrected
            // Since && binds tighter than ||, this reads as two alternatives. The first is
            // authorized with a positive allowance and a basket quantity within it. The second is
            // an anonymous user who has nothing in the basket and no schrodinger flag. For
            // example, authorized with an allowance of 3 shows the bar for a quantity of 3 but
            // hides it for 4.
            if (state.isAuthorized && amountUserCanBuy > 0 && quantityCorrected <= amountUserCanBuy ||
                !state.isAuthorized && !state.goodBasketStatus.goodInBasket && !state.goodBasketStatus.schrodinger
            ) {
                // This can still hide the bar when the remaining count is zero or missing.
                setDeepDiscountProgressBar()
            } else deepDiscountProgressBar.visibility = View.GONE
        } else deepDiscountProgressBar.visibility = View.GONE
        // Shows or hides the spacer view according to state.addSpace before the content is laid
        // out.
        setHeight(state.addSpace, space)
        setPaddingOrSkip(state.dmPadding)
        GoodItemDeliveryDelegate.setDeliveryHint(deliveryHint, state.deliveryHintData)
        // The filled or hollow heart icon is set even when favorites are not allowed. The next
        // line then hides it.
        if (state.favorite) {
            favorite.setImageResource(R.drawable.ic_other_heart_filled)
        } else {
            favorite.setImageResource(R.drawable.ic_other_heart_hollow)
        }
        favorite.visibility = if (state.allowFavorite) View.VISIBLE else View.GONE
        // Widget elements run before the price and labels. They decide the cart controls, rating
        // and variants, and those read the stored state and goods independently of the later
        // steps.
        setWidgetElements(state)
        val goods = state.goods
        // The promo marker appears only for promoted goods and only when the active app flavor is
        // not the zoo flavor.
        promoTextView.visibility = if (
            goods.promoted &&
            !AppConfig.activeFlavor.isZooFlavor
        ) View.VISIBLE else View.GONE
        setLabels(goods)
        setPrice(goods)
        setTitle(goods, state.maxTitleLines)

        // Picks the first widget element of IMAGE type. The result is null when there is no
        // customization, no element list or no such element, and setImage then falls back to the
        // 4:5 non-static layout.
        setImage(goods, state.listingCustomization?.widgetElements?.find {  it?.type == WidgetCustomizationType.IMAGE })
        // Runs last so its visibility rules for the price, cart holder and info item override
        // anything the earlier steps set on those views.
        setNotAvailableOrPerishable(goods)
    }

    /**
     * Returns an empty list unless the goods are available somewhere. Otherwise it keeps, in input
     * order, only the labels named promo, exclusive or new, and rebuilds each with its title and a
     * fixed color pair chosen by name. Labels with a null name or any other name are dropped.
     */
    private fun combineTopLabel(goods: Goods): List<Label> {
        val result: MutableList<Label> = mutableListOf()
        if (goods.availableAny) {
            goods.labels?.forEach { label ->
                label.name?.let {
                    when (it) {
                        "promo" -> result.add(
                            Label(
                                label.name,
                                label.title,
                                "",
                                null,
                                false,
                                Color("#9C63CF", "#FFFFFF", null),
                            )
                        )
                        "exclusive" -> result.add(
                            Label(
                                label.name,
                                label.title,
                                "",
                                null,
                                false,
                                Color("#00C2FC", "#FFFFFF", null),
                            )
                        )
                        "new" -> result.add(
                            Label(
                                label.name,
                                label.title,
                                "",
                                null,
                                false,
                                Color("#06C92E", "#FFFFFF", null),
                            )
                        )
                    }
                }
            }
        }
        return result
    }

    /**
     * Full opacity when the goods qualify for deep discount, or when they are available and not
     * restricted to offline sale. Otherwise the value is 0.5, which setImage applies to the
     * photos. With no bound state, the result is 0.5.
     */
    private fun getViewOpacity(): Float {
        return if (state != null && state!!.isProductAvailableForDeepDiscount) {
            VIEW_OPAQUE
        } else if (state?.goods?.availableAny == true && !state!!.goods.perishableOnlyOffline) {
            VIEW_OPAQUE
        } else {
            VIEW_TRANSPARENT
        }
    }

    private fun isCumulativeDiscountEnabled(goods: Goods): Boolean {
        return goods.cumulativeDiscountUserLevelStatus != null
    }

    /**
     * Passed to the pictures pager so that swiping keeps the dot indicator in step with the
     * visible page.
     */
    private fun onImagePositionChanged(position: Int) {
        imagesIndicator.setItemPosition(position)
    }

    /**
     * Chooses between the buy button and the minus, count and plus stepper. Goods sold only
     * offline hide all four. When enabled is false, every branch ends with all four hidden,
     * because isVisible = false sets GONE.
     */
    private fun setAddToCart(realMaxQuantity: Int, goodBasketStatus: GoodBasketStatus, enabled: Boolean) {
        if (goodBasketStatus.perishableOnlyOffline) {
            addToCartPlus.visibility = View.GONE
            addToCartMinus.visibility = View.GONE
            addToCartCount.visibility = View.GONE
            addToCartBuy.visibility = View.GONE
        } else {
            when {
                // In the basket with the schrodinger flag, only the buy button is offered.
                goodBasketStatus.goodInBasket && goodBasketStatus.schrodinger -> {
                    addToCartMinus.visibility = View.GONE
                    addToCartPlus.visibility = View.GONE
                    addToCartCount.visibility = View.GONE
                    addToCartBuy.isVisible = enabled
                }
                // The earlier branch already took the in-basket schrodinger case, so this branch
                // is reached only for goods not in the basket.
                !goodBasketStatus.goodInBasket || goodBasketStatus.schrodinger -> {
                    // A corrected quantity of 1 with a requested quantity of 0 shows the stepper
                    // at "0" instead of the buy button. Any other pair shows the buy button.
                    if (goodBasketStatus.quantityCorrected == 1 && goodBasketStatus.requestedQuantity == 0) {
                        addToCartCount.text = "0"
                        addToCartPlus.isVisible = enabled
                        addToCartMinus.isVisible = enabled
                        addToCartCount.isVisible = enabled
                        addToCartBuy.visibility = View.GONE
                    } else {
                        addToCartMinus.visibility = View.GONE
                        addToCartPlus.visibility = View.GONE
                        addToCartCount.visibility = View.GONE
                        addToCartBuy.isVisible = enabled
                    }
                }
                else -> {
                    // In the basket without the schrodinger flag, the stepper shows the corrected
                    // quantity, for example "3". The explicit VISIBLE is then overridden by the
                    // isVisible line below when enabled is false.
                    addToCartCount.visibility = View.VISIBLE
                    addToCartCount.text = goodBasketStatus.quantityCorrected.toString()
                    addToCartPlus.isVisible = enabled
                    addToCartMinus.isVisible = enabled
                    addToCartCount.isVisible = enabled
                    addToCartBuy.visibility = View.GONE
                }
            }
        }
        // The button states are rebound even when the buttons are hidden, so their icons and
        // progress flags are current when they next become visible.
        setButton(realMaxQuantity, goodBasketStatus)
    }

    /**
     * Binds fresh states to the minus, plus and buy buttons. The single loadingStatus value
     * decides which button, if any, shows a progress spinner.
     */
    private fun setButton(realMaxQuantity: Int, goodBasketStatus: GoodBasketStatus) {
        val hasProgressMinus = GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_MINUS == goodBasketStatus.loadingStatus
        addToCartMinus.bindState(minusButtonState.copy(progressBar = hasProgressMinus))

        val hasProgressPlus = GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_PLUS == goodBasketStatus.loadingStatus
        // The plus icon turns to the disabled drawable once one more item would exceed the real
        // maximum. With a maximum of 5, a quantity of 4 keeps the normal icon, since 5 >= 5, while
        // a quantity of 5 switches it, since 5 >= 6 is false.
        val plusResId = if (realMaxQuantity >= goodBasketStatus.quantityCorrected + 1) {
            R.drawable.ic_24_plus
        } else {
            ru.melvilor.dmbonus.ui.R.drawable.ic_plus_buy_disabled_new
        }
        addToCartPlus.bindState(plusButtonState.copy(
            progressBar = hasProgressPlus,
            value = ImageValue.Res(plusResId),
        ))

        val hasProgressBuy = GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY == goodBasketStatus.loadingStatus
        // The buy button is enabled for deep discount goods, or for goods that are available and
        // not restricted to offline sale. Its onClick reads the stored state at click time, as the
        // listeners in setListeners do.
        val buyState = ButtonItem.State(
            "good_add_to_cart_button_item",
            enabled = state?.isProductAvailableForDeepDiscount == true || (!goodBasketStatus.perishableOnlyOffline && goodBasketStatus.availableAny),
            useProgress = hasProgressBuy,
            kind = ButtonItem.Kind.MAIN,
            fill = ButtonItem.Fill.PRIMARY_ADDITIONAL,
            size = ButtonItem.Size.Small(),
            value = context.getString(ru.melvilor.dmbonus.zoo.R.string.price_item_in_basket),
            onClick = {
                state?.let { currentState -> currentState.buyClickedBuy.invoke(currentState.goods) }
            },
            width = ViewDimension.MatchParent,
        )
        addToCartBuy.bindState(buyState)
    }

    private fun setDeepDiscountProgressBar() {
        // A missing remaining count becomes 0, which hides the bar. A positive count shows it,
        // with the count inserted into the title string and the total passed alongside; a missing
        // total becomes 0.
        val remaining = state?.goods?.remainingCount.orZeroInt()
        if (remaining > 0) {
            deepDiscountProgressBar.visibility = View.VISIBLE
            val title = context.getString(
                ru.melvilor.dmbonus.zoo.R.string.deep_discount_progress_bar_title,
                remaining.toString()
            )
            val total = state?.goods?.totalCount.orZeroInt()
            deepDiscountProgressBar.bindState(
                DeepDiscountProgressBar.State(
                    id = "deep_discount",
                    title = title,
                    remainingCount = remaining,
                    totalCount = total,
                ),
            )
        } else deepDiscountProgressBar.visibility = View.GONE
    }

    /**
     * Binds the photo pager and its dot indicator. A view value of "static" from the IMAGE widget,
     * compared in lowercase, limits the card to one photo. Otherwise up to MAX_PHOTO photos are
     * shown.
     */
    private fun setImage(
        goods: Goods,
        imageWidget: WidgetElements?,
    ) {
        val viewType = imageWidget?.view?.lowercase()
        val isStatic = viewType == STATIC
        // Static cards count as one image whatever the list holds, so the indicator is hidden. For
        // example, non-static goods with 3 pictures show 3 dots positioned at the saved scroll
        // position.
        val size = if (isStatic) 1 else goods.pictures?.size.orZeroInt()
        if (size > 1) {
            val position = state?.scrollPosition?.keepPos.orZeroInt()
            imagesIndicator.setItemsCount(size)
            imagesIndicator.setItemPosition(position)
            imagesIndicator.makeVisible()
        } else {
            // INVISIBLE rather than GONE keeps the indicator's space in the layout, so the card
            // height does not change between single-photo and multi-photo goods.
            imagesIndicator.visibility = View.INVISIBLE
        }

        (images.layoutParams as ConstraintLayout.LayoutParams).let {
            // Only a format of "1x1" switches to a square ratio. Any other value, including a null
            // widget or format, uses 4:5.
            it.dimensionRatio = if (imageWidget?.format == ASPECT_RATIO_1x1) RATIO_1x1 else RATIO_4x5
        }

        // Null or empty pictures still bind an empty list, so the pager drops the pictures of
        // whatever goods it showed before instead of keeping them.
        goods.pictures?.takeUnless { it.isEmpty() }?.let {
            val picturesToShow =
                if (isStatic) it.take(MIN_PHOTO) else it.take(MAX_PHOTO)

            images.bindPictures(
                PicturesPager.PicturesState(
                    images = picturesToShow.map { response -> response.web },
                    scrollPosition = state?.scrollPosition,
                    pageScrollEnabled = true,
                    onPositionChanged = ::onImagePositionChanged
                )
            )
        } ?: images.bindPictures(
            PicturesPager.PicturesState(
                images = emptyList(),
                scrollPosition = state?.scrollPosition,
                pageScrollEnabled = true,
                onPositionChanged = ::onImagePositionChanged
            )
        )
        // Dims the photos to half opacity when getViewOpacity reports the goods as unavailable for
        // purchase.
        images.alpha = getViewOpacity()
    }

    /**
     * Each listener resolves the state when clicked, so it always acts on the goods of the latest
     * bind.
     */
    private fun setListeners() {
        addToCartBuy.setOnDebouncedClickListener {
            state?.let { currentState -> currentState.buyClickedBuy.invoke(currentState.goods) }
        }
        addToCartCount.setOnDebouncedClickListener {
            state?.let { currentState -> currentState.buyClickedCount.invoke(currentState.goods) }
        }
        // Plus and minus use plain click listeners rather than the debounced ones, so rapid taps
        // each reach the handler.
        addToCartPlus.setOnClickListener {
            state?.let { currentState -> currentState.buyClickedPlus.invoke(currentState.goods) }
        }
        addToCartMinus.setOnClickListener {
            state?.let { currentState -> currentState.buyClickedMinus.invoke(currentState.goods) }
        }
        // The not-available block: its button puts the goods on the wait list, its text opens similar goods.
        notAvailableButton.setOnDebouncedClickListener {
            state?.let { currentState -> currentState.onClickGoWaitList.invoke(currentState.goods) }
        }
        notAvailableText.setOnDebouncedClickListener {
            state?.let { currentState -> currentState.onClickSimilarGoods.invoke(currentState.goods) }
        }
        // The heart animation plays even before any state is bound, but the callback fires only
        // when a state exists.
        favoriteContainer.setOnDebouncedClickListener {
            favorite.playClickAnimation()
            state?.let { currentState -> currentState.favoriteClicked.invoke(currentState.goods) }
        }
        // Clicks on the card and on the photos open the goods only when they are not deleted from
        // the site. For deleted goods the tap does nothing.
        setOnDebouncedClickListener {
            state?.let { currentState ->
                if (!currentState.goods.deletedFromSite) currentState.cardClicked.invoke(currentState.goods)
            }
        }
        images.setOnDebouncedClickListener {
            state?.let { currentState ->
                if (!currentState.goods.deletedFromSite) {
                    currentState.cardClicked.invoke(currentState.goods)
                }
            }
        }
    }

    /**
     * Deep discount goods force the price, cart holder and info item visible and hide both
     * availability notes. For other goods, the not-available block, the offline-only note and the
     * purchase views are derived from the goods' flags.
     */
    private fun setNotAvailableOrPerishable(goods: Goods) {
        if (state != null && state!!.isProductAvailableForDeepDiscount) {
            notAvailableContainer.visibility = View.GONE
            notAvailableText.visibility = View.GONE
            perishableText.visibility = View.GONE
            addToCartHolder.visibility = View.VISIBLE
            priceItem.visibility = View.VISIBLE
            infoItem.visibility = View.VISIBLE
        } else {
            notAvailableContainer.isVisible = goods.isGoodsNotAvailable
            notAvailableText.isVisible = goods.isGoodsNotAvailable
            // This reads the container's visibility just set above, so the info item and the
            // not-available block are never shown together.
            infoItem.isVisible = !notAvailableContainer.isVisible
            perishableText.isVisible =
                goods.perishableOnlyOffline && !notAvailableText.isVisible
            // Price and cart controls need goods that are available, not deleted from the site and
            // not restricted to offline sale. A single false flag hides both.
            addToCartHolder.isVisible =
                goods.availableAny && !goods.deletedFromSite && !goods.perishableOnlyOffline
            priceItem.isVisible =
                goods.availableAny && !goods.deletedFromSite && !goods.perishableOnlyOffline
        }
    }

    /**
     * Picks the deep discount prices when the bar is visible and the regular prices otherwise. If
     * the chosen price is null, the price view is not rebound and keeps its previous content.
     */
    private fun setPrice(goods: Goods) {
        var price: BigDecimal? = BigDecimal.ZERO
        var oldPrice: BigDecimal? = BigDecimal.ZERO
        state?.let {
            if (deepDiscountProgressBar.isVisible) {
                price = goods.deepDiscountPrice?.price
                oldPrice = goods.deepDiscountOldPrice?.price
            } else {
                price = goods.price?.price
                oldPrice = goods.oldPrice?.price
            }
        }
        price?.let { bigDecimalPrice ->
            val isNewListingUnitPriceEnabled = state?.getNewListingUnitPriceEnabled == true
            priceItem.bindState(
                PriceItem.State(
                    selector = goods.goodsId,
                    discount = goods.discountPercentage,
                    price = bigDecimalPrice,
                    oldPrice = oldPrice,
                    isSuperPrice = false,
                    unitPrice = if (isNewListingUnitPriceEnabled) goods.unitPrice?.price else null,
                    basicUnit = if (isNewListingUnitPriceEnabled) goods.basicUnit else null,
                ),
            )
        }
    }

    /**
     * When enabled, the stars appear only for a positive rating with rating allowed, while the
     * formatted rating text container is always shown. The review count is hidden at zero and
     * otherwise uses the plural resource. When disabled, only the rating container is hidden.
     */
    private fun setRating(
        goods: Goods,
        allowRating: Boolean,
        enabled: Boolean,
    ) {
        if (enabled) {
            ratingContainer.isVisible = goods.rating > 0f && allowRating
            ratingTextFormatContainer.isVisible = true

            val rating = goods.rating

            ratingTextFormat.text = FormatUtils.decimalFormat.format(rating)

            reviewCountText.isVisible = goods.reviewCount > 0
            reviewCountText.text = context.resources.getQuantityString(
                ru.melvilor.dmbonus.zoo.R.plurals.review_plurals,
                goods.reviewCount,
                goods.reviewCount
            )
        } else {
            ratingContainer.visibility = View.GONE
        }
    }

    /**
     * Deleted goods show a fixed removed message instead of their title. A maxTitleLines value of
     * -1 leaves the view's current maxLines untouched.
     */
    private fun setTitle(
        goods: Goods,
        maxTitleLines: Int = -1,
    ) {
        titleText.text = if (goods.deletedFromSite) {
            context.getString(ru.melvilor.dmbonus.ui.R.string.was_removed)
        } else {
            goods.title
        }
        titleText.measuredHeight
        if (maxTitleLines != -1) titleText.maxLines = maxTitleLines
    }

    /**
     * Binds the info block with the goods, basket status and tag setting. Swatches are allowed
     * only when the widget element is enabled, and the state's labels are passed, or an empty list
     * when there are none.
     */
    private fun setVarinats(
        goods: Goods,
        enabled: Boolean,
        goodBasketStatus: GoodBasketStatus,
        allowTags: Boolean,
    ) {
        val goodsNotAvailable = state?.labels ?: listOf()
        infoItem.bindState(
            GoodItemInfo.State(
                goods = goods,
                goodBasketStatus = goodBasketStatus,
                allowSwatches = enabled,
                allowTags = allowTags,
                labels = goodsNotAvailable,
            )
        )
    }

    /**
     * The tags row is shown only when combineTopLabel keeps at least one label, but it is rebound
     * either way so an empty list clears the previous labels. Tag clicks forward the tag's value
     * to the state's tagClicked callback.
     */
    private fun setLabels(goods: Goods) {
        val goodsNotAvailable = combineTopLabel(goods)
        if (goodsNotAvailable.isNotEmpty()) {
            goodLabelsView.visibility = View.VISIBLE
        } else {
            goodLabelsView.visibility = View.GONE
        }
        goodLabelsView.bindState(
            TopTagItem.State(
                "labels_tag",
                TopTagItem.Type.SMALL,
                false,
                goodsNotAvailable,
                { tagUrlValue: String ->
                    state?.tagClicked?.invoke(tagUrlValue)
                },
                true,
                onDeepDiscountProgress = deepDiscountProgressBar.isVisible,
                onCumulativeDiscountProgress = isCumulativeDiscountEnabled(goods)
            )
        )
    }

    /**
     * Without a widget element list, only the cart controls are bound, and with enabled set to
     * false, so they all end up hidden. With a list, each non-null element of type VARIANTS,
     * RATINGS or CART_BUTTON binds its block, and other types are skipped.
     */
    private fun setWidgetElements(stateFull: GoodItemNewHard.State) {
        val elements = stateFull.listingCustomization?.widgetElements
        if (elements == null) {
            setAddToCart(
                realMaxQuantity = stateFull.goods.realMaxQuantity,
                goodBasketStatus = stateFull.goodBasketStatus,
                enabled = false,
            )
        } else {
            val goods = stateFull.goods
            elements.filterNotNull().forEach { elementsData ->
                val enabled = elementsData.enabled == true
                // Types missing from the list leave their views as the previous bind set them. If
                // a type appears twice, the later entry's settings win, because each entry rebinds
                // the same views.
                when (elementsData.type) {
                    WidgetCustomizationType.VARIANTS -> setVarinats(
                        goods = goods,
                        enabled = enabled,
                        goodBasketStatus = stateFull.goodBasketStatus,
                        allowTags = stateFull.allowTags,
                    )
                    WidgetCustomizationType.RATINGS -> setRating(
                        goods,
                        stateFull.allowRating,
                        enabled
                    )
                    WidgetCustomizationType.CART_BUTTON -> setAddToCart(
                        realMaxQuantity = stateFull.goods.realMaxQuantity,
                        goodBasketStatus = stateFull.goodBasketStatus,
                        enabled = enabled
                    )
                    else -> {}
                }
            }
        }
    }

    /**
     * Reports the header of the last bound state. It is null before the first bind.
     */
    override val blockHeader: BlockHeaderProvider.BlockHeader?
        get() = state?.blockHeader

    companion object {
        /**
         * Favorites width comes from the shimmer factory's large width, so loading placeholders
         * and real cards share one width.
         */
        private val dp148 =  ShimmerFactory.largeWidth
        private val RECOMMENDATION_WIDTH = DimensionUtils.dpToPx(170.dp)
        /**
         * Outset in pixels that draw() uses to push the in-basket outline beyond the padded area.
         */
        private val dp2: Int = DimensionUtils.dpToPx(2.dp)
        /**
         * Alpha applied to the photos of goods that cannot be bought online.
         */
        private const val VIEW_TRANSPARENT = 0.5F
        private const val VIEW_OPAQUE = 1.0F
        private const val MIN_PHOTO = 1
        /**
         * Upper bound on photos passed to the pager for non-static cards. Static cards use
         * MIN_PHOTO.
         */
        private const val MAX_PHOTO = 5
        private const val ASPECT_RATIO_4x5 = "4x5"
        private const val ASPECT_RATIO_1x1 = "1x1"
        /**
         * Written in the ConstraintLayout dimensionRatio form of width to height, which differs
         * from the "1x1" format values received from the widget.
         */
        private const val RATIO_4x5 = "4:5"
        private const val RATIO_1x1 = "1:1"
        private const val STATIC = "static"

    }
}
