/*
 * A product card view that renders a goods item in one of two layouts, a detailed Full state or a
 * compact Short state, picked by bindState. The bind step stores the state in a field. The click
 * listeners, draw, blockHeader and the dimming rule all read that field later, so it must be set
 * before any helper runs. Each Full bind is compared with the previous Full state so
 * GoodItemAnimationDelegate can animate a basket change of the same goods. The add-to-cart row is
 * rearranged by card width on every basket update and again whenever the width changes.
 */
package ru.melvilor.dmbonus.ui.gooditem

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.model.commons.Picture
import ru.melvilor.dmbonus.model.goods.Goods
import ru.melvilor.dmbonus.model.goods.RealVariants
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.goodlabels.GoodLabels
import ru.melvilor.dmbonus.ui.goodlabels.GoodLabelsView
import ru.melvilor.dmbonus.ui.goodpricebutton.GoodPriceButtonNew
import ru.melvilor.dmbonus.ui.goodpricebutton.GoodPriceContract
import ru.melvilor.dmbonus.ui.picturespager.PicturesPager
import ru.melvilor.dmbonus.ui.picturespager.PicturesPagerView
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItem
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItemView
import ru.melvilor.dmbonus.ui.toptag.TopTagItem
import ru.melvilor.dmbonus.ui.toptag.TopTagItemView
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.gone
import ru.melvilor.dmbonus.ext.setClickListener
import ru.melvilor.dmbonus.ext.setPaddingOrSkip
import utils.updateHeight
import utils.visible

class GoodItemNewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), GoodItem.View, BlockHeaderProvider {

    /**
     * Set as the foreground in init, so the ripple draws over all children.
     */
    private val ripleDrawable = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)
    /**
     * Drawn over the card in draw only while the Full state's goods are in the basket; the !!
     * makes construction fail if the drawable lookup returns null.
     */
    private val greenDrawable = ContextCompat.getDrawable(
        context,
        R.drawable.background_good_green_item_view
    )!!

    /**
     * Green tints the box-discount text when the box count in the basket is positive; black is
     * restored at the start of every setSizes call because the view is reused.
     */
    private val green = ContextCompat.getColor(context, R.color.colorLightGreen)
    private val black = ContextCompat.getColor(context, R.color.colorBlack)

    /**
     * Width threshold for isBig: cards measured wider than 190dp get the three-part
     * minus/count/plus row.
     */
    private val bigWidth = dp(190f)

    /**
     * dp40 and dp80 are the translationX offsets used in handleSmall; dp148, dp170 and dp160 are
     * the fixed card widths for the Favorites, Recommendation and Short layouts.
     */
    private val dp40 = dp(40f)
    private val dp80 = dp(80f)
    private val dp148 = dp(148f)
    private val dp170 = dp(170f)
    private val dp160 = dp(160f)

    /**
     * Outset that makes the green in-basket frame extend 2dp beyond the padding on each side.
     */
    private val dp2 = dp(2f)

    private val space: View
    private val images: PicturesPagerView
    private val addToCartHolder: FrameLayout
    private val imageHolder: ViewGroup

    private val addToCartBuy: SmallButtItemView
    private val addToCartMinus: SmallButtItemView
    private val addToCartPlus: SmallButtItemView
    private val addToCartCount: TextView
    private val addToCartInBasket: TextView

    private val favorite: ImageView
    private val express: TextView
    private val realExpress: FrameLayout
    private val sizesText: TextView
    /**
     * Mirrors sizesText's text and visibility.
     */
    private val sizesTextDummy: TextView
    private val goodLabelsView: GoodLabelsView
    private val tags: TopTagItemView

    private val titleText: TextView
    /**
     * Gets the same title text; setTitle gives it min and max lines equal to the limit, so it
     * reserves a fixed title height.
     */
    private val titleDummyText: TextView

    private val ratingContainer: ViewGroup
    private val ratingBar: AppCompatRatingBar
    private val reviewCountText: TextView

    private val perishableText: TextView
    private val notAvailableText: TextView
    private val priceButton: GoodPriceButtonNew

    /**
     * Moves the add-to-cart holder, image pager and price button between their out-of-basket and
     * in-basket positions.
     */
    private val goodItemAnimationDelegate: GoodItemAnimationDelegate

    /**
     * Last bound state; null until the first bindState, so taps before then do nothing.
     */
    private var state: GoodItem.State? = null
    /**
     * State from the previous bind; only a previous Full state takes part in the animation check.
     */
    private var prevState: GoodItem.State? = null

    init {
        // Inflating with this view as root attaches the layout's children here, which must happen
        // before any findViewById below.
        LayoutInflater.from(context).inflate(R.layout.good_item_new_view, this)
        // Default size; bindShortState and the Recommendation and Favorites branches of
        // bindFullState replace it.
        setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        isClickable = true
        isFocusable = true
        foreground = ripleDrawable
        space = findViewById(R.id.good_item_space)
        images = findViewById(R.id.good_item_images_new)
        addToCartHolder = findViewById(R.id.good_item_price_button_holder)
        imageHolder = findViewById(R.id.good_item_image_holder_new)
        addToCartBuy = findViewById(R.id.good_item_add_to_cart_buy)
        addToCartMinus = findViewById(R.id.good_item_add_to_cart_minus)
        addToCartPlus = findViewById(R.id.good_item_add_to_cart_plus)
        addToCartCount = findViewById(R.id.good_item_add_to_cart_count)
        addToCartInBasket = findViewById(R.id.good_item_add_to_cart_in_basket)
        favorite = findViewById(R.id.good_item_good_favorite)
        express = findViewById(R.id.good_item_express_label_new)
        realExpress = findViewById(R.id.good_item_real_express_label_new)
        sizesText = findViewById(R.id.good_item_sizes)
        sizesTextDummy = findViewById(R.id.good_item_sizes_dummy)
        goodLabelsView = findViewById(R.id.good_item_good_labels_view_new)
        tags = findViewById(R.id.good_item_tags)
        titleText = findViewById(R.id.good_item_title_text_new)
        titleDummyText = findViewById(R.id.good_item_title_dummy_text_new)
        ratingContainer = findViewById(R.id.good_item_rating_container_new)
        ratingBar = findViewById(R.id.good_item_rating_bar_new)
        reviewCountText = findViewById(R.id.good_item_review_count_text_new)
        perishableText = findViewById(R.id.good_item_perishable_text_new)
        notAvailableText = findViewById(R.id.good_item_not_available_text_new)
        priceButton = findViewById(R.id.good_item_price_button_new)
        // Created only after the three views it moves have been looked up.
        goodItemAnimationDelegate = GoodItemAnimationDelegate(addToCartHolder, images, priceButton)

        // In the Full state the price button is a buy action; in the Short state it opens the card
        // like a card tap.
        priceButton.setClickListener {
            state?.run {
                when (this) {
                    is GoodItem.State.Full -> buyClickedPrice(goods)
                    is GoodItem.State.Short -> cardClicked(goods)
                }
            }
        }

        // Buy, count, plus and minus act only in the Full state; bindShortState hides these
        // controls.
        addToCartBuy.setClickListener {
            state?.run {
                if (this is GoodItem.State.Full) {
                    buyClickedBuy(goods)
                }
            }
        }
        addToCartCount.setClickListener {
            state?.run {
                if (this is GoodItem.State.Full) {
                    buyClickedCount(goods)
                }
            }
        }
        addToCartPlus.setOnClickListener {
            state?.run {
                if (this is GoodItem.State.Full) {
                    buyClickedPlus(goods)
                }
            }
        }
        addToCartMinus.setOnClickListener {
            state?.run {
                if (this is GoodItem.State.Full) {
                    buyClickedMinus(goods)
                }
            }
        }
        favorite.setClickListener {
            // The bounce plays on every tap, even with no state or in the Short state; the
            // callback fires only for Full.
            favorite.startAnimation(AnimationUtils.loadAnimation(favorite.context, R.anim.bounce))
            state?.run {
                if (this is GoodItem.State.Full) {
                    favoriteClicked(goods)
                }
            }
        }
        // A card tap in the Full state is ignored for goods deleted from the site; in the Short
        // state it always opens the card.
        setClickListener {
            state?.run {
                when (this) {
                    is GoodItem.State.Full -> {
                        if (!goods.deletedFromSite) {
                            cardClicked(goods)
                        }
                    }
                    is GoodItem.State.Short -> cardClicked(goods)
                }
            }
        }
        // The image pager applies the same rule as the card tap.
        images?.setClickListener {
            state?.run {
                when (this) {
                    is GoodItem.State.Full -> {
                        if (!goods.deletedFromSite) {
                            cardClicked(goods)
                        }
                    }
                    is GoodItem.State.Short -> cardClicked(goods)
                }
            }
        }
    }

    /**
     * Binds the detailed layout: size by type, delivery label, favorite icon, basket controls,
     * then content helpers that read this.state, so the assignment below must come first.
     */
    private fun bindFullState(state: GoodItem.State.Full) {
        this.state = state
        // state.background is a color resource id, resolved here to a color.
        setBackgroundColor(ContextCompat.getColor(context, state.background))

        // Only Recommendation and Favorites fix the width; other types keep the current params.
        // The width check skips reassigning params when a reused card already has the right width,
        // for example a second Recommendation bind at dp170.
        when (state.type) {
            GoodItem.Type.RECOMMENDATION -> {
                if (dp170 != layoutParams.width) {
                    layoutParams = ViewGroup.LayoutParams(dp170, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
            GoodItem.Type.FAVORITES -> {
                if (dp148 != layoutParams.width) {
                    layoutParams = ViewGroup.LayoutParams(dp148, dp(336f))
                }
            }
            else -> {
            }
        }

        space.updateHeight(state.addSpace)

        setPaddingOrSkip(state.dmPadding)

        // Animate only when the same goods moved into or out of the basket
        val needAnimationFromServerUpdate = (prevState as? GoodItem.State.Full)?.run {
            // Example: previous Full state not in basket and new state with equal goods in basket
            // gives true, and the delegate animates. A previous Short or null state, or different
            // goods on a recycled card, gives false, so the delegate moves without animating.
            goods == state.goods && (
                    !this.goodBasketStatus.goodInBasket && state.goodBasketStatus.goodInBasket ||
                    this.goodBasketStatus.goodInBasket && !state.goodBasketStatus.goodInBasket)
        } ?: false

        goodItemAnimationDelegate.setPosition(
            state.goodBasketStatus.goodInBasket,
            needAnimationFromServerUpdate
        )

        // Both real-express flags use the dedicated realExpress view. The store, pickup, courier
        // and POS flags reuse the express TextView with their own text and left icon. Any other
        // flag hides both.
        when (state.displayableDeliveryFlag) {
            Goods.DeliveryFlags.REAL_EXPRESS_INSTORE,
            Goods.DeliveryFlags.REAL_EXPRESS_COURIER -> {
                realExpress.visibility = View.VISIBLE
                express.visibility = View.GONE
            }
            Goods.DeliveryFlags.STORE_INSTORE -> {
                realExpress.visibility = View.GONE
                express.visibility = View.VISIBLE
                express.setText(R.string.available_instore)
                express.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_shop_28), null, null, null)
            }
            Goods.DeliveryFlags.STORE_PICKUP -> {
                realExpress.visibility = View.GONE
                express.visibility = View.VISIBLE
                express.setText(R.string.get_pickup)
                express.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_shop_pickup_28), null, null, null)
            }
            Goods.DeliveryFlags.COURIER_EXPRESS_COURIER -> {
                realExpress.visibility = View.GONE
                express.visibility = View.VISIBLE
                express.setText(
                    if (state.timeIsGreater1745) {
                        R.string.express_delimiter_tomorow
                    } else {
                        R.string.express_delimiter_today
                    }
                )
                express.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_express_28), null, null, null)
            }
            Goods.DeliveryFlags.COURIER_COURIER -> {
                realExpress.visibility = View.GONE
                express.visibility = View.VISIBLE
                express.setText(R.string.courier_delimiter_short)
                express.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_courier_28), null, null, null)
            }
            Goods.DeliveryFlags.POS_AVAILABLE -> {
                realExpress.visibility = View.GONE
                express.visibility = View.VISIBLE
                express.setText(R.string.pos_delimiter_short)
                express.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_pos_28), null, null, null)
            }
            else -> {
                express.visibility = View.GONE
                realExpress.visibility = View.GONE
            }
        }

        if (state.favorite) {
            favorite.setImageResource(R.drawable.ic_favorite_icon_lefted_red_40)
        } else {
            favorite.setImageResource(R.drawable.ic_favorite_lefted_blue_40)
        }
        // The heart is hidden, not just left unchanged, when the state disallows favorites.
        favorite.visibility = if (state.allowFavorite) View.VISIBLE else View.GONE
        // Nothing below reads prevState; it is kept for the comparison on the next bind.
        prevState = state
        // Runs after this.state is set because handleSmall, called inside, reads the Full state's
        // basket status.
        setAddToCart(state.goodBasketStatus)

        state.goods.let { goods ->
            setSizes(goods, state.maxSizeLines)
            setNotAvailableOrPerishable(goods)
            setImage(goods)
            setRating(goods, state.allowRating)
            setGoodTag(goods, state.allowTags, state.maxTags)
            setTitle(goods, state.maxTitleLines)

            // Shown again explicitly because bindShortState hides the labels and the view may be
            // reused between states.
            goodLabelsView.visible()
            setLabels(goods)
            setButton(goods)
        }
    }

    /**
     * Binds the compact layout: fixed 160dp width, and the delivery label, favorite, basket
     * controls, sizes, tags and labels hidden, with content always fully opaque.
     */
    private fun bindShortState(state: GoodItem.State.Short) {
        this.state = state
        setBackgroundColor(ContextCompat.getColor(context, state.background))

        // Unlike bindFullState, this always replaces the layout params.
        layoutParams = ViewGroup.LayoutParams(dp160, ViewGroup.LayoutParams.WRAP_CONTENT)
        express.gone()
        realExpress.gone()
        favorite.gone()
        prevState = state
        addToCartCount.gone()
        addToCartBuy.gone()
        addToCartMinus.gone()
        addToCartPlus.gone()
        addToCartInBasket.gone()
        // Enabled unconditionally because in this state the price button only opens the card.
        priceButton.isEnabled = true

        state.goods.let { goods ->
            sizesText.gone()
            notAvailableText.gone()
            // The holder is shown regardless of availability, unlike the Full path where
            // setNotAvailableOrPerishable may hide it.
            addToCartHolder.visible()
            perishableText.gone()

            setImage(goods)
            // Overrides the viewOpacity alpha that setImage just applied, so Short cards are never
            // dimmed; rating and title are reset the same way.
            images.alpha = 1f
            setRating(goods, true)
            ratingContainer.alpha = 1f
            tags.gone()
            // With the default maxLines of -1, the dummy title is hidden and titleText keeps its
            // previous line limit.
            setTitle(goods)
            titleText.alpha = 1f
            goodLabelsView.gone()
            setButton(goods)
        }
    }

    /**
     * Compares pixels with pixels, since bigWidth was converted from dp.
     */
    private fun isBig(): Boolean = measuredWidth > bigWidth

    /**
     * Opaque only when the goods are available anywhere; unavailable goods, or no state, give 0.5.
     */
    private val viewOpacity: Float
        get() = if (state?.goods?.availableAny == true) VIEW_OPAQUE else VIEW_TRANSPARENT

    /**
     * Arranges the basket row by width and does nothing before the first measure, when width is 0;
     * onSizeChanged calls it again then. When wide, the count sits at 40dp and plus at 80dp with a
     * centre background, and minus is shown for confirmed in-basket goods. When narrow, minus is
     * hidden, the count moves to 0 with a left background, and plus goes to 40dp.
     */
    private fun handleSmall() {
        if (measuredWidth > 0) {
            if (isBig()) {
                if (
                    (state as? GoodItem.State.Full)?.goodBasketStatus?.run {
                        goodInBasket && !schrodinger
                    } == true
                ) {
                    addToCartMinus.visibility = View.VISIBLE
                }
                addToCartCount.translationX = dp40.toFloat()
                addToCartPlus.translationX = dp80.toFloat()
                addToCartCount.background =
                    ContextCompat.getDrawable(context, R.drawable.background_button_small_center)
            } else {
                addToCartMinus.visibility = View.GONE
                addToCartCount.translationX = 0f
                addToCartPlus.translationX = dp40.toFloat()
                addToCartCount.background =
                    ContextCompat.getDrawable(context, R.drawable.background_button_small_left)
            }
        }
    }

    private fun setAddToCart(goodBasketStatus: GoodBasketStatus) {
        // Goods sold only offline as perishables show none of the basket controls.
        if (goodBasketStatus.perishableOnlyOffline) {
            addToCartCount.visibility = View.GONE
            addToCartBuy.visibility = View.GONE
            addToCartMinus.visibility = View.GONE
            addToCartPlus.visibility = View.GONE
            addToCartCount.visibility = View.GONE
            addToCartInBasket.visibility = View.GONE
        } else {
            when {
                // In the basket with the schrodinger flag: the buy button plus the in-basket text,
                // no counter.
                goodBasketStatus.goodInBasket && goodBasketStatus.schrodinger -> {
                    addToCartCount.visibility = View.GONE
                    addToCartBuy.visibility = View.VISIBLE
                    addToCartMinus.visibility = View.GONE
                    addToCartPlus.visibility = View.GONE
                    addToCartInBasket.visibility = View.VISIBLE
                }
                // Confirmed in the basket: shows quantityCorrected; minus visibility is left to
                // handleSmall.
                goodBasketStatus.goodInBasket && !goodBasketStatus.schrodinger -> {
                    addToCartCount.visibility = View.VISIBLE
                    addToCartCount.text = goodBasketStatus.quantityCorrected.toString()
                    addToCartBuy.visibility = View.VISIBLE
                    addToCartPlus.visibility = View.VISIBLE
                    addToCartCount.visibility = View.VISIBLE
                    addToCartInBasket.visibility = View.GONE
                }
                else -> {
                    addToCartCount.visibility = View.GONE
                    addToCartBuy.visibility = View.VISIBLE
                    addToCartMinus.visibility = View.GONE
                    addToCartPlus.visibility = View.GONE
                    addToCartCount.visibility = View.GONE
                    addToCartInBasket.visibility = View.GONE
                }
            }
        }

        // Runs after the visibility rules so the width layout can override them; on a 170dp card,
        // for example, minus stays hidden even for goods in the basket.
        handleSmall()

        // Minus and plus always get the same fixed look; only the buy button's state depends on
        // the basket status.
        addToCartMinus.bindState(
            SmallButtItem.State(
                background = SmallButtItem.LEFT,
                icon = SmallButtItem.MINUS_BLUE,
                progress = null,
                alpha = true
            )
        )

        addToCartPlus.bindState(
            SmallButtItem.State(
                background = SmallButtItem.RIGHT,
                icon = SmallButtItem.PLUS_BLUE,
                progress = null,
                alpha = true
            )
        )

        addToCartBuy.bindState(
            SmallButtItem.State(
                background = if (goodBasketStatus.goodInBasket) {
                    SmallButtItem.BACK_GREEN
                } else {
                    SmallButtItem.BACK_BLUE
                },
                icon = if (goodBasketStatus.goodInBasket) {
                    SmallButtItem.CART_WHITE
                } else {
                    SmallButtItem.CART_WHITE
                },
                progress = if (goodBasketStatus.loadingStatus === GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY) {
                    SmallButtItem.PROGRESS_WHITE
                } else {
                    null
                },
                alpha = !goodBasketStatus.perishableOnlyOffline && goodBasketStatus.availableAny
            )
        )

        // Disabled for perishable-only-offline goods and for goods not available anywhere,
        // matching the buy button's alpha rule.
        priceButton.isEnabled =
            !goodBasketStatus.perishableOnlyOffline && goodBasketStatus.availableAny
    }

    /**
     * Discounted goods show old price, discount and current price; a missing price or discount
     * falls back to zero, so the button still renders.
     */
    private fun setButton(goods: Goods) {
        priceButton.state =
            if (goods.hasDiscount) {
                GoodPriceContract.State.DiscountPrice(
                    goods.oldPrice?.price ?: BigDecimal.ZERO,
                    goods.discount ?: 0,
                    goods.price?.price ?: BigDecimal.ZERO,
                    17
                )
            } else {
                GoodPriceContract.State.RegularPrice(
                    goods.price?.price ?: BigDecimal.ZERO,
                    17
                )
            }
        // The price button is hidden for goods sold only offline as perishables.
        priceButton.visibility = if (goods.perishableOnlyOffline) View.GONE else View.VISIBLE
    }

    /**
     * With no tag labels the tag row is hidden. Otherwise it is bound even when allowTags hides
     * it, and a tag click goes to the Full state's tagClicked, or nowhere in the Short state.
     */
    private fun setGoodTag(goods: Goods, allowTags: Boolean, maxTags: Int) {
        if (goods.tagLabels.isEmpty()) {
            tags.visibility = View.GONE
        } else {
            tags.visibility = if (allowTags) View.VISIBLE else View.GONE
            tags.bindState(
                TopTagItem.State(
                    key = "top_tag",
                    item = goods,
                    maxTags = maxTags,
                    type = TopTagItem.Type.SMALL,
                    isPadding = false,
                    labels = goods.tagLabels,
                    cardClicked = { tagUrlValue ->
                        (state as? GoodItem.State.Full)?.tagClicked?.invoke(tagUrlValue)
                    }
                )
            )
        }
    }

    /**
     * A null or empty picture list becomes one default Picture, so the pager always has a page.
     * The scroll position is restored from the Full state and is null in the Short state.
     */
    private fun setImage(goods: Goods) {
        val pictures: List<Picture>? = goods.pictures
        if (pictures.isNullOrEmpty()) {
            images.bindPictures(
                PicturesPager.PicturesState(
                    listOf(Picture()),
                    (state as? GoodItem.State.Full)?.scrollPosition
                )
            )
        } else {
            images.bindPictures(
                PicturesPager.PicturesState(
                    pictures,
                    (state as? GoodItem.State.Full)?.scrollPosition
                )
            )
        }
        images.alpha = viewOpacity
    }

    private fun setLabels(goods: Goods) {
        goodLabelsView.bindState(GoodLabels.getState(goods))
    }

    /**
     * A deleted item shows neither the not-available text nor the basket holder, because its title
     * already says it was removed. Example: availableAny false with deletedFromSite false shows
     * the not-available text and hides the holder.
     */
    private fun setNotAvailableOrPerishable(goods: Goods) {
        perishableText.visibility = if (goods.perishableOnlyOffline) View.VISIBLE else View.GONE
        notAvailableText.visibility =
            if (!goods.availableAny && !goods.deletedFromSite) View.VISIBLE else View.GONE
        addToCartHolder.visibility =
            if (goods.availableAny && !goods.deletedFromSite && !goods.perishableOnlyOffline) View.VISIBLE else View.GONE
    }

    private fun setRating(goods: Goods, allowRating: Boolean) {
        // The rating row shows only when the rating is positive and the state allows it; the
        // review count is hidden at zero.
        ratingContainer.visibility = if (goods.rating > 0f && allowRating) View.VISIBLE else View.GONE
        ratingContainer.alpha = viewOpacity
        ratingBar.rating = goods.roundRating!!
        reviewCountText.visibility = if (goods.reviewCount > 0) View.VISIBLE else View.GONE
        reviewCountText.text = goods.reviewCount.toString()
    }

    /**
     * Resets visibility and colour first because reused views keep values from earlier goods. A
     * positive maxLines sets the line cap and a fixed height from resources, otherwise the
     * previous cap stays. Size variants take precedence over box offers.
     */
    private fun setSizes(goods: Goods, maxLines: Int) {
        sizesText.visibility = View.GONE
        sizesTextDummy.visibility = View.GONE

        if (maxLines > 0) {
            sizesText.maxLines = maxLines
            sizesTextDummy.maxLines = maxLines
            sizesText.updateHeight(context.resources.getDimension(R.dimen.goods_item_sizes_height).toInt())
        }
        sizesText.setTextColor(black)

        if (goods.realVariants.get(RealVariants.Type.SIZE).availableVariants.isNotEmpty()) {
            sizesText.text = goods.realVariants.get(RealVariants.Type.SIZE).availableVariantsString
            sizesText.visibility = View.VISIBLE
            sizesTextDummy.text = goods.realVariants.get(RealVariants.Type.SIZE).availableVariantsString
            sizesTextDummy.visibility = View.VISIBLE
        } else if (goods.realVariants.boxes.isNotEmpty()) {
            val box = goods.realVariants.box
            if (box != null) {
                // toInt truncates the percent, for example 12.9 becomes 12; the count both picks
                // the plural form and is a format argument.
                val boxPercent: Int? = box.discountPercent?.toInt()
                val boxCount: Int? = box.count
                if (boxPercent != null && boxCount != null) {
                    val sizesString = context.resources.getQuantityString(
                        R.plurals.boxes_discount, boxCount, boxPercent.toString(), boxCount.toString()
                    )
                    sizesText.text = sizesString
                    sizesText.visibility = View.VISIBLE
                    sizesTextDummy.text = sizesString
                    sizesTextDummy.visibility = View.VISIBLE
                    // Elvis binds tighter than >, so a missing basket status counts as 0 and the
                    // text stays black.
                    if ((state as? GoodItem.State.Full)?.goodBasketStatus?.boxFull ?: 0 > 0) {
                        sizesText.setTextColor(green)
                    }
                }
            }
        }
    }

    /**
     * Deleted goods show the removed string instead of their title. With a limit, the dummy's
     * equal min and max lines reserve a constant title height across cards; -1 means no limit, so
     * the dummy is hidden.
     */
    private fun setTitle(goods: Goods, maxLines: Int = -1) {
        val title = if (goods.deletedFromSite) context.getString(R.string.was_removed) else goods.title
        titleText.text = title
        titleDummyText.text = title
        titleText.alpha = viewOpacity
        titleText.measuredHeight

        if (maxLines != -1) {
            titleText.maxLines = maxLines

            titleDummyText.visibility = VISIBLE
            titleDummyText.maxLines = maxLines
            titleDummyText.minLines = maxLines
        } else {
            titleDummyText.visibility = View.GONE
        }
    }

    /**
     * Single entry point; the when covers both state subclasses.
     */
    override fun bindState(state: GoodItem.State) {
        when (state) {
            is GoodItem.State.Full -> bindFullState(state)
            is GoodItem.State.Short -> bindShortState(state)
        }
    }

    /**
     * Draws after super so the frame sits on top of the children. Example: paddingLeft 8px and dp2
     * 4px put the left edge at 4px.
     */
    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if ((state as? GoodItem.State.Full)?.goodBasketStatus?.goodInBasket == true) {
            greenDrawable.setBounds(
                paddingLeft + 0 - dp2,
                paddingTop + 0 - dp2,
                width - paddingRight + dp2,
                height - paddingBottom + dp2
            )
            greenDrawable.draw(canvas)
        }
    }

    /**
     * Only Full states carry a block header; Short or no state yields null.
     */
    override val blockHeader: BlockHeaderProvider.BlockHeader? get() {
        return (state as? GoodItem.State.Full)?.blockHeader
    }

    /**
     * Re-runs the width layout when the card first gets a real width or is resized, which covers
     * binds that happened before measuring.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w != 0 && w != oldw) {
            handleSmall()
        }
    }

    /**
     * Alpha values chosen by viewOpacity for available and unavailable goods.
     */
    companion object {
        private const val VIEW_OPAQUE = 1f
        private const val VIEW_TRANSPARENT = 0.5f
    }
}
