/*
 * Renders one product card from an immutable GoodItem.State inside a ConstraintLayout. bindState
 * stores the state first and then pushes each part of it into inflated child views or into lazily
 * created extra views. Click, image-page and notification callbacks read the stored state at event
 * time, so after clearState they do nothing. The stored state is also read later by draw for the
 * in-cart border, by onAttachedToWindow for the onView callback, and by the blockHeader property.
 */
package ru.melvilor.dmbonus.ui.gooditem

import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.melvilor.dmbonus.ext.getColorCompat
import ru.melvilor.dmbonus.ext.getLayoutInflater
import ru.melvilor.dmbonus.ext.resetTouchState
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.setForegroundResource
import ru.melvilor.dmbonus.ext.setHeight
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import ru.melvilor.dmbonus.ext.setRoundedCornersDp
import ru.melvilor.dmbonus.ext.setWidth
import ru.melvilor.dmbonus.ui.databinding.GoodItemViewBinding
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBar
import ru.melvilor.dmbonus.ui.deepdiscountprogressbar.DeepDiscountProgressBarView
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemDeliveryDelegate
import ru.melvilor.dmbonus.ui.gooditem.delegate.GoodItemLazyViewDelegate
import ru.melvilor.dmbonus.ui.goodlabels.GoodLabels
import ru.melvilor.dmbonus.ui.goodlabels.GoodLabelsView
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ViewDimension
import ru.melvilor.dmbonus.uikit.makeRippleDrawable
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.counter.CounterItemView
import ru.melvilor.dmbonus.uikit.dmtextview.DmTextView
import ru.melvilor.dmbonus.uikit.widgetlabels.WidgetLabelsItem
import ru.melvilor.dmbonus.utils.dpToPx
import ru.melvilor.dmbonus.utils.visibilityListener.TrackableStateHolder
import ru.melvilor.dmbonus.utils.visibilityListener.ViewState
import ru.melvilor.dmbonus.zoo.R

/**
 * Product card view that is bound again for each state; every bind step sets visibility both ways,
 * so content left from a previous product does not stay on screen.
 */
class GoodItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : 
        ConstraintLayout(context, attrs, defStyleAttr),
                GoodItem.View,
                BlockHeaderProvider,
                TrackableStateHolder {

    companion object {
        /**
         * Outset in pixels that the in-cart border extends past the padded content area on each
         * side in draw.
         */
        private val DP_2 = Dp(2f).dpToPx()
        /**
         * Top padding in pixels of the deep discount bar, set when that view is created.
         */
        private val DP_12 = Dp(12f).dpToPx()

        /**
         * Ids are generated once per process and shared by all card instances; containsViewById
         * looks up the lazily created views by these ids.
         */
        val GOOD_ITEM_LABELS_VIEW_ID = View.generateViewId()

        val GOOD_ITEM_DEEP_DISCOUNT_VIEW_ID = View.generateViewId()

        private val COUNTER_ITEM_HEIGHT = Dp(40f).dpToPx()
        val GOOD_ITEM_COUNTER_VIEW_ID = View.generateViewId()
    }

    /**
     * Inflated with this view as the parent, so the layout's views become part of this
     * ConstraintLayout.
     */
    private val binding = GoodItemViewBinding.inflate(getLayoutInflater(), this)

    /**
     * Reading this property runs the delegate; the bind methods check containsViewById before the
     * hide branch, so a hidden view is only touched once a child with its id exists.
     */
    private val goodItemLabelsView by GoodItemLazyViewDelegate(GoodItemLazyViewDelegate.View.LABELS) {
        GoodLabelsView(context).apply {
            id = GOOD_ITEM_LABELS_VIEW_ID
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }
    private val deepDiscountView by GoodItemLazyViewDelegate(GoodItemLazyViewDelegate.View.DEEP_DISCOUNT) {
        DeepDiscountProgressBarView(context).apply {
            id = GOOD_ITEM_DEEP_DISCOUNT_VIEW_ID
            layoutParams = ViewGroup.MarginLayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            // Keeps the current left, right and bottom padding and only replaces the top with
            // DP_12.
            setPadding(paddingLeft, DP_12, paddingRight, paddingBottom)
        }
    }
    private val counterItemView by GoodItemLazyViewDelegate(GoodItemLazyViewDelegate.View.COUNTER) {
        CounterItemView(context).apply {
            id = GOOD_ITEM_COUNTER_VIEW_ID
            layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
                COUNTER_ITEM_HEIGHT,
            )
        }
    }

    /**
     * Null before the first bind and after clearState; every callback in this class ignores events
     * while it is null.
     */
    private var state : GoodItem.State? = null

    /**
     * Radius currently applied to the background; compared in bindBackgroundAppearance so the
     * shape and ripple are rebuilt only when the radius changes.
     */
    private var cornerRadius: Dp = GoodItem.DEFAULT_CORNER_RADIUS

    /**
     * Updated from the bound state on every bindState call.
     */
    override var trackableState: ViewState? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
        
        // Needed so the whole card receives clicks and shows the ripple foreground set below.
        isClickable = true
        isFocusable = true
        
        // The initial shape uses the default radius; a state with a different radius replaces it
        // later.
        binding.viewBackground.setRoundedCornersDp(cornerRadius.value)
        setForegroundResource(ru.melvilor.dmbonus.ui.R.drawable.ripple_rounded_12dp)

        setListeners()
    }

    private fun setListeners() {
        binding.apply {
            favorite.setClickAction {
                // Clears the touch state of the favorite button before the callback runs, with the
                // current goods as the argument.
                favorite.resetTouchState()
                state?.let { state -> state.favoriteClicked(state.goods) }
            }
            this@GoodItemView.setClickAction {
                state?.let { state ->
                    if (!state.goods.deletedFromSite) {
                        state.cardClicked(state.goods)
                    }
                }
            }
            // The pictures click action is set on the main looper, ahead of already queued messages
            mainHandler.postAtFrontOfQueue {
                images.setClickAction {
                    state?.let { state ->
                        if (!state.goods.deletedFromSite) {
                            state.cardClicked(state.goods)
                        }
                    }
                }
            }
        }
    }

    /**
     * this.state is assigned first because later steps read it instead of their arguments:
     * getOldPriceTextView in bindDiscountPrice, and the image position callback.
     */
    override fun bindState(state: GoodItem.State) {
        this.state = state
        trackableState = state.trackableState
        // Size falls back from the state to its type and then to MATCH_PARENT; for example width
        // null with type width 160 gives 160, and both null give MATCH_PARENT.
        setWidth(state.width ?: state.type.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(state.height ?: state.type.height ?: ViewGroup.LayoutParams.MATCH_PARENT)
        setPaddingOrSkip(state.dmPadding)
        bindTitle(state)
        bindBackgroundAppearance(state)
        bindCumulativeDiscount(state.cumulativeDiscountPromoInformation)
        bindBoxPricePromoInformation(state.newPriceBoxPromoInformation)
        bindPrice(state.price)
        bindFavorites(state)
        bindDeepDiscountProgressBar(state.deepDiscountState)
        bindGoodLabels(state.goodRoundLabelsState)
        // Runs after the price and label steps, but each bind step changes only its own views, so
        // the order only matters for the state assignment above.
        bindPictures(state)
        bindRating(state.rating)
        bindSizesAndVariants(state.sizesAndVariantsText, state.goodItemAvailableVisibilityState.isCharacteristicAvailable)
        bindCharacteristics(state.characteristicsText)
        bindLabels(state.labelsItemState)
        bindAddToCartButtonState(state)
        bindGoodItemCounterButtonState(state)
        bindNotAvailableOrPerishableVisibilityState(state.productNotificationState, state.goodItemAvailableVisibilityState)
        bindDeliveryHint(state.deliveryHintData)
    }

    private fun bindBackgroundAppearance(state: GoodItem.State) = binding.apply {
        viewBackground.setBackgroundResource(state.backgroundContentColor)

        // A null backgroundColor gives a transparent resource rather than keeping the previous
        // card's background.
        setBackgroundResource(state.backgroundColor ?: R.color.colorTransparent)

        // For example, a current radius of 12dp and a state radius of 16dp rebuild both the
        // rounded background and the ripple foreground; equal radii skip the work.
        if (cornerRadius != state.cornerRadius) {
            cornerRadius = state.cornerRadius
            viewBackground.setRoundedCornersDp(cornerRadius.value)
            foreground = this@GoodItemView.makeRippleDrawable(cornerRadius = ViewDimension.Px(cornerRadius.dpToPx()))
        }
    }

    private fun bindTitle(state: GoodItem.State) = binding.apply {
        // Both null and empty titles hide the view.
        goodTitle.isVisible = state.title.isNullOrEmpty().not()
        goodTitle.text = state.title
    }

    private fun bindFavorites(state: GoodItem.State) = binding.apply {
        favorite.isVisible = state.isFavoritesAllowed
        favorite.setImageResource(state.favoritesIconResource)
    }

    private fun bindImages(imagesState: GoodItem.ImagesState) = binding.apply {
        (images.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            dimensionRatio = imagesState.aspectRatio
        }
        // The pager state is copied with this view's handler plugged in, so page changes update
        // the indicator here before they reach the state.
        images.bindPictures(imagesState.picturePagerState.copy(
            onPositionChanged = ::onImagePositionChanged
        ))
        images.alpha = imagesState.imagesOpacity
    }

    private fun onImagePositionChanged(position: Int) {
        binding.apply {
            imagesIndicator.setItemPosition(position)
            // The value passed on is what the indicator returns for the position it was just
            // given, not the raw pager position.
            val selectedItemPosition = imagesIndicator.getItemPosition(position)
            state?.imagesState?.onIndicatorsStateChangeAction?.invoke(selectedItemPosition)
        }
    }

    private fun bindPrice(priceState: GoodItem.Price) = when (priceState) {
        is GoodItem.Price.DiscountPrice -> bindDiscountPrice(priceState)
        is GoodItem.Price.NoDiscountPrice -> bindNoDiscountPrice(priceState)
        is GoodItem.Price.NoPrice -> bindNoPrice()
    }

    private fun bindDiscountPrice(priceState: GoodItem.Price.DiscountPrice) {

        // Both old-price views and the promocode label are hidden first; then at most one
        // old-price view is shown, so a card that switches between top and bottom never shows
        // both.
        hideOldPrice()
        hideWithPromocode()

        binding.apply {
            withPromocode.apply {
                isVisible = priceState.isWithPromocodeVisible
                text = context.getString(R.string.with_promocode)
            }

            price.apply {
                // Sets the accent colour; bindNoDiscountPrice sets the dark colour back, so a
                // reused card does not keep it.
                setTextColor(price.getColorCompat(R.color.focus_normal))
                isVisible = true
                text = priceState.price
            }

            // The view is chosen from this.state.price, which bindState has already set to the
            // same price object.
            getOldPriceTextView()?.apply {
                isVisible = true
                text = priceState.oldPrice
            }

            unitInformation.apply {
                isVisible = priceState.unitInfo != null
                // A null unit info hides the view and clears its text.
                text = priceState.unitInfo ?: ""
            }

            discount.apply {
                bindState(priceState.discountItemState)
                isVisible = true
            }
        }
    }

    private fun bindNoDiscountPrice(priceState: GoodItem.Price.NoDiscountPrice) {

        binding.apply {
            price.apply {
                isVisible = true
                text = priceState.price
                setTextColor(getColorCompat(R.color.base_dark))
            }

            unitInformation.apply {
                isVisible = priceState.unitInfo != null
                text = priceState.unitInfo ?: ""
            }

            hideOldPrice()
            hideWithPromocode()

            // The discount badge is hidden in both non-discount branches.
            discount.isVisible = false
        }
    }

    private fun bindNoPrice() = binding.apply {
        hideOldPrice()
        hideWithPromocode()

        price.apply {
            // With no price, all price-related views are hidden, including the unit information.
            isVisible = false
        }

        unitInformation.isVisible = false

        discount.apply {
            isVisible = false
        }
    }

    private fun hideOldPrice() {
        binding.apply {
            oldPriceTop.isVisible = false
            oldPriceBottom.isVisible = false
        }
    }

    private fun hideWithPromocode() {
        binding.withPromocode.isVisible = false
    }

    private fun bindRating(rating: GoodItem.RatingState?) {
        // A null rating hides the review text and skips the drawable update.
        if (rating == null) {
            binding.formattingReview.isVisible = false
            return
        }

        bindFormattingRating(rating)
    }

    private fun bindFormattingRating(rating: GoodItem.RatingState) = binding.formattingReview.apply {
        isVisible = true
        text = rating.text
        // The start drawable is shown with the bounds it already has.
        setCompoundDrawables(rating.startDrawable, null, null, null)
    }

    private fun bindPictures(state: GoodItem.State) {
        bindImagesIndicator(state.imagesIndicatorState)
        bindImages(state.imagesState)
    }

    private fun bindCumulativeDiscount(
        cumulativeDiscountPromoInformation: CharSequence?
    ) = binding.priceCumulativeDiscount.apply {
        isVisible = cumulativeDiscountPromoInformation != null
        text = cumulativeDiscountPromoInformation
    }

    private fun bindBoxPricePromoInformation(
        newPriceBoxPromoInformation: CharSequence?
    ) = binding.priceBoxInformation.apply {
        isVisible = newPriceBoxPromoInformation != null
        text = newPriceBoxPromoInformation
    }

    private fun bindImagesIndicator(
        imagesIndicatorState: GoodItem.ImagesIndicatorState?
    ) = binding.imagesIndicator.apply {
        // isInvisible keeps the indicator's space in the layout when there is no indicator state,
        // so the images do not shift.
        isInvisible = imagesIndicatorState == null
        if (imagesIndicatorState != null) {
            setItemsCount(imagesIndicatorState.imagesCount)
            setItemPosition(imagesIndicatorState.scrollPosition)
        }
    }

    private fun bindSizesAndVariants(
        sizesAndVariantsText: CharSequence?,
        isCharacteristicAvailable: Boolean,
    ) = binding.sizesAndVariants.apply {
        isVisible = sizesAndVariantsText != null
        text = sizesAndVariantsText

        // Sizes and variants get one line when characteristics are available and two lines
        // otherwise.
        maxLines = if (isCharacteristicAvailable) 1 else 2
    }

    private fun bindCharacteristics(
        characteristicsText: CharSequence?
    ) = binding.characteristics.apply {
        isVisible = characteristicsText != null
        text = characteristicsText
    }

    /**
     * A null state hides the labels view without binding it.
     */
    private fun bindLabels(labelsItemState: WidgetLabelsItem.State?) = binding.labels.apply {
        isVisible = labelsItemState != null
        labelsItemState?.let { 
            bindState(it)
        }
    }

    private fun bindGoodLabels(goodLabelsState: GoodLabels.State?) {
        if (goodLabelsState == null) {
            if (containsViewById(GOOD_ITEM_LABELS_VIEW_ID)) {
                goodItemLabelsView.isVisible = false
            }
        } else {
            goodItemLabelsView.isVisible = true
            goodItemLabelsView.bindState(goodLabelsState)
        }
    }

    private fun bindDeepDiscountProgressBar(deepDiscountState: DeepDiscountProgressBar.State?) {
        if (deepDiscountState == null) {
            if (containsViewById(GOOD_ITEM_DEEP_DISCOUNT_VIEW_ID)) {
                deepDiscountView.isVisible = false
            }
        } else {
            deepDiscountView.isVisible = true
            deepDiscountView.bindState(deepDiscountState)
        }
    }

    /**
     * Not-available or perishable goods remove the cart button from layout (GONE) and return
     * before its own state is checked.
     */
    private fun bindAddToCartButtonState(state: GoodItem.State) = binding.goodItemAddToCartBuy.apply {
        if (state.goodItemAvailableVisibilityState.isItemNotAvailableVisible ||
                state.goodItemAvailableVisibilityState.isItemPerishableVisible) {
            isVisible = false
            return@apply
        }
        
        state.addToCartButtonState.let { addToCartButtonState ->
            visibility = if (addToCartButtonState == null) INVISIBLE else VISIBLE
            addToCartButtonState?.let { bindState(it) }
        }
    }

    private fun bindGoodItemCounterButtonState(state: GoodItem.State) {
        val goodItemCounterState = state.goodItemCounterState
        // Three cases: unavailable or perishable hides the counter as GONE; a counter state shows
        // and binds it; otherwise it becomes INVISIBLE. The first and last cases only apply once a
        // counter child exists, so they never create the view.
        when {
            state.goodItemAvailableVisibilityState.isItemNotAvailableVisible ||
                    state.goodItemAvailableVisibilityState.isItemPerishableVisible -> {
                if (containsViewById(GOOD_ITEM_COUNTER_VIEW_ID)) {
                    counterItemView.isVisible = false
                }
            }
            goodItemCounterState != null -> {
                counterItemView.isVisible = true
                counterItemView.bindState(goodItemCounterState)
            }
            else -> {
                if (containsViewById(GOOD_ITEM_COUNTER_VIEW_ID)) {
                    counterItemView.visibility = View.INVISIBLE
                }
            }
        }
    }
    
    private fun bindNotAvailableOrPerishableVisibilityState(
        productNotificationState: GoodItem.ProductNotificationState?, 
        visibilityState: GoodItem.GoodAvailableVisibilityState
    ) = binding.apply {
        // The button state is built again on every bind: a check icon while subscribed, a bell
        // otherwise, and a loading indicator only for the Processing state.
        val notAvailableImageButton = ButtonIconItem.State(
            id = "good_item_not_available_icon_button_state",
            shape = ButtonIconItem.Shape.SQUARE,
            fill = ButtonIconItem.Fill.PRIMARY_ADDITIONAL,
            iconSize = ButtonIconItem.IconSize.SMALL,
            icon = ImageValue.Res(
                when (productNotificationState) {
                    is GoodItem.ProductNotificationState.Subscription -> ru.melvilor.dmbonus.uikit.R.drawable.ic_24_check
                    else -> ru.melvilor.dmbonus.uikit.R.drawable.ic_24_bell
                }
            ),
            isLoading = productNotificationState == GoodItem.ProductNotificationState.Processing,
            onClick = ::onClickProductNotification,
        )
        notAvailableImg.bindState(notAvailableImageButton)

        // The not-available container and the perishable text follow separate flags, so both can
        // be visible at once.
        goodItemFlowNotAvailableContainer.isVisible =
            visibilityState.isItemNotAvailableVisible
        perishableText.isVisible = 
            visibilityState.isItemPerishableVisible
    }

    /**
     * The button state argument is not used; the callback receives the goods of the state stored
     * at click time.
     */
    private fun onClickProductNotification(buttonIconState: ButtonIconItem.State) {
        state?.let { state -> state.onClickProductNotification?.invoke(state.goods) }
    }

    private fun bindDeliveryHint(deliveryHintData: GoodItemDeliveryDelegate.HintData?) {
        // Version3 hints go to the compact view; every other value, including null, goes to the
        // regular hint view.
        GoodItemDeliveryDelegate.setDeliveryHint(
            if (deliveryHintData is GoodItemDeliveryDelegate.HintData.Version3)
                binding.deliveryHintCompact
            else
                binding.deliveryHint,
            deliveryHintData)
    }

    /**
     * The in-cart border is drawn after super.draw, so it appears on top of the children.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        state?.goodInCartBorderDrawable?.apply {
            // The border covers the padded content plus DP_2 on each side; for example, with width
            // 400, right padding 24 and DP_2 of 6 px, the right edge is 400 - 24 + 6 = 382.
            setBounds(
                paddingLeft - DP_2, paddingTop - DP_2, 
                width - paddingRight + DP_2, height - paddingBottom + DP_2)
            draw(canvas)
        }
    }

    /**
     * Scans only direct children, so it finds views added to this layout but not views nested
     * deeper.
     */
    private fun containsViewById(id: Int) = children.firstOrNull { it.id == id } != null

    /**
     * Returns the top or bottom old-price view for discount prices and null for any other price
     * type.
     */
    private fun getOldPriceTextView(): DmTextView? = when (val statePrice = state?.price) {
        is GoodItem.Price.DiscountPrice -> {
            if (statePrice.isTopPriceVisible) {
                binding.oldPriceTop
            } else {
                binding.oldPriceBottom
            }
        }
        else -> null
    }

    override val blockHeader: BlockHeaderProvider.BlockHeader?
        get() = this.state?.blockHeader

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on each attach to a window while a state is bound, so a recycled card that is
        // attached again reports its state again.
        state?.let { state -> state.onView?.invoke(state) }
    }

    /**
     * Drops the state so that clicks, the border and attach callbacks stop acting; the views keep
     * showing the last bound content until the next bindState call.
     */
    fun clearState() {
        state = null
    }
}
