/*
 * Shows one row of the shopping basket as a swipeable card and turns a bound GoodBasketItem.State
 * into its images, prices, quantity controls and visibility. The init block inflates the layout,
 * finds the child views and attaches click listeners once. Each listener reads the stored state at
 * click time and forwards the event, with the state's goods, to that state's callbacks. bindState
 * stores the state first, then sets alpha and prices and calls setAddToCart and setPostpone. It
 * then switches between the in-basket layout and the removed-item layout, overriding some
 * visibilities those helpers set.
 */
package ru.melvilor.dmbonus.ui.gooditembasket

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import ru.melvilor.dmbonus.utils.images.PicassoHolder

import java.math.BigDecimal

import ru.melvilor.dmbonus.model.basket.GoodBasketStatus
import ru.melvilor.dmbonus.ui.R
import ru.melvilor.dmbonus.ui.goodpricebutton.GoodPriceButtonNew
import ru.melvilor.dmbonus.ui.goodpricebutton.GoodPriceContract
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItem
import ru.melvilor.dmbonus.ui.smallbutt.SmallButtItemView
import ru.melvilor.dmbonus.ui.toptag.TopTagItem
import ru.melvilor.dmbonus.ui.toptag.TopTagItemView

import ru.melvilor.dmbonus.utils.dp
import utils.formatPrice
import utils.setRadius
import utils.setSafeClickListener

import ru.rambler.libs.swipe_layout.SwipeLayout

/**
 * A SwipeLayout subclass that renders a basket item. All row content comes from the layout
 * inflated into it, and the row's behaviour comes from whatever state bindState received last.
 */
class GoodBasketItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SwipeLayout(context, attrs, defStyleAttr), GoodBasketItem.View {

    /**
     * Stays null until the first bindState. Every click listener goes through state?.let, so
     * clicks before the first bind do nothing.
     */
    private var state: GoodBasketItem.State? = null

    /**
     * Loaded once per view and used only as the foreground in init.
     */
    private val ripleDrawable = ContextCompat.getDrawable(context, R.drawable.ripple_rounded_8dp)

    private val content: ConstraintLayout
    private val priceButt: GoodPriceButtonNew
    private val favorite: ImageView
    private val image: ImageView
    private val addToCartDelete: SmallButtItemView
    private val addToCartDeleteComplete: SmallButtItemView
    private val addToCartMinus: SmallButtItemView
    private val addToCartPlus: SmallButtItemView
    private val addToCartCount: TextView
    private val desc: TextView
    private val priceOne: TextView
    private val postpone: AppCompatCheckBox

    private val tags: TopTagItemView

    private val titleText: TextView
    private val titleTextGray: TextView

    private val restore: TextView

    private val restoreProgress: ProgressBar
    private val postponeProgress: ProgressBar

    init {
        // Inflates into this view itself, which is why the findViewById calls below find the
        // children directly.
        LayoutInflater.from(context).inflate(R.layout.good_item_basket_view, this)

        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        isClickable = true
        isFocusable = true
        clipChildren = false
        clipToPadding = false
        clipToOutline = false

        // Starts with only right swipe enabled. bindState enables or disables it again on every
        // bind, depending on whether the good is in the basket.
        setLeftSwipeEnabled(false)
        setRightSwipeEnabled(true)

        // View.setForeground is only available from API 23, so older devices get no ripple
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            foreground = ripleDrawable
        }

        content = findViewById(R.id.good_basket_item_content)
        priceButt = findViewById(R.id.good_basket_item_price_butt)
        favorite = findViewById(R.id.good_basket_item_favorite)
        image = findViewById(R.id.good_basket_item_image)
        addToCartDelete = findViewById(R.id.good_basket_item_delete)
        addToCartDeleteComplete = findViewById(R.id.good_basket_item_complete_delete)
        addToCartMinus = findViewById(R.id.good_basket_item_minus)
        addToCartPlus = findViewById(R.id.good_basket_item_plus)
        addToCartCount = findViewById(R.id.good_basket_item_count)
        desc = findViewById(R.id.good_basket_item_desc)
        priceOne = findViewById(R.id.good_basket_item_price_one)
        postpone = findViewById(R.id.good_basket_item_postpone)

        image.setRadius(16.dp)

        tags = findViewById(R.id.good_basket_item_tags)


        titleText = findViewById(R.id.good_basket_item_title)
        titleTextGray = findViewById(R.id.good_basket_item_title_gray)

        restore = findViewById(R.id.good_basket_item_restore)

        restoreProgress = findViewById(R.id.good_basket_item_restore_progress)
        postponeProgress = findViewById(R.id.good_basket_item_postpone_progress)

        // Each listener reads the state field at click time rather than capturing it. A recycled
        // view therefore always reports the goods of the item bound to it most recently.
        postpone.setOnClickListener { state?.let { it.postponeClicked(it.goods) } }
        addToCartCount.setSafeClickListener { state?.let { it.buyClickedCount(it.goods) } }

        addToCartPlus.setOnClickListener { state?.let { it.buyClickedPlus(it.goods) } }
        addToCartMinus.setOnClickListener { state?.let { it.buyClickedMinus(it.goods) } }

        addToCartDelete.setSafeClickListener { state?.let { it.buyClickedDelete(it.goods) } }
        addToCartDeleteComplete.setSafeClickListener { state?.let { it.buyClickedDeleteComplete(it.goods) } }

        restore.setSafeClickListener { state?.let { it.buyClickedRestore(it.goods) } }

        // Tapping the card forwards cardClicked only while the good is in the basket. For a
        // removed item the tap is ignored.
        content.setSafeClickListener { state?.let { if (it.goodBasketStatus.goodInBasket) it.cardClicked(it.goods) } }

        // The bounce animation plays on every tap, even before any state is bound. Only the
        // callback depends on the state.
        favorite.setSafeClickListener {
            favorite.startAnimation(AnimationUtils.loadAnimation(favorite.context, R.anim.bounce))
            state?.let { it.favoriteClicked(it.goods, true) }
        }
    }

    private val deletedAlpha: Float get() = if (state?.goodBasketStatus?.goodInBasket == true) 1f else 0.5f
    /**
     * Returns 0.5 for a postponed item and 1 otherwise. It reads the state field, so it gives the
     * right value only after bindState has assigned the new state.
     */
    private val postponedAlpha: Float get() = if (state?.goodBasketStatus?.postponed == true) 0.5f else 1f

    /**
     * Shows the counter, minus, plus and delete controls and fills the count. Restore is shown
     * only for an item not in the basket. bindState later hides some of these controls again for
     * removed items.
     */
    private fun setAddToCart(goodBasketStatus: GoodBasketStatus) {
        restore.visibility = if (goodBasketStatus.goodInBasket) View.GONE else View.VISIBLE

        addToCartCount.visibility = View.VISIBLE
        addToCartMinus.visibility = View.VISIBLE
        addToCartPlus.visibility = View.VISIBLE

        addToCartDelete.visibility = View.VISIBLE

        // A postponed item shows the quantity the user requested, and any other item shows the
        // corrected quantity. Example: requested 3, corrected 2, not postponed shows "2".
        val quantity = if (goodBasketStatus.postponed) {
            goodBasketStatus.requestedQuantity
        } else {
            goodBasketStatus.quantityCorrected
        }
        addToCartCount.text = quantity.toString()

        addToCartCount.isEnabled = goodBasketStatus.goodInBasket

        // The delete button gets the white progress indicator only while the loading status is
        // LOADING_PROGRESS_DELETE. In every other status it gets null.
        addToCartDelete.bindState(SmallButtItem.State(
            SmallButtItem.BACK_RED_8,
            SmallButtItem.CART_TRASH,
            if (goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_DELETE) {
                SmallButtItem.PROGRESS_WHITE
            } else {
                null
            },
            goodBasketStatus.goodInBasket
        ))

        addToCartMinus.bindState(SmallButtItem.State(
            SmallButtItem.LEFT,
            SmallButtItem.MINUS_BLUE,
            null,
            goodBasketStatus.goodInBasket
        ))

        addToCartPlus.bindState(SmallButtItem.State(
            SmallButtItem.RIGHT,
            SmallButtItem.PLUS_BLUE,
            null,
            goodBasketStatus.goodInBasket
        ))
    }

    /**
     * The cases are checked in order. A disallowed postpone hides everything first, an in-progress
     * postpone on an in-basket item shows only the spinner, and removed items hide both views.
     */
    private fun setPostpone(goodBasketStatus: GoodBasketStatus, allowPostponed: Boolean) {
        when {
            !allowPostponed -> {
                postponeProgress.visibility = View.GONE
                postpone.visibility = View.GONE
            }
            goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_POSTPONE
                    && goodBasketStatus.goodInBasket -> {
                postponeProgress.visibility = View.VISIBLE
                postpone.visibility = View.GONE
            }
            goodBasketStatus.goodInBasket -> {
                // With more than one item in the basket the checkbox is always shown. With a
                // single item it is shown only if that item is already postponed. Example:
                // totalBasketItems 1 and postponed false hides it.
                val visible = if (goodBasketStatus.totalBasketItems > 1) {
                    true
                } else {
                    goodBasketStatus.postponed
                }
                postponeProgress.visibility = View.GONE
                postpone.visibility = if (visible) View.VISIBLE else View.GONE
            }
            else -> {
                postponeProgress.visibility = View.GONE
                postpone.visibility = View.GONE
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindState(state: GoodBasketItem.State) {
        this.state = state

        // The checkbox is checked when the item is not postponed, so its checked state is the
        // inverse of the postponed flag.
        postpone.isChecked = !state.goodBasketStatus.postponed

        // Postponed items dim these views to half opacity. The delete buttons, description and
        // favorite keep their own alpha.
        image.alpha = postponedAlpha
        titleText.alpha = postponedAlpha
        priceButt.alpha = postponedAlpha
        addToCartMinus.alpha = postponedAlpha
        addToCartPlus.alpha = postponedAlpha
        addToCartCount.alpha = postponedAlpha
        tags.alpha = postponedAlpha

        if (state.favorite) {
            favorite.setImageResource(R.drawable.ic_favorite_icon_lefted_red_40)
        } else {
            favorite.setImageResource(R.drawable.ic_favorite_lefted_blue_40)
        }

        // Bound with the same fixed state on every call. Only its visibility changes, in the
        // branch near the end.
        addToCartDeleteComplete.bindState(SmallButtItem.State(
            null,
            SmallButtItem.CART_BLUE_CROSS,
            null,
            true
        ))

        // Items with a discount show the old and the new total. Missing prices fall back to zero,
        // and a missing discount falls back to 0.
        priceButt.setState(
            when {
                state.goods.hasDiscount -> GoodPriceContract.State.DiscountPrice(
                    state.goods.prices?.oldTotalPrice?.price ?: BigDecimal.ZERO,
                    state.goods.discount ?: 0,
                    state.goods.prices?.totalPrice?.price ?: BigDecimal.ZERO,
                    Gravity.START or Gravity.CENTER_VERTICAL
                )
                else -> GoodPriceContract.State.RegularPrice(
                    state.goods.prices?.totalPrice?.price ?: BigDecimal.ZERO,
                    Gravity.START or Gravity.CENTER_VERTICAL
                )
            }
        )

        // Uses the single-unit price. It is shown only under the quantity and box condition set
        // further down.
        priceOne.text = context.getString(R.string.box_price_text, formatPrice(state.goods.price?.price))

        setAddToCart(state.goodBasketStatus)
        setPostpone(state.goodBasketStatus, state.allowPostponed)

        // The description is non-empty only when the good has box variants. A missing box price
        // falls back to zero and a missing box count to 0.
        val descText = StringBuilder()

        state.goods.temperatureStorageMode

        if (state.goods.realVariants.hasBoxes) {
            if (descText.isNotEmpty()) descText.append("\n")

            descText.append(
                context.getString(R.string.box_one_price_box,
                    formatPrice(state.goods.realVariants.box?.price?.price ?: BigDecimal.ZERO),
                    (state.goods.realVariants.box?.count ?: 0).toString()
                )
            )

            // Appended straight after the box line, with no separator added in code.
            descText.append(
                context.getString(R.string.box_one_price_box_separate, formatPrice(state.goods.price?.price))
            )
        }

        // This visibility is set again in the branch below, where removed items always hide the
        // description.
        if (descText.isNotEmpty()) {
            desc.visibility = View.VISIBLE
            desc.text = descText.toString()
        } else {
            desc.visibility = View.GONE
        }

        // The tag click lambda captures the bindState parameter, not the field. It calls that
        // state's tagClicked with the clicked tag value.
        tags.bindState(
            TopTagItem.State(
                hlpId = "top_tag",
                item = state.goods,
                type = TopTagItem.Type.SMALL,
                showPrice = false,
                tags = state.goods.tagLabels,
                tagClick = { tagUrlValue ->
                    state.tagClicked(tagUrlValue)
                }
            )
        )

        titleText.text = state.goods.title
        // Both titles get the same text. The branch below shows the normal title for in-basket
        // items and the gray one for removed items.
        titleTextGray.text = state.goods.title

        val pictures = state.goods.pictures

        // A null or empty picture list, or a first picture without a thumbnail, shows the
        // placeholder. Otherwise only the first picture's thumbnail is loaded.
        if (pictures.isNullOrEmpty()) {
            // Cancelling the pending Picasso request keeps an earlier load for a recycled view
            // from later replacing the placeholder.
            PicassoHolder.picasso.cancelRequest(image)
            image.setImageResource(R.drawable.ic_no_foto)
        } else {
            pictures.firstOrNull()?.thumbnail?.let {
                PicassoHolder.picasso
                    .load(it)
                    .into(image, null)
            } ?: run {
                PicassoHolder.picasso.cancelRequest(image)
                image.setImageResource(R.drawable.ic_no_foto)
            }
        }

        // Overrides visibilities from setAddToCart and the description block, so this branch
        // decides the final layout. Restore, for example, is hidden here for in-basket items.
        if (state.goodBasketStatus.goodInBasket) {
            image.visibility = View.VISIBLE
            tags.visibility = View.VISIBLE

            titleText.visibility = View.VISIBLE
            addToCartMinus.visibility = View.VISIBLE
            addToCartPlus.visibility = View.VISIBLE
            addToCartCount.visibility = View.VISIBLE

            desc.visibility = if (descText.isNotEmpty()) View.VISIBLE else View.GONE
            // The unit price appears only for more than one requested unit without box variants.
            // Example: quantity 2 and no boxes shows it, and quantity 1 hides it.
            priceOne.visibility = if (state.goods.requestedQuantity > 1 && !state.goods.realVariants.hasBoxes) View.VISIBLE else View.GONE

            priceButt.visibility = View.VISIBLE

            favorite.visibility = if (state.allowFavorite) {
                View.VISIBLE
            } else {
                View.GONE
            }

            setRightSwipeEnabled(true)

            titleTextGray.visibility = View.GONE
            restore.visibility = View.GONE

            addToCartDeleteComplete.visibility = View.GONE
            restoreProgress.visibility = View.GONE
        } else {
            // Removed items keep only the gray title, restore, complete-delete and possibly the
            // buy progress, and swiping is turned off.
            image.visibility = View.GONE
            tags.visibility = View.GONE

            titleText.visibility = View.GONE
            addToCartMinus.visibility = View.GONE
            addToCartPlus.visibility = View.GONE
            addToCartCount.visibility = View.GONE

            desc.visibility = View.GONE
            priceOne.visibility = View.GONE

            priceButt.visibility = View.GONE

            favorite.visibility = View.GONE

            setRightSwipeEnabled(false)

            titleTextGray.visibility = View.VISIBLE
            restore.visibility = View.VISIBLE

            addToCartDeleteComplete.visibility = View.VISIBLE
            // The restore spinner is shown only while the loading status is LOADING_PROGRESS_BUY.
            restoreProgress.visibility = if (state.goodBasketStatus.loadingStatus == GoodBasketStatus.LoadingStatus.LOADING_PROGRESS_BUY) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Resets the swipe offset to zero so a removed item is not left displayed in a swiped
            // position.
            setOffset(0)
        }

        // Applied after setState on every bind, so the price button never takes taps itself.
        priceButt.isClickable = false
    }

    /**
     * Resets the swipe offset before detaching, so the view starts unswiped when it is attached
     * again.
     */
    override fun onDetachedFromWindow() {
        this.setOffset(0)
        super.onDetachedFromWindow()
    }
}
